package com.galvetor;

import android.graphics.Bitmap;

/**
 * A thumbnail entry with image, link and date, where the date is plain text.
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
