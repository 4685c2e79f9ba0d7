/*
 * On click, hands control to the login activity's initAccount; which view was clicked does not
 * matter.
 */
package com.galvetor;

import android.view.View;
import android.view.View.OnClickListener;

class LoginActionListener implements OnClickListener {
	final LoginActivity activity;

	LoginActionListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.initAccount();
	}
}
