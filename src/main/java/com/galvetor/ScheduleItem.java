package com.galvetor;

/**
 * One scheduled lesson of a class, all kept as text.
 */
public class ScheduleItem {
	public String paiKeId;
	public String teachDate;
	public String weekNumber;
	public String teachTime;
	public String classroom;
	public String leaveAudit;
	final AppData owner;

	public ScheduleItem(AppData owner) {
		this.owner = owner;
	}
}
