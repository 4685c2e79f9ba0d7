package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Receives a key/value list (what 1, body String), such as the consumption records or the
 * recharge account, and adds one row per entry.
 */
class ConsumptionHandler extends Handler {
	final LinearLayout parentLayout;

	ConsumptionHandler(LinearLayout parentLayout) {
		this.parentLayout = parentLayout;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ArrayList<KeyValueItem> list = ApiClient.parseKeyValues((String) msg.obj);
			for (KeyValueItem item : list) {
				parentLayout.addView(new AttenceItemView(parentLayout.getContext(), item));
			}
			break;
		}
	}
}
