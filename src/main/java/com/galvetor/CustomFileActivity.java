/*
 * Customer lookup by name. The search button sends the trimmed name to ApiClient.searchUsers with
 * a CustomFileHandler, and handleSearchResponse reads the "Content" array from the JSON reply. For
 * each entry it stores user id, phone and name in the public fields and starts a
 * CustomFileInfoActivity carrying the typed name, phone and user id. An empty array gives a toast
 * instead. Tapping the background hides the keyboard.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomFileActivity extends Activity implements View.OnClickListener {
	private Handler handler = new CustomFileHandler(this);

	/**
	 * Overwritten for each entry of a reply, so afterwards they hold the last entry's values.
	 */
	public String phone;
	public String userId;
	public String userName;
	private EditText nameEdit;
	private Button searchButton;
	private ImageView returnButton;
	private LinearLayout screenLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customfile);
		initViews();
		setListeners();
	}

	final void handleSearchResponse(String response) {
		try {
			JSONObject rsp = new JSONObject(response);
			JSONArray array = rsp.getJSONArray("Content");
			// Each entry launches its own info screen, so a reply with three matches opens three
			// screens, the last one on top.
			if (array.length() != 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					userId = item.getString("UserID");
					phone = item.getString("Phone");
					userName = item.getString("UserName");
					Intent intent = new Intent(CustomFileActivity.this,
							CustomFileInfoActivity.class);
					Bundle bundle = new Bundle();
					// The name passed on is the text in the field when the reply is handled, not
					// the UserName from the reply.
					bundle.putString("name", nameEdit.getText().toString()
							.trim());
					bundle.putString("phone", phone);
					bundle.putString("userId", userId);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} else {
				Toast.makeText(this, "该用户不存在", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		returnButton = (ImageView) findViewById(R.id.button_return);
		nameEdit = (EditText) findViewById(R.id.editText_file);
		searchButton = (Button) findViewById(R.id.custom_search);
		screenLayout = (LinearLayout) findViewById(R.id.customfile_screen);
	}

	public void setListeners() {
		returnButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		screenLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_return:
			this.finish();
			break;
		case R.id.custom_search:
			// The check compares the untrimmed text with "", so text made only of spaces passes
			// and is sent trimmed.
			if (!nameEdit.getText().toString().equals(""))
				ApiClient.searchUsers(handler, nameEdit.getText().toString()
						.trim());
			else {
				Toast.makeText(this, "请输入您要查找的用户", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.customfile_screen:
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		default:

			break;
		}
	}
}
