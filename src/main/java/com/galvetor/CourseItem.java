package com.galvetor;

import java.util.ArrayList;

/**
 * A class of the user. Unlike LessonItem its class id is an int, and its teachers and
 * consultants lists start empty.
 */
public class CourseItem {
	public String className;
	public int    classId;
	public String endDate;
	public String startDate;
	public String classroom;
	public String status;
	public String nextTime;
	final AppData owner;
	public ArrayList teachers;
	public ArrayList consultants;

	public CourseItem(AppData owner) {
		this.owner = owner;
		teachers = new ArrayList();
		consultants = new ArrayList();
	}
}
