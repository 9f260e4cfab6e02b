package com.zalsabex.base.widget.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that asks for more data (OnLoadListener.onLoad) when a scroll stops at the end
 * of the list.
 */
public class AutoLoadRecyclerView extends RecyclerView {

	private OnLoadListener onLoadListener;

	public AutoLoadRecyclerView(Context context) {
		super(context);
	}

	public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.onLoadListener = listener;
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		// 滑到底部: the list cannot scroll further down.
		if (state == SCROLL_STATE_IDLE && onLoadListener != null && !canScrollVertically(1)) {
			onLoadListener.onLoad();
		}
	}

	/**
	 * 上拉加载更多
	 */
	public interface OnLoadListener {
		void onLoad();
	}

	/**
	 * Row click, for adapters shown in this list.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
