/*
 * Evaluation list for one course. start() keeps the course id and name in statics and launches the
 * screen. onCreate requests evaluation dates for the user and course through ApiClient with an
 * EvaluateHandler and titles the page with the course name. Row taps go to an
 * EvaluateItemClickListener bound to this activity. The page reuses the homework layout.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
	private Handler handler = new EvaluateHandler(this);
	ListView listView;
	public ArrayList items;
	EvaluateAdapter adapter;
	private TextView titleView;
	private ImageButton returnButton;
	/**
	 * Static, so every instance sees the values from the most recent start() call.
	 */
	public static String courseId;
	public static String courseName;

	public static void start(Context context, String courseId, String courseName) {
		EvaluateActivity.courseId = courseId;
		EvaluateActivity.courseName = courseName;
		context.startActivity(new Intent(context, EvaluateActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework);
		// The request goes out before the views are found, using the courseId left by the last
		// start() call.
		ApiClient.requestEvaluateDate(handler, AppData.userProfile.userId, courseId);
		initViews();
		setTitle();
		setListeners();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview_parent);
		titleView = (TextView) findViewById(R.id.tv_title);
		returnButton = (ImageButton) findViewById(R.id.bt_return);
	}

	private void setTitle() {
		// Example: courseName "Math" gives "Math  评价", with two spaces before the suffix.
		titleView.setText(courseName + "  评价");
	}

	private void setListeners() {
		listView.setOnItemClickListener(new EvaluateItemClickListener(this));
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_return:
			finish();
			break;
		default:
			break;
		}
	}

}
