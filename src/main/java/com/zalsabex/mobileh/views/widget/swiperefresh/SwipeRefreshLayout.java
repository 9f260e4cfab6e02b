/*
 * Lays out its first child to fill the padded area and reads touch events on their way to the
 * child without intercepting them. A downward pull that starts at the child's top and reaches
 * refreshDistance calls the refresh listener on release. An upward drag past the touch slop at the
 * bottom calls the load listener at once. Either state blocks new triggers until the caller clears
 * it with setRefreshing(false) or setLoading(false).
 */
package com.zalsabex.mobileh.views.widget.swiperefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 包着一个列表的下拉刷新、上拉加载布局
 * 在列表顶部往下拉松开后刷新, 在列表底部往上拉时加载更多;
 * 刷新或加载中时在顶部或底部画一条变色的进度条。
 */
public class SwipeRefreshLayout extends ViewGroup {

	/**
	 * 下拉刷新
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * 上拉加载更多
	 */
	public interface OnLoadListener {
		void onLoad();
	}

	/**
	 * 可用的拉动方向
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	/**
	 * PULL_FROM_START allows refresh only. Loading needs PULL_FROM_END or BOTH.
	 */
	private Mode mode = Mode.PULL_FROM_START;
	// 列表没有占满一屏时是否也能加载更多
	private boolean loadNoFull;
	private boolean refreshing;
	private boolean loading;

	// 进度条的四个颜色(资源 id)
	private int[] colorIds;

	private float density;
	private int touchSlop;
	// 下拉超过这个距离松开才刷新
	private int refreshDistance;
	private float downY;
	// 按下时列表是否在顶部
	private boolean topAtDown;
	// 下拉进度 0~1, 画进度条用
	private float pullProgress;
	private Paint paint = new Paint();

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 80 dp converted to pixels, which is 160 px on a density-2 screen.
		refreshDistance = (int) (80 * density);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	/**
	 * 进度条颜色
	 * @param colorRes1 颜色资源 id
	 * @param colorRes2
	 * @param colorRes3
	 * @param colorRes4
	 */
	public void setColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
		// An entry of 0 falls back to the default colour in getBarColor.
		colorIds = new int[] { colorRes1, colorRes2, colorRes3, colorRes4 };
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setLoadNoFull(boolean loadNoFull) {
		this.loadNoFull = loadNoFull;
	}

	/**
	 * 显示或结束刷新状态, 不会回调监听
	 * @param refreshing
	 */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		// invalidate starts or ends the self-repeating redraw in dispatchDraw.
		invalidate();
	}

	/**
	 * 显示或结束加载状态, 结束后才能再次加载
	 * @param loading
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		invalidate();
	}

	private View getTarget() {
		// Only the first child takes part in measuring, layout and the gesture checks.
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View child = getTarget();
		if (child != null) {
			// EXACTLY specs force the child to the layout's size minus padding, whatever its own
			// layout params say.
			child.measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View child = getTarget();
		if (child != null) {
			child.layout(getPaddingLeft(), getPaddingTop(),
					getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
		}
	}

	/**
	 * 只看手势, 事件照常交给列表
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View child = getTarget();
		if (child != null && mode != Mode.DISABLED) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				// A pull counts toward refresh only if the child could not scroll up at
				// touch-down.
				topAtDown = !child.canScrollVertically(-1);
				pullProgress = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - downY;
				if (canRefresh() && topAtDown && dy > 0) {
					// For example, 40 px of pull with refreshDistance 160 gives progress 0.25, a
					// bar a quarter of the width.
					pullProgress = Math.min(1f, dy / refreshDistance);
					invalidate();
				}
				// 在底部往上拉
				if (canLoad() && dy < -touchSlop && !child.canScrollVertically(1)
						&& (loadNoFull || child.canScrollVertically(-1)) && hasItems(child)) {
					// Setting loading first makes canLoad false, so later move events in the same
					// drag do not call onLoad again. loadNoFull decides whether a child that
					// cannot scroll at all may still load. An empty AbsListView never loads.
					setLoading(true);
					onLoadListener.onLoad();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The distance is measured again from the down point, and the child must still be
				// at its top. A pull that scrolled the list therefore does not refresh. CANCEL is
				// handled like UP.
				if (canRefresh() && topAtDown && ev.getY() - downY >= refreshDistance
						&& !child.canScrollVertically(-1)) {
					setRefreshing(true);
					onRefreshListener.onRefresh();
				}
				pullProgress = 0;
				invalidate();
				break;
			}
		}
		// Every event is passed on, so the child handles its own scrolling.
		return super.dispatchTouchEvent(ev);
	}

	private boolean canRefresh() {
		return (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)
				&& onRefreshListener != null && !refreshing && !loading;
	}

	private boolean canLoad() {
		return (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)
				&& onLoadListener != null && !refreshing && !loading;
	}

	private boolean hasItems(View child) {
		return !(child instanceof AbsListView) || ((AbsListView) child).getCount() > 0;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int barHeight = (int) (4 * density);
		int width = getWidth();
		if (refreshing || loading) {
			// 每 300ms 换一个颜色
			paint.setColor(getBarColor((int) (SystemClock.uptimeMillis() / 300 % 4)));
			// The refresh bar sits at the top edge and the load bar at the bottom. Refreshing wins
			// if both flags are set.
			int top = refreshing ? 0 : getHeight() - barHeight;
			canvas.drawRect(0, top, width, top + barHeight, paint);
			// Invalidating during draw keeps frames coming, so the colour cycles until both flags
			// are cleared.
			invalidate();
		} else if (pullProgress > 0) {
			paint.setColor(getBarColor(0));
			// The pull bar grows outward from the centre, with width × progress / 2 on each side.
			float half = width * pullProgress / 2;
			canvas.drawRect(width / 2f - half, 0, width / 2f + half, barHeight, paint);
		}
	}

	private int getBarColor(int index) {
		// index is always 0 to 3 here, matching the four entries set by setColor.
		if (colorIds == null || colorIds[index] == 0) {
			return 0xff33b5e5;
		}
		return getResources().getColor(colorIds[index]);
	}

}
