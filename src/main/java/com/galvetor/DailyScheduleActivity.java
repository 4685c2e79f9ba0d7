/*
 * Shows one day's full timetable. start() records year, month and day in statics and launches the
 * screen. onCreate sends the user id and those three strings to ApiClient.requestDailySchedule
 * with a DailyScheduleHandler, then titles the page with the month and day. The return button
 * finishes.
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

public class DailyScheduleActivity extends BaseActivity implements
		View.OnClickListener {
	private Handler handler = new DailyScheduleHandler(this);
	private TextView titleView;
	private ImageButton returnButton;
	/**
	 * Public statics shared by every instance; onCreate reads these rather than Intent extras, so
	 * the last start() call decides the date.
	 */
	public static String year;
	public static String month;
	public static String day;
	
	LinearLayout parentLayout;

	/**
	 * Takes the year, month and day strings, kept in statics for onCreate.
	 */
	public static void start(Context context, String year, String month,
			String day) {
		context.startActivity(new Intent(context, DailyScheduleActivity.class));
		DailyScheduleActivity.year = year;
		DailyScheduleActivity.month = month;
		DailyScheduleActivity.day = day;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailyschedulecourse);
		ApiClient.requestDailySchedule(handler, AppData.userProfile.userId,
				year, month, day);
		initViews();
		setTitle();
		setListeners();
	}

	private void initViews() {
		parentLayout = (LinearLayout) findViewById(R.id.course_ln_parent);
		returnButton = (ImageButton) findViewById(R.id.button_return);
		titleView = (TextView) findViewById(R.id.tv_title);
	}

	private void setTitle() {
		// Example: month "3" and day "15" give "3月15日总课表"; the strings are used as given, with no
		// padding or parsing.
		titleView.setText(month + "月" + day + "日总课表");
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
