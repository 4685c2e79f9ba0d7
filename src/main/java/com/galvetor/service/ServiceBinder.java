/*
 * Binder returned from onBind so a bound client can reach the service instance directly.
 */
package com.galvetor.service;

import android.os.Binder;

public class ServiceBinder extends Binder {
	final GalveTorService service;
	public ServiceBinder(GalveTorService service) {
		this.service = service;
	}
	
	public GalveTorService getService() { // 返回服务
        return service;
    }
}
