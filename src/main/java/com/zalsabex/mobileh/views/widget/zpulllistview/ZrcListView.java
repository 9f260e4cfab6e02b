/*
 * The header and footer are shown by growing the list's own top and bottom padding in
 * updatePadding and painting into that space in dispatchDraw. headState runs through pull,
 * release, loading and a result state that resetHeadTask returns to rest after RESULT_SHOW_TIME.
 * Load more is armed by startLoadMore and fires from the scroll listener at the last item. It
 * stays pending until setLoadMoreSuccess or stopLoadMore clears loadingMore.
 */
package com.zalsabex.mobileh.views.widget.zpulllistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 下拉刷新、滑到底部加载更多的列表
 * 头部(Headable)和底部(Footable)不作为列表的 header/footer 加入，而是画在列表上下的内边距里，
 * 所以点击回调里的 position 就是 adapter 里的下标。
 */
public class ZrcListView extends ListView {

	/**
	 * 列表项点击
	 */
	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	/**
	 * 开始刷新 / 开始加载更多
	 */
	public interface OnStartListener {
		void onStart();
	}

	// 成功、失败提示停留的时间
	private static final long RESULT_SHOW_TIME = 800;

	private Headable headable;
	private Footable footable;
	private OnStartListener onRefreshStartListener;
	private OnStartListener onLoadMoreStartListener;

	/**
	 * firstTopOffset is top space that is always kept. The base values are the padding read in
	 * init, and every computed padding is added to them.
	 */
	private int firstTopOffset;
	private int basePaddingTop;
	private int basePaddingBottom;

	// 头部当前状态, 正在刷新时为 STATE_LOADING
	private int headState = Headable.STATE_REST;
	// 下拉时头部露出的高度
	private int pullHeight;
	/**
	 * The y position where the current pull began, or -1 while no pull is being tracked.
	 */
	private float pullStartY = -1;

	// 是否开启加载更多
	private boolean loadMoreEnabled;
	// 是否正在加载更多
	private boolean loadingMore;

	public ZrcListView(Context context) {
		super(context);
		init();
	}

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		basePaddingTop = getPaddingTop();
		basePaddingBottom = getPaddingBottom();
		// 滑到最后一项时开始加载更多(布局完成后也会回调一次)
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// loadingMore is set before posting, so repeated scroll callbacks do not queue
				// more tasks. For example, with 20 items, first visible 15 and 5 visible, 15 + 5 ≥
				// 20, so loading fires.
				if (loadMoreEnabled && !loadingMore && onLoadMoreStartListener != null && totalItemCount > 0
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadingMore = true;
					post(loadMoreTask);
				}
			}
		});
	}

	private Runnable loadMoreTask = new Runnable() {
		@Override
		public void run() {
			// Checked again because stopLoadMore may clear loadingMore between posting and
			// running.
			if (loadingMore && onLoadMoreStartListener != null) {
				// The footer's padding is added before the listener starts loading.
				updatePadding();
				onLoadMoreStartListener.onStart();
			}
		}
	};

	private Runnable resetHeadTask = new Runnable() {
		@Override
		public void run() {
			// Posted after a result is shown. startRefresh and a new pull remove it, so it cannot
			// reset a newer state.
			setHeadState(Headable.STATE_REST, null);
		}
	};

	/**
	 * 点击回调, position 为 adapter 中的位置
	 * @param listener
	 */
	public void setOnItemClickListener(final OnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		// Callers receive this ZrcListView as the parent instead of the plain AdapterView.
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(ZrcListView.this, view, position, id);
			}
		});
	}

	/**
	 * 刷新监听, 为 null 时不能下拉刷新
	 * @param listener
	 */
	public void setOnRefreshStartListener(OnStartListener listener) {
		onRefreshStartListener = listener;
	}

	/**
	 * 加载更多监听, 需 startLoadMore() 后才会回调
	 * @param listener
	 */
	public void setOnLoadMoreStartListener(OnStartListener listener) {
		onLoadMoreStartListener = listener;
	}

	public void setHeadable(Headable headable) {
		this.headable = headable;
		updatePadding();
	}

	public void setFootable(Footable footable) {
		this.footable = footable;
		updatePadding();
	}

	/**
	 * 列表顶部留出的距离
	 * @param offset
	 */
	public void setFirstTopOffset(int offset) {
		firstTopOffset = offset;
		updatePadding();
	}

	/**
	 * 主动刷新
	 * 放到消息队列里执行, 这样之后才设置的刷新监听也能收到回调
	 */
	public void refresh() {
		post(new Runnable() {
			@Override
			public void run() {
				startRefresh();
			}
		});
	}

	private void startRefresh() {
		// A refresh request while already loading is ignored, so onStart is not called twice.
		if (onRefreshStartListener == null || headState == Headable.STATE_LOADING) {
			return;
		}
		// Cancels a pending reset so it cannot pull the header out of loading.
		removeCallbacks(resetHeadTask);
		setHeadState(Headable.STATE_LOADING, null);
		onRefreshStartListener.onStart();
	}

	/**
	 * 刷新成功
	 */
	public void setRefreshSuccess() {
		setRefreshSuccess(null);
	}

	/**
	 * 刷新成功, 头部显示 msg
	 * @param msg 为 null 时显示默认提示
	 */
	public void setRefreshSuccess(String msg) {
		endRefresh(Headable.STATE_SUCCESS, msg);
	}

	/**
	 * 刷新失败
	 */
	public void setRefreshFail() {
		endRefresh(Headable.STATE_FAIL, null);
	}

	private void endRefresh(int state, String msg) {
		// 没有在刷新时不用提示
		if (headState != Headable.STATE_LOADING) {
			return;
		}
		setHeadState(state, msg);
		// The result stays on screen for 800 ms, then the header returns to rest and its padding
		// is removed.
		postDelayed(resetHeadTask, RESULT_SHOW_TIME);
	}

	/**
	 * 开启加载更多, 滑到最后一项时回调加载更多监听
	 */
	public void startLoadMore() {
		loadMoreEnabled = true;
		// The layout pass produces a scroll callback, so a list already showing its last item
		// starts loading without a scroll.
		requestLayout();
	}

	/**
	 * 没有更多数据了, 不再加载
	 */
	public void stopLoadMore() {
		loadMoreEnabled = false;
		loadingMore = false;
		updatePadding();
	}

	/**
	 * 本次加载更多结束
	 */
	public void setLoadMoreSuccess() {
		loadingMore = false;
		updatePadding();
	}

	private void setHeadState(int state, String msg) {
		headState = state;
		// pullHeight only applies while pulling. Every other state uses the header's full height,
		// or no height at rest.
		if (state != Headable.STATE_PULL && state != Headable.STATE_RELEASE) {
			pullHeight = 0;
		}
		if (headable != null) {
			headable.stateChange(state, msg);
		}
		updatePadding();
	}

	/**
	 * 按头部、底部是否显示来设置上下内边距
	 */
	private void updatePadding() {
		int top = basePaddingTop + firstTopOffset;
		if (headable != null && headState != Headable.STATE_REST) {
			// For example, with header height 100 and pullHeight 60 while pulling, top = base +
			// offset + 60. In loading and result states pullHeight is 0, so the full 100 is used.
			top += pullHeight > 0 ? pullHeight : headable.getHeight();
		}
		int bottom = basePaddingBottom;
		if (footable != null && loadingMore) {
			bottom += footable.getHeight();
		}
		if (top != getPaddingTop() || bottom != getPaddingBottom()) {
			setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
			// 在顶部时让第一项紧贴头部
			if (getFirstVisiblePosition() == 0) {
				setSelection(0);
			}
		}
		invalidate();
	}

	private boolean isAtTop() {
		// An empty list counts as being at the top.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 在顶部往下拉, 拉够头部高度后松开即刷新
		if (headable != null && onRefreshStartListener != null
				&& headState != Headable.STATE_LOADING) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pullStartY = -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// The start point is taken at the first move where the list is at its top, so a
				// scroll that reaches the top can turn into a pull partway through the gesture.
				if (pullStartY < 0 && isAtTop()) {
					pullStartY = ev.getY();
				}
				if (pullStartY >= 0) {
					// Pull distance is half the finger movement, so 300 px of drag gives 150. The
					// shown height is capped at twice the header height, and a pull of at least
					// the header height switches to release.
					int pull = (int) ((ev.getY() - pullStartY) / 2);
					if (pull > 0) {
						removeCallbacks(resetHeadTask);
						pullHeight = Math.min(pull, headable.getHeight() * 2);
						setHeadState(pull >= headable.getHeight() ? Headable.STATE_RELEASE : Headable.STATE_PULL, null);
					} else if (pull < 0) {
						// Moving above the start point stops tracking and collapses the header. A
						// later move at the top starts a new pull.
						pullStartY = -1;
						if (headState == Headable.STATE_PULL || headState == Headable.STATE_RELEASE) {
							setHeadState(Headable.STATE_REST, null);
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pullStartY = -1;
				// Only the release state starts a refresh. Letting go in the pull state just
				// collapses the header.
				if (headState == Headable.STATE_RELEASE) {
					startRefresh();
				} else if (headState == Headable.STATE_PULL) {
					setHeadState(Headable.STATE_REST, null);
				}
				break;
			}
		}
		// Events are always passed on, so the list also scrolls during a pull.
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		boolean again = false;
		if (headable != null && headState != Headable.STATE_REST) {
			// The header area runs from the base top padding down to the current top padding,
			// which is exactly the space updatePadding added.
			again |= headable.draw(canvas, 0, basePaddingTop + firstTopOffset, getWidth(), getPaddingTop());
		}
		if (footable != null && loadingMore) {
			again |= footable.draw(canvas, 0, getHeight() - getPaddingBottom(), getWidth(), getHeight() - basePaddingBottom);
		}
		// 转圈动画
		if (again) {
			// If either painter returns true, another frame is scheduled, which keeps the arcs
			// spinning.
			invalidate();
		}
	}

}
