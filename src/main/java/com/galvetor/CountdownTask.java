package com.galvetor;

import java.util.TimerTask;

/**
 * 找回账号验证码计时器: posts the countdown tick (what 3) to AccountNameHandler each second.
 */
class CountdownTask extends TimerTask {
	final AccountNameGet activity;

	CountdownTask(AccountNameGet activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Posts what 3 on each run until resending becomes true.
		if (!activity.resending) {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
