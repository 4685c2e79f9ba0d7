/*
 * Profile details screen. onCreate finds the views, takes the user id from
 * CustomFileInfoActivity's static and asks ApiClient.requestBaseInfoByUserId with a
 * CustomMoreInfoHandler. showInfo parses the JSON reply and fills name, gender, grade, age, phone,
 * address, school and remark from its "Content" object.
 */
package com.galvetor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMoreInfoActivity extends Activity implements View.OnClickListener {
	private Handler handler = new CustomMoreInfoHandler(this);

	private String userId;
	private TextView nameView;
	private TextView sexView;
	private TextView gradeView;
	private TextView ageView;
	private TextView phoneView;
	private TextView addressView;
	private TextView schoolView;
	private TextView remarkView;
	private ImageView returnButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalinfo);
		initViews();
		returnButton.setOnClickListener(this);

		// Copied once at creation: the match of the CustomFileInfoActivity whose details button
		// opened this screen.
		userId = CustomFileInfoActivity.userId;

		ApiClient.requestBaseInfoByUserId(handler, userId);
	}

	/**
	 * getString throws JSONException for a missing key, which stops the fill there: views set
	 * before it show new values, and the rest keep their earlier text.
	 */
	final void showInfo(String response) {
		try {
			JSONObject rsp = new JSONObject(response);
			JSONObject content = rsp.getJSONObject("Content");
			nameView.setText(content.getString("UName"));
			sexView.setText(content.getString("Gender"));
			gradeView.setText(content.getString("Grade"));
			// An age of "0" is shown blank: Age "0" gives "", while Age "12" gives "12".
			if (content.getString("Age").equals("0")) {
				ageView.setText("");
			} else {
				ageView.setText(content.getString("Age"));
			}
			phoneView.setText(content.getString("Phone"));
			addressView.setText(content.getString("Address"));
			schoolView.setText(content.getString("School"));
			remarkView.setText(content.getString("Remark"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		returnButton = (ImageView) findViewById(R.id.button_return);
		nameView = (TextView) findViewById(R.id.geren_name);
		sexView = (TextView) findViewById(R.id.geren_sex);
		ageView = (TextView) findViewById(R.id.geren_age);
		phoneView = (TextView) findViewById(R.id.geren_phone);
		addressView = (TextView) findViewById(R.id.geren_address);
		schoolView = (TextView) findViewById(R.id.geren_school);
		gradeView = (TextView) findViewById(R.id.geren_grade);
		remarkView = (TextView) findViewById(R.id.geren_beizhu);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_return:
			this.finish();
			break;
		}
	}
}
