package com.galvetor;

/**
 * A consultant of a class: title holds the id, content the name, date the image id and status
 * the position, all kept as text.
 */
public class ConsultantItem {
	public String title;
	public String content;
	public String date;
	public String status;
	final AppData owner;

	public ConsultantItem(AppData owner) {
		this.owner = owner;
	}
}
