/*
 * Timer task that, while the network is connected, requests notices for the current user id and
 * passes the service's handler to that request.
 */
package com.galvetor.service;

import com.galvetor.AppData;
import com.galvetor.ApiClient;
import com.galvetor.net.AppUtil;

import java.util.TimerTask;

/**
 * 用户登录后，从后台取到通知的任务；
 *
 */
class NoticePollTask extends TimerTask {
	final GalveTorService service;

	NoticePollTask(GalveTorService service) {
		this.service = service;
	}

	@Override
	public void run(){
		if (AppUtil.isNetworkConnected()){ // 若网络可用，处理接下来的业务；
		    ApiClient.requestNotices(service.handler, AppData.userProfile.userId);
		}
    }
}
