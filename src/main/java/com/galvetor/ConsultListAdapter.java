package com.galvetor;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One text row per contact, in AppData.cachedList order, so a row's position is the contact's index.
 */
public class ConsultListAdapter extends ArrayAdapter<String> {
	public ConsultListAdapter(Context context, ArrayList<String> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}
}
