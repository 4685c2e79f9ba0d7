/*
 * On click, opens AccountForget from the login screen with argument 1; the password counterpart
 * passes 2.
 */
package com.galvetor;

import android.view.View;
import android.view.View.OnClickListener;

class ForgetAccountListener implements OnClickListener {
	final LoginActivity activity;

	ForgetAccountListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		AccountForget.start(this.activity, 1);
	}
}
