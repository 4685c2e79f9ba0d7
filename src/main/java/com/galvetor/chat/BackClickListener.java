/*
 * Closes the held ChatActivity by calling finish when the view it is attached to is clicked.
 */
package com.galvetor.chat;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final ChatActivity activity;

	BackClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}	
}
