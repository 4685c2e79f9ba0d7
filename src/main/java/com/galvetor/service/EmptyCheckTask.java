/*
 * Timer task that exits the whole app once the stored user id is null or empty, which is the state
 * after logging out.
 */
package com.galvetor.service;

import android.text.TextUtils;

import com.galvetor.AppData;
import com.galvetor.App;

import java.util.TimerTask;

/*
 * 当退出登录后，用户数据信息被清空，若发现用户数据为空，则都可以退出应用；
 */
class EmptyCheckTask extends TimerTask {
	final GalveTorService service;

	EmptyCheckTask(GalveTorService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		if (TextUtils.isEmpty(AppData.userProfile.userId)) {
			App.getInstance().exitApp();
		}
	}
}
