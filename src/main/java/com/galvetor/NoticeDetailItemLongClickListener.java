/*
 * A long press opens the shared delete dialog with the current list, the position and the activity
 * handler, which reloads after a delete.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class NoticeDetailItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final NoticeDetailActivity activity;
	NoticeDetailItemLongClickListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		NoticeDetailActivity.showDeleteDialog(activity, activity.noticeList, position, activity.handler);
		// Returning true consumes the press, so no ordinary click follows.
		return true;
	}
}
