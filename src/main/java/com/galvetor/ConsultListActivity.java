/*
 * Lists consult contacts. loadItems turns every ConsultInfo in AppData.cachedList into a
 * "name[position]" string and hands the list to a ConsultListAdapter. Row taps go to a
 * ConsultListItemClickListener given this activity, and the return button finishes.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

public class ConsultListActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton returnButton;
	private ListView listView;
	ConsultListAdapter adapter;

	public static void start(Context context) {
		context.startActivity(new Intent(context, ConsultListActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultlist);
		initViews();
		loadItems();
		setListeners();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview_parent);
		returnButton = (ImageButton) findViewById(R.id.bt_return);
	}

	/**
	 * cachedList must be a non-null list of ConsultInfo. Each row is userName + "[" + position + "]",
	 * so userName "Math" with position "12" gives "Math[12]".
	 */
	private void loadItems() {
		ArrayList<String> list = new ArrayList<String>();
		// The cast is unchecked: an element of another type fails with ClassCastException inside
		// this loop.
		for (ConsultInfo consultInfo : (ArrayList<ConsultInfo>) AppData.cachedList) {
			list.add(consultInfo.userName + "[" + consultInfo.position + "]");
		}
		// The adapter gets strings built now, so later changes to cachedList do not reach this
		// screen until it is created again.
		adapter = new ConsultListAdapter(this, list);
		listView.setAdapter(adapter);
	}

	private void setListeners() {
		listView.setOnItemClickListener(new ConsultListItemClickListener(this));
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_return:
			this.finish();
			break;
		default:
			break;
		}
	}
}
