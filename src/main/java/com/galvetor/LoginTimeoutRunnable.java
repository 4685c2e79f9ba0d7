/*
 * Ends a stalled login: closes and clears the shared progress dialog if one is open, then tells
 * the user to check the network and log in again.
 */
package com.galvetor;

import android.widget.Toast;

class LoginTimeoutRunnable implements Runnable {
	final LoginActivity activity;

	LoginTimeoutRunnable(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void run() {
		if (LoginActivity.progressDialog != null) {
			LoginActivity.progressDialog.dismiss();
			LoginActivity.progressDialog = null;
		}
		if (this.activity != null) {
			Toast.makeText(this.activity, "错误\r\n网络连接异常，请检查网络后重新登录", Toast.LENGTH_SHORT).show();
		}
	}
}
