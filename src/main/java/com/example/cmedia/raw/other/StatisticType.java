/*
 * Integer codes for three statistic events: app start, first open and news click.
 */
package com.example.cmedia.raw.other;

public class StatisticType {
	
	// 启动应用
	public final static int StartApp = 1;
	
	// 初次打开
	public final static int FirstOpen = 2;
	
	// 点击新闻
	public final static int ClickNews = 3;
}
