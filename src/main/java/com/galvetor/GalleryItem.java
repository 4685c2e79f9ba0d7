package com.galvetor;

import android.graphics.Bitmap;

/**
 * One slideshow entry. Its title and url are opened when its image is clicked.
 */
public class GalleryItem {
	public String title;
	public String url;
	public Bitmap image;
	public String subtitle;
	final AppData owner;

	public GalleryItem(AppData owner) {
		this.owner = owner;
	}
}
