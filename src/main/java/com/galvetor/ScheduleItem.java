package com.galvetor;

/**
 * A record entry in which id, date and type are kept as text.
 */
public class ScheduleItem {
	public String id;
	public String title;
	public String content;
	public String date;
	public String author;
	public String type;
	final AppData owner;

	public ScheduleItem(AppData owner) {
		this.owner = owner;
	}
}
