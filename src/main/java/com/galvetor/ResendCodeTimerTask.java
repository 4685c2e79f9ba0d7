/*
 * On each timer run, posts countdown tick 1 to the screen's handler until codeSent becomes true.
 */
package com.galvetor;

import java.util.TimerTask;

class ResendCodeTimerTask extends TimerTask {

	final MyAngliPwdActivity activity;

	ResendCodeTimerTask(MyAngliPwdActivity myangliPwdActivity) {
		this.activity = myangliPwdActivity;
	}

	@Override
	public void run() {
		if (!this.activity.codeSent) {
			this.activity.handler.sendEmptyMessage(1);
		}
	}
}
