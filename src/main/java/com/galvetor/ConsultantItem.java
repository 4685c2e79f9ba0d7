package com.galvetor;

/**
 * A consultant of a class or lesson, all kept as text.
 */
public class ConsultantItem {
	public String consultantId;
	public String consultantName;
	public String imageId;
	public String position;
	final AppData owner;

	public ConsultantItem(AppData owner) {
		this.owner = owner;
	}
}
