/*
 * One survey entry with its id, name, dash-separated start and end dates and completed flag.
 */
package com.galvetor;

public class InvestigateItem {
	public String id;
	public String name;
	public String startDate;
	public String endDate;
	public String completedFlag; // 1表示已经填写，0表示未填写
	final AppData owner;

	public InvestigateItem(AppData owner) {
		this.owner = owner;
	}
}
