package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Receives the consumption records (what 1, body String) and adds one row per record.
 */
class ConsumptionHandler extends Handler {
	final ConsumptionFragment fragment;

	ConsumptionHandler(ConsumptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ArrayList<LinkItem> list = ApiClient.parseKeyValues((String) msg.obj);
			for (LinkItem item : list) {
				fragment.parentLayout.addView(new AttenceItemView(fragment.parentLayout.getContext(), item));
			}
			break;
		}
	}
}
