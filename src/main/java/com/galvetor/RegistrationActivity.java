/*
 * Lists bookable projects and filters them by type with a three-option spinner. onCreate and each
 * spinner selection call ApiClient.requestBookInfo with a RegistrationHandler. parseProjects turns
 * a reply's Content array into PersonalInfo rows, keeps or drops each one by the static type, and
 * installs a new RegistrationAdapter. type must hold the selected filter before a reply is parsed.
 * start() stores the caller so onDestroy can make it reload its enlist count.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * When set, this must be a FirstPage, because onDestroy casts it.
	 */
	public static Context context = null;
	private ImageView returnButton;
	/**
	 * Indexes match spinner positions and the values of type: 0 shows every row, 1 and 2 show only
	 * that ProjType.
	 */
	private String[] options = new String[] { "全部", "考试", "讲座" };

	List items;
	PersonalInfo currentItem;
	private ArrayAdapter adapter;
	private Spinner spinner;
	/**
	 * 0 until the first position-0 selection has sent a request, 1 after that; only the position-0
	 * branch reads it.
	 */
	private int spinnerPosition;
	private ListView listView;
	private RegistrationAdapter listAdapter;
	private Handler handler = new RegistrationHandler(this);
	private static String projType;
	/**
	 * Filter read by parseProjects: 0 keeps every entry, and 1 or 2 keeps only entries whose
	 * ProjType is "1" or "2".
	 */
	public static int type;

	public static void start(Context context) {
		RegistrationActivity.context = context;
		Intent intent = new Intent(context, RegistrationActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Returns a new list, also stored in items; on a JSONException, the rows parsed so far are
	 * kept and returned. PersonalInfo fields carry the project: nickname holds ProjName, name
	 * holds BookId, sex holds ProjType, birthday holds ProjDate, address holds StartTime, email
	 * holds EndTime, company holds Desc and mobile holds BookFlag.
	 */
	public List parseProjects(String content) {
		items = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(content);
			JSONArray contentArray = jsonObject.getJSONArray("Content");
				// Example: with type 1 and entries of ProjType "1", "2" and "1", the first and
				// third are added, and the adapter is rebuilt after each match, ending with two
				// rows. If no entry matches, listView keeps its previous adapter.
				for (int i = 0; i < contentArray.length(); i++) {
					JSONObject data = contentArray.getJSONObject(i);
                    projType = data.getString("ProjType");
					if ((projType.equals("1")) && (type==1)) {
						currentItem = new PersonalInfo();
						currentItem.setNickname(data.getString("ProjName"));
						currentItem.setName(data.getString("BookId"));
						currentItem.setSex(data.getString("ProjType"));
						currentItem.setBirthday(data.getString("ProjDate"));
						currentItem.setAddress(data.getString("StartTime"));
						currentItem.setEmail(data.getString("EndTime"));
						currentItem.setCompany(data.getString("Desc"));
						currentItem.setMobile(data.getString("BookFlag"));
						items.add(currentItem);
						if(this!=null){
						listAdapter = new RegistrationAdapter(this,
								(ArrayList) items);
						listView.setAdapter(listAdapter);
						}

					}
					if ((projType.equals("2")) && (type==2)) {
						currentItem = new PersonalInfo();
						currentItem.setNickname(data.getString("ProjName"));
						currentItem.setName(data.getString("BookId"));
						currentItem.setSex(data.getString("ProjType"));
						currentItem.setBirthday(data.getString("ProjDate"));
						currentItem.setAddress(data.getString("StartTime"));
						currentItem.setEmail(data.getString("EndTime"));
						currentItem.setCompany(data.getString("Desc"));
						currentItem.setMobile(data.getString("BookFlag"));
						items.add(currentItem);
						Log.i("test", "infosize为0"+items.size()+"!!");


						if(this!=null){
						listAdapter = new RegistrationAdapter(this,
								(ArrayList) items);
						listView.setAdapter(listAdapter);
						}

						}

			        // type 0 adds every entry, whatever its ProjType.
			        if(type==0){
						currentItem = new PersonalInfo();
						currentItem.setNickname(data.getString("ProjName"));
						currentItem.setName(data.getString("BookId"));
						currentItem.setSex(data.getString("ProjType"));
						currentItem.setBirthday(data.getString("ProjDate"));
						currentItem.setAddress(data.getString("StartTime"));
						currentItem.setEmail(data.getString("EndTime"));
						currentItem.setCompany(data.getString("Desc"));
						currentItem.setMobile(data.getString("BookFlag"));
						items.add(currentItem);
						if(this!=null){
						listAdapter = new RegistrationAdapter(this,
								(ArrayList) items);
						listView.setAdapter(listAdapter);
						}

			        }

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return items;
	}

	public void initViews() {
		returnButton = (ImageView) findViewById(R.id.button_return);
		spinner = (Spinner) findViewById(R.id.registration_spinner);
		listView = (ListView) findViewById(R.id.registration_listview);

		// Binds the three options to the spinner, with the custom item layout for the closed view
		// and the platform layout for the drop-down.
		adapter = new ArrayAdapter<String>(this, R.layout.myspinner_item,
				options);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	public void bindListeners() {
		returnButton.setOnClickListener(this);
		spinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_return:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);

		this.initViews();
		this.bindListeners();

		// The spinner also reports its initial selection of position 0, which goes to the
		// spinnerPosition 0 branch.
		ApiClient.requestBookInfo(this.handler);
	}

	@Override
	protected void onDestroy() {
		// Asks the caller to reload its enlist count, then drops the static reference.
		if (RegistrationActivity.context != null) {
			((FirstPage) RegistrationActivity.context).loadEnlistCount();
		}
		RegistrationActivity.context = null;
		super.onDestroy();
	}


	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// The position becomes type (0, 1 or 2) before each request, so the next parse uses that
		// filter.
		if (position == 0) {
			type=0;
			if (spinnerPosition == 0) {
				ApiClient.requestBookInfo(this.handler);
                spinnerPosition=1;
			} else if (spinnerPosition==1) {
				items = new ArrayList();
				ApiClient.requestBookInfo(this.handler);
				if(items.size()!=0){
					listAdapter.getItems().addAll(items);
					listAdapter.notifyDataSetChanged();
				}
			}
		}
		else if (position == 1) {
			type = 1;
			items = new ArrayList();
			ApiClient.requestBookInfo(this.handler);
			if (items.size() != 0) {
				listAdapter.getItems().addAll(items);
				listAdapter.notifyDataSetChanged();
			}

		}
		else if (position ==2) {
			type = 2;
			items = new ArrayList();
			ApiClient.requestBookInfo(this.handler);
			if (listAdapter != null) {
				if (items.size() != 0) {
					listAdapter.getItems().addAll(items);
					listAdapter.notifyDataSetChanged();
				} else {
					// Gives the adapter the empty items list, so the shown list is cleared until
					// rows are parsed again.
					listAdapter.setItems((ArrayList) items);
			        listAdapter.notifyDataSetChanged();
				}
			}

		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
