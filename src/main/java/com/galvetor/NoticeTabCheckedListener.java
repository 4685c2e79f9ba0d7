package com.galvetor;

import android.widget.RadioGroup;

class NoticeTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final NoticeTab tab;
	NoticeTabCheckedListener(NoticeTab tab) {
		this.tab = tab;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_radio_one:
			tab.tabHost.setCurrentTabByTag("call");
			tab.selectTab(1);
			break;
		case R.id.main_radio_two:
			// The tab is switched first so the favorites activity exists; it is looked up by its
			// tag and refreshed.
			tab.tabHost.setCurrentTabByTag("message");
			tab.selectTab(2);
			((NoticeFavoriteActivity) tab.getLocalActivityManager().getActivity("message")).refresh();
			break;
		case R.id.main_radio_three:
			tab.tabHost.setCurrentTabByTag("strongbox");
			tab.selectTab(3);
			break;
		}
	}
}
