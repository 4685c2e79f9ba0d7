/*
 * Consumes long presses on search results by returning true and does nothing else, so no click
 * follows.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class NoticeSearchResultItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final NoticeSearchResultActivity activity;
	NoticeSearchResultItemLongClickListener(NoticeSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		return true;
	}
}
