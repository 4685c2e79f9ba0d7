/*
 * Tells whether a click comes too soon after the last accepted one.
 */
package com.galvetor.net;

public class ClickThrottle {
	
	private long lastClickTime;
	private long intervalMillis = 1500L;
	
	public void setInterval(long intervalMillis) {
		this.intervalMillis = intervalMillis;
	}
	
	/**
	 * Only accepted clicks update lastClickTime, so rapid taps do not extend the window: with 1500
	 * ms, clicks at 0, 1000 and 1600 ms give false, true, false.
	 */
	public boolean isFrequentClick() {
		long calcTime = System.currentTimeMillis();
		if (calcTime - lastClickTime < intervalMillis) {
			return true;
		} else {
			lastClickTime = calcTime;
			return false;
		}
	}
}
