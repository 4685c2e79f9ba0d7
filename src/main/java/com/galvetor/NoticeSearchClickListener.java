/*
 * Runs a local search of the user's notices using the trimmed input. An empty input and an empty
 * result each show a toast. Otherwise the results are stored on the search activity and passed to
 * NoticeSearchResultActivity.start.
 */
package com.galvetor;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class NoticeSearchClickListener implements View.OnClickListener {
	final NoticeSearchActivity activity;
	NoticeSearchClickListener(NoticeSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String input = activity.searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(input)) {
			Toast.makeText(activity, "错误\r\n请输入搜索内容", Toast.LENGTH_SHORT).show();
		} else {
			activity.results = LoginActivity.accountManager.searchNotices(input, AppData.userProfile.loginName);
			if (activity.results.size() <= 0) {
				Toast.makeText(activity, "提示\r\n搜索结果为空", Toast.LENGTH_SHORT).show();
			} else {
				NoticeSearchResultActivity resultActivity = new NoticeSearchResultActivity();
				resultActivity.start(activity, activity.results);
			}
		}
	}
}
