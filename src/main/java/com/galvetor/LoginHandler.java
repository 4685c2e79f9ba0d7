/*
 * Receives login-screen results on the handler's thread: what 1 carries the login reply body, what
 * 2 an advert list, and what 3 is a signal to read the shared news list. Results are stored in
 * static fields of AppData and LoginActivity instead of being returned. Failed logins close the
 * static progress dialog so the user can try again.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Message.Code picks the branch; codes other than "1", "2" and "3" change nothing and
			// leave the dialog up.
			String code = ApiClient.getNestedString((String) message.obj, "Message", "Code");
			if (code.equals("1")) {
				// isSyncing keeps a repeated success reply from running the entry steps twice;
				// enterAppIfOnline clears it when it cannot enter, so a later login can.
				if (AppData.isSyncing) break;
				AppData.isSyncing = true;
				// The profile is saved before this reply's UId and UName are copied into it.
				LoginActivity.accountManager.saveUserInfo(AppData.userProfile);
				AppData.userProfile.userId = ApiClient.getNestedString((String) message.obj, "Content", "UId");
				AppData.userProfile.userName = ApiClient.getNestedString((String) message.obj, "Content", "UName");
				this.activity.enterAppIfOnline();
				LoginActivity.accountManager.saveUserId(AppData.userProfile.userId);
			} else if (code.equals("2")) {
				Toast.makeText(this.activity, "错误\r\n用户名不存在", Toast.LENGTH_SHORT).show();
				if (LoginActivity.progressDialog != null) {
					LoginActivity.progressDialog.dismiss();
					LoginActivity.progressDialog = null;
				}
			} else if (code.equals("3")) {
				Toast.makeText(this.activity, "错误\r\n密码错误", Toast.LENGTH_SHORT).show();
				if (LoginActivity.progressDialog != null) {
					LoginActivity.progressDialog.dismiss();
					LoginActivity.progressDialog = null;
				}
			}
			break;
		case 2:
			if (message.obj != null) {
				// A null list leaves the previous gallery items and advertsLoaded as they were.
				AppData.galleryItems = (ArrayList) message.obj;
				LoginActivity.advertsLoaded = true;
			}
			break;
		case 3:
			// With an empty news list or no activity, newsLoaded and newsImage stay unchanged.
			if ((AppData.newsList.size() > 0)&&(this.activity != null)) {
				// Each pass overwrites newsImage, so with three items it ends up holding the third
				// item's image.
				for (Object item : AppData.newsList) {
					LoginActivity.newsImage = ((ThumbnailItem) item).image;
				}
				LoginActivity.newsLoaded = true;
			}
			break;
		}
	}
}
