package com.galvetor;

import android.graphics.Bitmap;

/**
 * A news thumbnail: url holds the image id the image is loaded from, and date holds the news id
 * as plain text.
 */
public class ThumbnailItem {
	public String title;
	public Bitmap image;
	public String subtitle;
	public String url;
	public String date;
	final AppData owner;

	public ThumbnailItem(AppData owner) {
		this.owner = owner;
	}
}
