package com.galvetor;

/**
 * A notice entry with id, title, date and content, all kept as text.
 */
public class NoticeItem2 {
	public String id;
	public String title;
	public String date;
	public String content;	
	final AppData owner;

	public NoticeItem2(AppData owner) {
		this.owner = owner;
	}
}
