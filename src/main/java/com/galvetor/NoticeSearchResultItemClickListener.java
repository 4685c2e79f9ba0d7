/*
 * Opens a tapped result in TextShow, reading from NoticeSearchResultActivity's static results
 * list, so each row position maps to that list.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class NoticeSearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeSearchResultActivity activity;
	NoticeSearchResultItemClickListener(NoticeSearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		
		TextShow.start(activity, (NoticeItem) NoticeSearchResultActivity.results.get(position));
	}
}
