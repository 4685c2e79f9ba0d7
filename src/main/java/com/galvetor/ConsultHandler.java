package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ConsultHandler extends Handler {
	final ConsultActivity activity;

	ConsultHandler(ConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			// obj is already a list of ConsultInfo. It is kept in AppData.cachedList because
			// ConsultListItemClickListener indexes it by row position.
			AppData.cachedList = (ArrayList) msg.obj;
			for (ConsultInfo item : (ArrayList<ConsultInfo>) AppData.cachedList) {
				ConsultItemView itemView = new ConsultItemView(activity, item);
				activity.parentLayout.addView(itemView);
			}
			break;
		default:
			System.out.println("2 here");
		}
	}
}
