/*
 * One chat row: the text, the side it belongs to, a raw send time and whether the time is shown.
 * getFormattedTime turns a time written as "Y-M-D h:m" into month, day, hour and minute with
 * Chinese unit characters between them, and passes any other form through unchanged.
 */
package com.galvetor.chat;

import android.text.TextUtils;

public class ChatMessage {

	private Integer avatarRes;
	private String time;
	private String content;
	private int side;
	private boolean showTime = true;

	public ChatMessage() {
	}

	public ChatMessage(String content, Integer avatarRes, String time,
			int side, boolean showTime) {
		this.content = content;
		this.avatarRes = avatarRes;
		this.time = time;
		this.side = side;
		this.showTime = showTime;
	}

	public boolean isShowTime() {
		return showTime;
	}

	public int getSide() {
		return side;
	}

	public String getContent() {
		return content;
	}

	public String getFormattedTime() {
		String fmtTime = "";
		if (TextUtils.isEmpty(time))
			return fmtTime;
		// Needs a space, a dash and a colon. For "Y-M-D h:m" the code splits into "Y-M-D" and
		// "h:m", keeps M and D from the date, and keeps h and m from the clock.
		if (time.indexOf(" ") != -1 && time.indexOf("-") != -1
				&& time.indexOf(":") != -1) {
			String[] parts = time.split(" ");
			String[] dateParts = parts[0].split("-");
			String[] clockParts = parts[1].split(":");
			fmtTime = dateParts[1] + "月" + dateParts[2] + "日" + " " + clockParts[0] + "时" + clockParts[1] + "分";
		} else {
			fmtTime = time;
		}
		return fmtTime;
	}
}
