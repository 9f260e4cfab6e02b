package com.zalsabex.mobileh.views.widget.zpulllistview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 刷新头部
 */
public interface Headable {
	
	//闲置状态(即将拉伸,可以主动刷新)
	public static final int STATE_REST = 0;
	
	//拉伸到一定高度,开始刷新的状态
	public static final int STATE_LOADING = 1;
	
	//刷新成功状态
	public static final int STATE_SUCCESS = 2;
	
	//刷新失败状态
	public static final int STATE_FAIL = 3;
	
	//拉动状态
	public static final int STATE_PULL = 4;
	
	//松开刷新状态
	public static final int STATE_RELEASE = 5;
	
	
	/**
	 * 渲染头部布局
	 * @param c
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 * @return
	 */
	boolean draw(Canvas c,int left,int top,int right,int bottom);
	
	
	/**
	 * 头部布局 高度
	 * @return
	 */
	int getHeight();
	
	/**
	 * 获取当前状态
	 * @return
	 */
	int getState();
	
	/**
	 * 状态改变
	 * @param state
	 * @param flag
	 */
	void stateChange(int state,String flag);
	
	
	/**
	 * 执行结果提示
	 * @param mContext
	 * @param what
	 */
	public void toastResultInOtherWay(Context mContext, int what);

}
