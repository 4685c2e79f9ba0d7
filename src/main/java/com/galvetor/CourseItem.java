package com.galvetor;

import java.util.ArrayList;

/**
 * A class of the user. Unlike LessonItem its id is an int; items holds its teachers and
 * attachments its consultants, and both lists start empty.
 */
public class CourseItem {
	public String title;
	public int    id;
	public String date;
	public String content;
	public String author;
	public String type;
	public String status;
	final AppData owner;
	public ArrayList items;
	public ArrayList attachments;

	public CourseItem(AppData owner) {
		this.owner = owner;
		items = new ArrayList();
		attachments = new ArrayList();
	}
}
