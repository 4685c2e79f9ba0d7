/*
 * Puts a finished image into the row of the news list that is tagged with its URL; if no row
 * carries that tag, the image is not shown.
 */
package com.galvetor;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 加载图片回调
 */
class NewsImageCallback implements ImageCallback {
	final NewsAdapter adapter;
	
	NewsImageCallback(NewsAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(imageUrl);
		if (null != imageView) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
