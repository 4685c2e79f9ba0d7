package com.galvetor;

import android.graphics.Bitmap;

/**
 * One slideshow entry. Its title and advert id are opened when its image is clicked.
 */
public class GalleryItem {
	public String title;
	public String advertId;
	public Bitmap image;
	public String imageId;
	final AppData owner;

	public GalleryItem(AppData owner) {
		this.owner = owner;
	}
}
