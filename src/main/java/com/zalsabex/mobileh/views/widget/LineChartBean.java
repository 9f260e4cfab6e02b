/*
 * Holds one line-chart point: a numeric price, its display text and its date label.
 */
package com.zalsabex.mobileh.views.widget;

/**
 * 用于曲线视图的数据bean
 */
public class LineChartBean{
	public float price; 
	public String priceStr;
	public String date;
	public LineChartBean(float price, String date, String priceStr){
		this.price = price;
		this.date = date;
		this.priceStr = priceStr;
	}
}
