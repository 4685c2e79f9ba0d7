package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * Hosts the month calendar of lesson days. The CalendarView in the layout shows the current month
 * and requests its lesson days itself.
 */
public class CourseCalendarActivity extends BaseActivity implements
		View.OnClickListener {

	public static void start(Context context) {
		context.startActivity(new Intent(context, CourseCalendarActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_calendar);
		ImageButton returnButton = (ImageButton) findViewById(R.id.bt_return);
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
