package com.zalsabex.mobileh.views.widget.zpulllistview;

import android.graphics.Canvas;

/**
 * 页脚
 */
public interface Footable {
	
	/**
	 * 渲染底部布局
	 * @param c
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 * @return
	 */
	boolean draw(Canvas c,int left,int top,int right,int bottom);
	
	/**
	 * 布局高度
	 * @return
	 */
	int getHeight();

}
