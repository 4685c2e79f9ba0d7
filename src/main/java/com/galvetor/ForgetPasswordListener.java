/*
 * On click, opens AccountForget from the login screen with argument 2; the account counterpart
 * passes 1.
 */
package com.galvetor;

import android.view.View;
import android.view.View.OnClickListener;

class ForgetPasswordListener implements OnClickListener {
	final LoginActivity activity;

	ForgetPasswordListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		AccountForget.start(this.activity, 2);
	}
}
