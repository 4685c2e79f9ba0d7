package com.galvetor;

/**
 * A teacher of a class or lesson, all kept as text.
 */
public class TeacherItem {
	public String teacherId;
	public String teacherName;
	public String imageId;
	public String position;	
	final AppData owner;

	public TeacherItem(AppData owner) {
		this.owner = owner;
	}
}
