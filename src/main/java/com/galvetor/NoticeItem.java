package com.galvetor;

/**
 * One notice of a user, as stored in the NOTICE table; loginName is the owner's login name.
 */
public class NoticeItem {
	public int id;
	public int noticeType;
	public int favorite;
	public int read;
	public String loginName;
	public String title;
	public String msg;
	public String sendTime;
	final AppData owner;

	public NoticeItem(AppData owner) {
		this.owner = owner;
	}
}
