package com.galvetor;

import java.util.ArrayList;

/**
 * A listing entry. Its items and attachments start as empty lists, so callers can add to them
 * without a null check.
 */
public class LessonItem {
	public String id;
	public String title;
	public String date;
	public String content;
	public String author;
	public String type;
	public String status;
	final AppData owner;
	public ArrayList items;
	public ArrayList attachments;

	public LessonItem(AppData owner) {
		this.owner = owner;
		items = new ArrayList();
		attachments = new ArrayList();
	}
}
