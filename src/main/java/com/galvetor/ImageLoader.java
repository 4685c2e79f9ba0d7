package com.galvetor;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步图片加载: getDrawable returns a cached drawable, or loads it on an ImageLoadThread and hands
 * it to the callback through an ImageLoadHandler.
 */
public class ImageLoader {
	// url -> drawable, filled by ImageLoadThread
	Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * Called on the UI thread. Returns null when the image is not cached yet; the callback then
	 * receives it once loaded.
	 */
	public Drawable getDrawable(String url, ImageCallback callback) {
		SoftReference<Drawable> reference = cache.get(url);
		Drawable drawable = reference == null ? null : reference.get();
		if (drawable != null) {
			return drawable;
		}
		new ImageLoadThread(this, url, new ImageLoadHandler(this, callback, url)).start();
		return null;
	}

	/**
	 * Runs on the loading thread; null when the image cannot be read.
	 */
	static Drawable downloadDrawable(String url) {
		try {
			InputStream inputStream = new URL(url).openStream();
			Drawable drawable = Drawable.createFromStream(inputStream, "src");
			inputStream.close();
			return drawable;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
