/*
 * Handles message 1, whose obj is notice JSON text: if another app's activity is in front it posts
 * system notifications, otherwise it broadcasts an unread signal when any notices exist.
 */
package com.galvetor.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;

/**
 * 判断从顶向下活动是否是自己掌控的活动，若是，则不通知；否则，进行其他异构应用的全局通知；
 */
class TopActivityHandler extends Handler {
	final GalveTorService service;

	TopActivityHandler(GalveTorService service){
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
        switch(msg.what) {
		case 1:
			ActivityManager am = (ActivityManager)service.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1); 
	
		    // Only the topmost task is requested; an empty package name is treated like another
		    // app.
		    String packageName = tasks.get(0).topActivity.getPackageName();
		    if (TextUtils.isEmpty(packageName) || !packageName.equals(service.getPackageName())) {
		    	service.showNotices((String)msg.obj); // 聚合展示通知；
		    } else {
		    	int count = service.countNotices((String)msg.obj);
		    	// A count of 0, which includes unparsable text, sends no broadcast.
		    	if (count > 0) {
		    		Intent i = new Intent("GALVETOR_BROADCAST_HAVEUAREAD_NOTICE");
		    		service.sendBroadcast(i);
		    	}
		    }
			break;
		default:
			break;
		}
    }
}
