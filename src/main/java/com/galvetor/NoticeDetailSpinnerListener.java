/*
 * Applies the spinner's filter: position 0 loads all of the user's notices, and any other position
 * is passed as the notice type. The choice is kept in selectedIndex so later reloads reuse it. A
 * new adapter is set on the list for each selection.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class NoticeDetailSpinnerListener implements AdapterView.OnItemSelectedListener {
	final NoticeDetailActivity activity;
	NoticeDetailSpinnerListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, final int position,
			long id) {
		
		activity.selectedIndex = position;
		if (position == 0) {
			activity.noticeList = LoginActivity.accountManager.getNotices(AppData.userProfile.loginName);
		} else {
			activity.noticeList = LoginActivity.accountManager.getNoticesByType(AppData.userProfile.loginName, position);
		}
		activity.adapter = new NoticeListAdapter(activity, activity.noticeList);
		
		activity.listView.setAdapter(activity.adapter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
