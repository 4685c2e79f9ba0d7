package com.galvetor;

/**
 * A teacher of a class or lesson: id, name in title, image id in date and position in content,
 * all kept as text.
 */
public class TeacherItem {
	public String id;
	public String title;
	public String date;
	public String content;	
	final AppData owner;

	public TeacherItem(AppData owner) {
		this.owner = owner;
	}
}
