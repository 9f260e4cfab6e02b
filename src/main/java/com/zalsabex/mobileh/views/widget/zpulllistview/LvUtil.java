/*
 * Configures a ZrcListView with a pull-to-refresh header and a load-more footer, then updates its
 * paging state from page counts.
 */
package com.zalsabex.mobileh.views.widget.zpulllistview;

import android.content.Context;
import android.view.View;

/**
 * 列表工具
 */
public class LvUtil {
	
	/**
	 * Defaults to starting a refresh right away.
	 */
	public static void setStyleview(Context context,ZrcListView listview) {
		setStyleview(context,listview,true);
	}
	
	/**
	 * 初始化加载配置
	 * @param context
	 * @param listview
	 * @param isAutoStart 是否自动下拉刷新
	 */
	public static void setStyleview(Context context,ZrcListView listview,boolean isAutoStart) {
		float density = context.getResources().getDisplayMetrics().density;
		
		listview.setFirstTopOffset(0);

		// 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
		SimpleHeader header = new SimpleHeader(context);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		listview.setHeadable(header);

		// 设置加载更多的样式（可选）
		SimpleFooter footer = new SimpleFooter(context);
		footer.setCircleColor(0xff33bbee);
		listview.setFootable(footer);
		
		if (isAutoStart) {
			listview.refresh(); // 主动下拉刷新
		}
	}
	
	
	
	/**
	 * 切换分页数据
	 * @param pageNo
	 * @param totalPage
	 * @param listview
	 * @param viewNodata
	 */
	public static void switchPage(int pageNo,int totalPage,ZrcListView listview,View viewNodata) {
		// Reports the load-more success before deciding whether further pages exist.
		listview.setLoadMoreSuccess();
		if(viewNodata!=null){
			// The no-data view is shown when totalPage is zero or negative and hidden otherwise.
			if (totalPage < 0 || totalPage == 0) {
				viewNodata.setVisibility(View.VISIBLE);
			}else{
				viewNodata.setVisibility(View.GONE);
			}
		}
		// pageNo 3 with totalPage 3 stops load-more, pageNo 1 with totalPage 3 keeps it on, and
		// pageNo 1 with totalPage -1 also keeps it on.
		if (pageNo == totalPage || totalPage == 0) {
			listview.stopLoadMore(); // 告诉列表已无更多数据，下次无需再加载
		}else{
			listview.startLoadMore();
		}
	}
	
	
}
