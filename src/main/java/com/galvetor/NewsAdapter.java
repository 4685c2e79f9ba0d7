/*
 * Feeds the news ListView, where each row shows an item's title and summary and an image fetched
 * by a URL built from the item's image id. Rows are recycled through NewsViewHolder tags. Each
 * image view is tagged with its URL, so NewsImageCallback can find the matching row after an
 * asynchronous load.
 */
package com.galvetor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 新闻列表adapter
 */
public class NewsAdapter extends BaseAdapter {
	Context context;
	ArrayList newsItems;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private String imageUrlPrefix = ApiClient.serverBaseUrl + "/api/v2/appaccount/GetImage?imgId=";
	ListView listView;
	
	public NewsAdapter(Context context, ArrayList newsItems, ListView listView) {
		if (context != null) {
			this.context = context;
			this.newsItems = newsItems;
			inflater = LayoutInflater.from(context);
			imageLoader = new ImageLoader();
			this.listView = listView;
		}
	}
	
	@Override
	public int getCount() {
		return newsItems.size() == 0 ? 0 : newsItems.size();
	}

	@Override
	public Object getItem(int pos) {
		return newsItems.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		NewsItem item = (NewsItem) newsItems.get(pos);
		NewsViewHolder holder = null;
		if (null == convertView) {
			holder = new NewsViewHolder(this);
			convertView = inflater.inflate(R.layout.new_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.news_imageview);
			holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
			holder.summaryView = (TextView) convertView.findViewById(R.id.news_summary);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		holder.titleView.setText(item.getTitle());
		holder.summaryView.setText(item.getSummary());
		Log.i("test", item.getImageId() + "");
		// For example, image id 42 gives the prefix followed by "42&width=1024&height=1024".
		String imageUrl = imageUrlPrefix + item.getImageId() + "&width=1024&height=1024";
		// The tag is set before the image is requested so the callback can match by URL. A
		// recycled view takes the new URL, so a late load for its old URL no longer finds it.
		holder.imageView.setTag(imageUrl);
		Drawable cachedImage = imageLoader.getDrawable(imageUrl, new NewsImageCallback(this));
		// On null the placeholder is shown; the NewsImageCallback passed above can later set the
		// real image on the row tagged with this URL.
		if (null == cachedImage) {
			holder.imageView.setImageResource(R.drawable.newsbutton1_2x);
		} else {
			holder.imageView.setImageDrawable(cachedImage);
		}
		return convertView;
	}
}
