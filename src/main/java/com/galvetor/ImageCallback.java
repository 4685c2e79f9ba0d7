/*
 * Contract for receiving a loaded Drawable together with the URL it came from.
 */
package com.galvetor;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	void onImageLoaded(Drawable imageDrawable, String imageUrl);
}
