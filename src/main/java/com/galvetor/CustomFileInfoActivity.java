/*
 * Shows one customer's name and phone from the launching extras, then repeats the user search by
 * that name through ApiClient.searchUsers with a CustomFileInfoHandler. handleResponse copies user
 * id and phone from each entry of the "Content" array into the fields. The details button resets
 * the static userId from the "userId" extra and opens CustomMoreInfoActivity, which reads that
 * static.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomFileInfoActivity extends Activity implements
		View.OnClickListener {
	private Handler handler = new CustomFileInfoHandler(this);
	/**
	 * Static so CustomMoreInfoActivity can read it. The details button sets it to this screen's
	 * match, the "userId" extra, just before opening the details.
	 */
	public static String userId;
	private String name;
	private String phone;
	private TextView nameView;
	private TextView phoneView;
	private Button infoButton;
	private ImageView returnButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customfileinfo);
		// Views are found before the extras are read, because their texts are set right after.
		initViews();
		setListeners();
		Bundle bundle = getIntent().getExtras();
		name = bundle.getString("name");
		phone = bundle.getString("phone");
		nameView.setText(name);
		phoneView.setText(phone);
		ApiClient.searchUsers(handler, name);
	}

	/**
	 * Loops over every entry, so the last one's UserID and Phone remain; phone changes but
	 * phoneView keeps the text set in onCreate.
	 */
	final void handleResponse(String response) {
		try {
			JSONObject rsp = new JSONObject(response);
			JSONArray array = rsp.getJSONArray("Content");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				userId = item.getString("UserID");
				phone = item.getString("Phone");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		nameView = (TextView) findViewById(R.id.custominfo_name);
		phoneView = (TextView) findViewById(R.id.custominfo_phone);
		infoButton = (Button) findViewById(R.id.custominfo_btn_info);
		returnButton = (ImageView) findViewById(R.id.button_return);
	}

	public void setListeners() {
		returnButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_return:
			this.finish();
			break;
		case R.id.custominfo_btn_info:
			// Replaces any id stored by handleResponse, so the details screen is opened for the id
			// this screen was launched with, not one from the repeated search.
			userId = getIntent().getExtras().getString("userId");
			Intent intent = new Intent(this, CustomMoreInfoActivity.class);
			startActivity(intent);
			break;
		}
	}
}
