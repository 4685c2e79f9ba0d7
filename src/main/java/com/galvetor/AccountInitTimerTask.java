/*
 * Timer job that asks the owner's handler for message 3, but only while the owner is not
 * resending.
 */
package com.galvetor;

import java.util.TimerTask;

class AccountInitTimerTask extends TimerTask {
	final AccountInitTwo owner;

	AccountInitTimerTask(AccountInitTwo owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.resending)
			owner.handler.sendEmptyMessage(3);
	}
}
