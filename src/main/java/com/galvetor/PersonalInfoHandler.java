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
		// what 4 carries a BookInfo; a null object leaves the views unchanged.
		case 4:
			try {
				BookInfo bookInfo = (BookInfo) msg.obj;
				if (bookInfo != null) {
					activity.nameView.setText(bookInfo.name);
					activity.sexView.setText(bookInfo.sex);
					activity.gradeView.setText(bookInfo.grade);
					// An age of "0" is shown as blank.
					if (bookInfo.age.equals("0")) {
						activity.ageView.setText("");
					} else {
						activity.ageView.setText(bookInfo.age);
					}
					activity.phoneView.setText(bookInfo.phone);
					activity.addressView.setText(bookInfo.address);
					activity.schoolView.setText(bookInfo.school);
					activity.remarkView.setText(bookInfo.remark);
				}
			} catch (Exception e) {
				// An exception here leaves the remaining fields as they were.
				e.printStackTrace();
			}
			break;
		}
	}
}
