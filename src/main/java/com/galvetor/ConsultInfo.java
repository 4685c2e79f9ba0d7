package com.galvetor;

import android.graphics.Bitmap;

/**
 * A banner entry holding an image, its url and a position.
 */
public class ConsultInfo {
	public String title;
	public Bitmap image;
	public String subtitle;
	public String url;
	public int position;
	final AppData owner;

	public ConsultInfo(AppData owner) {
		this.owner = owner;
	}
}
