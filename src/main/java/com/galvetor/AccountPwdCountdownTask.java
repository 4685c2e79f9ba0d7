/*
 * Timer job that posts a what-3 tick to AccountPwdGet's handler on each run, until resending
 * becomes true.
 */
package com.galvetor;

import java.util.TimerTask;

/**
 * 验证码计时器
 */
class AccountPwdCountdownTask extends TimerTask {
	final AccountPwdGet activity;
	AccountPwdCountdownTask(AccountPwdGet activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (!activity.resending) {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
