/*
 * Keeps one notice row's date, title and message views for reuse.
 */
package com.galvetor;

import android.widget.TextView;

class NoticeItemViewHolder {  
	public TextView dateView;
	public TextView titleView;
	public TextView messageView;
}
