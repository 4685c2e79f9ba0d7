/*
 * The same leave-request screen and layout, launched with date extras as well. onCreate reads
 * time, course, schedule id, class id and year, month and day strings, shows time and course, and
 * wires the return, commit and background taps. Commit sends the same four parameters through
 * ApiClient.requestLeave, with the reply routed to a CalendarAFLHandler bound to this activity.
 */
package com.galvetor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CalendarAFLActivity extends Activity implements View.OnClickListener {
	private Handler handler = new CalendarAFLHandler(this);
	private TextView timeView;
	private TextView courseView;
	private String time;
	private String course;
	private String scheduleId;
	private String classId;
	private EditText reasonEdit;
	private Button commitButton;
	private ImageButton returnButton;
	private LinearLayout screenLayout;
	private String reason;
	/**
	 * Package-visible date parts from the "year", "month" and "day" extras; each is null if its
	 * key is absent.
	 */
	String year, month, day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.askforleave);
		// getExtras is null for an Intent without extras, so the launcher must always supply them.
		Bundle bundle = getIntent().getExtras();
		time = bundle.getString("time");
		course = bundle.getString("course");
		scheduleId = bundle.getString("paikeId");
		classId = bundle.getString("classId");
		year = bundle.getString("year");
		month = bundle.getString("month");
		day = bundle.getString("day");
		initViews();

		timeView.setText(time);
		courseView.setText(course);
		setListeners();
	}

	private void initViews() {
		screenLayout = (LinearLayout) findViewById(R.id.askforleave_screen);
		returnButton = (ImageButton) findViewById(R.id.bt_return);
		timeView = (TextView) findViewById(R.id.tv_time);
		courseView = (TextView) findViewById(R.id.tv_course);
		reasonEdit = (EditText) findViewById(R.id.ask_et_reason);
		commitButton = (Button) findViewById(R.id.btn_commit);
	}

	private void setListeners() {
		returnButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		screenLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_return:
			this.finish();
			break;
		case R.id.btn_commit:
			reason = reasonEdit.getText().toString().trim();
			// An empty reason after trimming shows a toast and sends nothing.
			if (TextUtils.isEmpty(reason)) {
				Toast.makeText(this, "请输入请假的理由", Toast.LENGTH_SHORT).show();
				return;
			}
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uId", AppData.userProfile.userId));
			params.add(new BasicNameValuePair("classId", classId));
			params.add(new BasicNameValuePair("paiKeId", scheduleId));
			// The date fields are not part of the request; only user, class, schedule and reason
			// are sent.
			params.add(new BasicNameValuePair("reason", reason));

			ApiClient.requestLeave(handler, params);
			break;
		case R.id.askforleave_screen:
			// Hides the soft keyboard when the background is tapped, using the tapped view's
			// window token.
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		default:
			break;
		}
	}

}
