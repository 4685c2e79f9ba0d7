package com.galvetor;

import java.util.ArrayList;

/**
 * A lesson of one day. Its teachers and consultants start as empty lists, so callers can add to them
 * without a null check.
 */
public class LessonItem {
	public String paiKeId;
	public String classId;
	public String teachTime;
	public String className;
	public String leaveAudit;
	public String orgId2;
	public String classroom;
	final AppData owner;
	public ArrayList teachers;
	public ArrayList consultants;

	public LessonItem(AppData owner) {
		this.owner = owner;
		teachers = new ArrayList();
		consultants = new ArrayList();
	}
}
