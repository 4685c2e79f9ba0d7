/*
 * Fills PersonalInfoActivity's profile views from a BaseInfo sent as what 4; other codes are
 * ignored.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

class PersonalInfoHandler extends Handler {
	final PersonalInfoActivity activity;
	
	PersonalInfoHandler(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// what 4 carries a BaseInfo; a null object leaves the views unchanged.
		case 4:
			try {
				BaseInfo baseInfo = (BaseInfo) msg.obj;
				if (baseInfo != null) {
					activity.nameView.setText(baseInfo.name);
					activity.sexView.setText(baseInfo.sex);
					activity.gradeView.setText(baseInfo.grade);
					// An age of "0" is shown as blank. A null age throws here; like any other
					// exception it is caught and printed, and the views set before it keep their
					// new text.
					if (baseInfo.age.equals("0")) {
						activity.ageView.setText("");
					} else {
						activity.ageView.setText(baseInfo.age);
					}
					activity.phoneView.setText(baseInfo.phone);
					activity.addressView.setText(baseInfo.address);
					activity.schoolView.setText(baseInfo.school);
					activity.remarkView.setText(baseInfo.remark);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
