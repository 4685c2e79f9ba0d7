/*
 * Opens the advert behind a clicked slideshow image, passing its title and advert id to
 * HtmlShow.startAdvert.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class FirstPageItemClickListener implements AdapterView.OnItemClickListener {
	final FirstPage owner;

	FirstPageItemClickListener(FirstPage owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		int count = AppData.galleryItems.size();
		// position % count folds positions back into the list: with 3 items, position 4 opens item
		// 1.
		if (count > 0) {
			String htmlTitle = ((GalleryItem) AppData.galleryItems
					.get(position % count)).title;
			String advertId = ((GalleryItem) AppData.galleryItems
					.get(position % count)).advertId;
			HtmlShow.startAdvert(owner, htmlTitle, advertId);
		}
	}
}
