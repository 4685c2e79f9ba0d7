/*
 * Opens the registration commit screen for one entry, passing its title, test time and booking id
 * as extras, then finishes the list activity.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RegistrationClickListener implements
		android.view.View.OnClickListener {
	final RegistrationAdapter adapter;
	private final PersonalInfo item;

	RegistrationClickListener(final RegistrationAdapter adapter,
			final PersonalInfo item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	public void onClick(View v) {
		Intent viewIntent = new Intent(adapter.context,RegistrationCommitActivity.class);
		viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		
		bundle.putString("ProjName", item.getNickname());
		bundle.putString("ProjDate", item.getBirthday());
		// The booking id is the item's name field.
		bundle.putString("bookId", item.getName());
		viewIntent.putExtras(bundle);
		adapter.context.startActivity(viewIntent);
	((Activity)adapter.context).finish();
	}
	
	
}
