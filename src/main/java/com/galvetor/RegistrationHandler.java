/*
 * Passes what-1 messages, whose obj is the raw projects response string, to
 * RegistrationActivity.parseProjects on the main thread.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

/**
 * 注册页handler，解析返回的项目数据
 */
class RegistrationHandler extends Handler {
	final RegistrationActivity activity;
	
	RegistrationHandler(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.parseProjects((String) msg.obj);
			break;
		}
	}
}
