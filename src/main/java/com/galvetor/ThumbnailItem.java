package com.galvetor;

import android.graphics.Bitmap;

/**
 * A news thumbnail with its summary, the image id its image is loaded from, and the news id as
 * plain text.
 */
public class ThumbnailItem {
	public String title;
	public Bitmap image;
	public String summary;
	public String imageId;
	public String id;
	final AppData owner;

	public ThumbnailItem(AppData owner) {
		this.owner = owner;
	}
}
