/*
 * Timer job posting message 5, which makes the first page's slideshow advance one image.
 */
package com.galvetor;

import java.util.TimerTask;

class FirstPageTimerTask extends TimerTask {
	final FirstPage owner;

	FirstPageTimerTask(FirstPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(5);
	}
}
