package com.zalsabex.base.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A small horizontal list: every item of the adapter is laid out left to right and the row
 * scrolls sideways (drag and fling). No view recycling, so it suits short lists such as a row of
 * thumbnails. A tap on an item that does not handle clicks itself goes to performItemClick.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final OverScroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downX;
	private float lastX;
	private boolean dragging;
	/** total width of the items plus padding, from the last layout */
	private int contentWidth;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetChildren();
		}

		@Override
		public void onInvalidated() {
			resetChildren();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new OverScroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		scrollTo(0, 0);
		resetChildren();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * Scrolls so that the item at position starts at the left edge (as far as the row allows).
	 */
	@Override
	public void setSelection(int position) {
		View child = getChildAt(position);
		if (child != null) {
			scrollTo(clampScroll(child.getLeft() - getPaddingLeft()), 0);
		}
	}

	/** builds one child per adapter item */
	private void resetChildren() {
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = generateDefaultLayoutParams();
				}
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getPaddingLeft() + getPaddingRight();
		int height = 0;
		int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, childWidthSpec, heightMeasureSpec);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		height += getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		contentWidth = x + getPaddingRight();
		scrollTo(clampScroll(getScrollX()), 0);
	}

	private int clampScroll(int x) {
		return Math.max(0, Math.min(x, contentWidth - getWidth()));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A touch during a fling stops it and counts as a drag, not a tap.
			downX = lastX = ev.getX();
			dragging = !scroller.isFinished();
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				startDrag(ev);
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		// ACTION_DOWN was already seen by onInterceptTouchEvent.
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				startDrag(ev);
			}
			if (dragging) {
				scrollTo(clampScroll(getScrollX() + (int) (lastX - ev.getX())), 0);
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int vx = (int) velocityTracker.getXVelocity();
				if (Math.abs(vx) > minFlingVelocity) {
					scroller.fling(getScrollX(), 0, -vx, 0, 0, Math.max(0, contentWidth - getWidth()), 0, 0);
					postInvalidate();
				}
			} else {
				performTap(ev.getX(), ev.getY());
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			endTouch();
			break;
		}
		return true;
	}

	private void startDrag(MotionEvent ev) {
		dragging = true;
		lastX = ev.getX();
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	private void endTouch() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/** item click for a tap that ended on an item */
	private void performTap(float x, float y) {
		float cx = x + getScrollX();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (cx >= child.getLeft() && cx < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				performItemClick(child, i, adapter.getItemId(i));
				return;
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
