/*
 * Course screen. start() launches it at most once per 1.5 s, and onCreate requests the current
 * user's courses through ApiClient with a CourseHandler before finding views and wiring the return
 * button.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class CourseActivity extends BaseActivity implements View.OnClickListener {
	private Handler handler = new CourseHandler(this);
	private ImageButton returnButton;
	/**
	 * Static, so the 1500 ms window spans all start() calls; with the initial 0 the first call
	 * always launches.
	 */
	private static long lastClickTime = 0l;
	private static long minInterval = 1500l;
	
	LinearLayout parentLayout;

	public static void start(Context context) {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime < minInterval) {
			return;
		}
		lastClickTime = currentTime;
		context.startActivity(new Intent(context, CourseActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course);
		ApiClient.requestCourses(handler, AppData.userProfile.userId);
		initViews();
		initData();
		setListeners();
	}

	private void initViews() {
		parentLayout = (LinearLayout) findViewById(R.id.course_ln_parent);
		returnButton = (ImageButton) findViewById(R.id.button_return);
	}

	private void initData() {
	}

	private void setListeners() {
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_return:
			// CourseActivity.this is the same object as this here, since onClick belongs to the
			// activity itself.
			CourseActivity.this.finish();
			break;
		default:
			break;
		}
	}
}
