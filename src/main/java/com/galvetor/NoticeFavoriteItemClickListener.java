/*
 * Opens a tapped favorite in TextShow; unlike the detail list, the notice is not marked read and
 * the list is not reloaded.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class NoticeFavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeFavoriteActivity activity;
	NoticeFavoriteItemClickListener(NoticeFavoriteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		
		TextShow.start(activity, (NoticeItem) activity.favorites.get(position));
	}
}
