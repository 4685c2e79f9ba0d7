/*
 * Main-thread end of one image load, holding the URL the load was started for.
 */
package com.galvetor;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 图片加载handler回调
 */
class ImageLoadHandler extends Handler {
	final ImageLoader loader;
	private final ImageCallback callback;
	private final String url;
	
	ImageLoadHandler(final ImageLoader loader, final ImageCallback callback, final String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		// Any message is handled the same way: its obj is taken as the Drawable and given to the
		// callback with the stored URL.
		callback.onImageLoaded((Drawable) msg.obj, url);
	}
}
