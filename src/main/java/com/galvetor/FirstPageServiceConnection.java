/*
 * On connection, casts the binder to ServiceBinder, starts its service and sets the owner's bound
 * flag, which each later connection checks before starting again; disconnection does nothing.
 */
package com.galvetor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galvetor.service.ServiceBinder;

class FirstPageServiceConnection implements ServiceConnection {
	
	final FirstPage owner;

	FirstPageServiceConnection(FirstPage owner) {
		this.owner = owner;
	}
	
	@Override
    public void onServiceConnected(ComponentName className,
            IBinder service) {
        // 服务连接后只启动一次
		if (!owner.bound) {
			ServiceBinder binder = (ServiceBinder) service;
			binder.getService().start();
			owner.bound = true;
		}
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // 服务断开绑定
    }
}
