/*
 * Entry screen for consulting. start() opens it at most once per 1.5 s, and onCreate asks
 * ApiClient for the user's contacts with a ConsultHandler. The consult button opens the consult
 * list and closes this screen.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class ConsultActivity extends BaseActivity implements View.OnClickListener {
	private Handler handler = new ConsultHandler(this);
	private ImageButton returnButton;
	private Button consultButton;
	/**
	 * Shared by all callers of start(); starting at 0 means the first call always passes the
	 * interval test.
	 */
	private static long lastClickTime = 0l;
	private static long minInterval = 1500l;
	
	LinearLayout parentLayout;

	public static void start(Context context) {
		long currentTime = System.currentTimeMillis();
		// Example: a call 900 ms after the last accepted one returns without launching, while one
		// 1600 ms after launches and becomes the new reference time.
		if (currentTime - lastClickTime < minInterval) {
			return;
		}

		lastClickTime = currentTime;
		context.startActivity(new Intent(context, ConsultActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consult_activity);
		initViews();
		initData();
		setListeners();
		ApiClient.requestContacts(handler, AppData.userProfile.userId);
	}

	private void initViews() {
		parentLayout = (LinearLayout) findViewById(R.id.ln_parent);
		returnButton = (ImageButton) findViewById(R.id.button_return);
		consultButton = (Button) findViewById(R.id.button_consult);
	}

	private void initData() {
	}

	private void setListeners() {
		returnButton.setOnClickListener(this);
		consultButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_return:
			this.finish();
			break;
		case R.id.button_consult:
			ConsultListActivity.start(this);
			// Finishing right after starting the list means going back from the list skips this
			// screen.
			this.finish();
			break;
		default:
			break;
		}
	}
}
