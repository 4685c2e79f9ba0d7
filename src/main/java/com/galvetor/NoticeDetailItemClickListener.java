/*
 * On a tap, opens the notice in TextShow and marks it read in storage by its id. It then reloads
 * the list with the current filter so the row's date loses its unread colour.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class NoticeDetailItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeDetailActivity activity;
	NoticeDetailItemClickListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		
		TextShow.start(activity, (NoticeItem) activity.noticeList.get(position));
		LoginActivity.accountManager.setRead(1, ((NoticeItem) activity.noticeList.get(position)).id);
		activity.loadNotices(activity.selectedIndex);
	}
}
