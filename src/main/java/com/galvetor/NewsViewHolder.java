/*
 * Keeps one news row's image, title and summary views so recycled rows skip findViewById.
 */
package com.galvetor;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 新闻列表项缓冲
 */
public class NewsViewHolder {
	final NewsAdapter adapter;
	ImageView imageView;
	TextView titleView;
	TextView summaryView;
	
	public NewsViewHolder(NewsAdapter adapter) {
		this.adapter = adapter;
	}
}
