/*
 * Background worker for one URL: it downloads the image, puts a soft reference to it in the
 * loader's cache, then posts the Drawable to the handler as message 0.
 */
package com.galvetor;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 图片加载线程
 */
class ImageLoadThread extends Thread {
	final ImageLoader loader;
	private final String url;
	private final Handler handler;

	ImageLoadThread(final ImageLoader loader, final String url, final Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		final Drawable drawable = ImageLoader.downloadDrawable(url);
		// The cache entry is written before the message is sent. The soft reference lets the
		// garbage collector reclaim the image when memory is low.
		loader.cache.put(url, new SoftReference<Drawable>(drawable));
		final Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
