/*
 * Binds NoticeItem rows for the notice screens, showing each item's send time, title and message.
 * Rows are recycled through a holder kept in the view's tag.
 */
package com.galvetor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class NoticeListAdapter extends BaseAdapter {
	Context context;
	ArrayList items;
	/**
	 * Replacing the list does not itself notify the view; notifyDataSetChanged is needed before
	 * the change shows.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}
	public NoticeListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This new holder is filled only when a row is inflated; for a recycled view it is
		// replaced by the holder stored in the tag.
		NoticeItemViewHolder holder = new NoticeItemViewHolder();  
		if (convertView == null) {  
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);  
			holder.dateView = (TextView) convertView.findViewById(R.id.list_item_date);  
			holder.titleView = (TextView) convertView.findViewById(R.id.list_item_name);
			holder.messageView = (TextView) convertView.findViewById(R.id.list_item_phone);
			convertView.setTag(holder);
		} else {
			holder = (NoticeItemViewHolder) convertView.getTag();
		}
		
		NoticeItem item = (NoticeItem) items.get(position);
		// 未读条目的日期以橙红色显示
		if (item.read == 0) {
			holder.dateView.setTextColor(Color.parseColor("#FF4500"));
		} else {
			// Both branches set the colour because a recycled row would otherwise keep the
			// previous row's colour.
			holder.dateView.setTextColor(Color.BLACK);
		}
		holder.dateView.setText(item.sendTime);
		holder.titleView.setText(item.title);
		holder.messageView.setText(item.msg);
		return convertView;
	}
	
}
