/*
 * Shows attendance for one class. start() parks the class id and title in statics and launches the
 * screen. onCreate requests attendance for the current user and that class through ApiClient with
 * an AttendanceHandler, then shows the class title in the header; the return button finishes the
 * screen.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AttenceActivity extends BaseActivity implements View.OnClickListener {
	private Handler handler = new AttendanceHandler(this);
	private ImageButton returnButton;
	private TextView accountView;
	public static String classId;
	public static String classTitle;
	
	LinearLayout parentLayout;

	/**
	 * start() stores classId and classname in classId and classTitle. onCreate reads both
	 * statics, so a launch that skips start() uses whatever the last call left.
	 */
	public static void start(Context context, String classId, String classname) {
		AttenceActivity.classId = classId;
		classTitle = classname;
		context.startActivity(new Intent(context, AttenceActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attence);
		// Issued before the views are looked up, with the class id left in the static by the last
		// start() call.
		ApiClient.requestAttendance(handler, AppData.userProfile.userId, classId);
		initViews();
		showAccount();
		setListeners();
	}

	private void initViews() {
		parentLayout = (LinearLayout) findViewById(R.id.ln_parent);
		returnButton = (ImageButton) findViewById(R.id.button_return);
		accountView = (TextView) findViewById(R.id.tv_account);
	}

	private void showAccount() {
		// The header shows the title passed to start(), not text from the attendance reply.
		accountView.setText(classTitle);
	}

	private void setListeners() {
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_return:
			this.finish();
			break;

		default:
			break;
		}
	}
}
