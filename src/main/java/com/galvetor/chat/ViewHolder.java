/*
 * Holds the time, text and avatar views of one chat row, stored as its tag.
 */
package com.galvetor.chat;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	
	final MessageAdapter adapter;
	
	TextView timeView;
	TextView msgView;
	ImageView imgView;
	
	ViewHolder(MessageAdapter adapter) {
		this.adapter = adapter; 
	}
}
