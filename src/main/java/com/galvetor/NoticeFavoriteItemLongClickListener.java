/*
 * Reuses NoticeDetailActivity's delete dialog for favorites; this activity's handler reloads the
 * favorites when what 2 arrives.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class NoticeFavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final NoticeFavoriteActivity activity;
	NoticeFavoriteItemLongClickListener(NoticeFavoriteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		NoticeDetailActivity.showDeleteDialog(activity, activity.favorites, position, activity.handler);
		// True consumes the long press, so no ordinary click follows.
		return true;
	}
}
