/*
 * Supplies slideshow views from the shared gallery list, one per advert, each a new ImageView
 * showing the item's bitmap stretched to fill the gallery.
 */
package com.galvetor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryImageAdapter extends BaseAdapter {

	private Context context = null;
	private int[] imageIds = { R.drawable.coursebutton1_2x, R.drawable.coursebutton2_2x, R.drawable.surveybutton1_2x };

	public GalleryImageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// One position per advert held in galleryItems.
		return AppData.galleryItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the item; the click listener looks the item up in
		// AppData.galleryItems itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int size = AppData.galleryItems.size();
		// An empty list yields a null view.
		if (size <= 0) {
			convertView = null;
		} else {
			ImageView imgView = new ImageView(context);
			// Positions wrap with % size; an item without a bitmap still gets an ImageView, but
			// empty and without the fill layout.
			if (((GalleryItem) AppData.galleryItems.get(position % size)).image != null) {
				imgView.setImageBitmap(((GalleryItem) AppData.galleryItems
						.get(position % size)).image);
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
				imgView.setLayoutParams(new Gallery.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}

			convertView = imgView;
		}
		return convertView;
	}
}
