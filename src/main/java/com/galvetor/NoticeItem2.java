package com.galvetor;

/**
 * A teacher of a class or lesson: id, name in title, image id in date and position in content,
 * all kept as text.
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
