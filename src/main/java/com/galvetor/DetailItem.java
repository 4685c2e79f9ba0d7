package com.galvetor;

/**
 * A detail entry in which date and status are kept as text.
 */
public class DetailItem {
	public String title;
	public String content;
	public String date;
	public String status;
	final AppData owner;

	public DetailItem(AppData owner) {
		this.owner = owner;
	}
}
