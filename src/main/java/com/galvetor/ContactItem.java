package com.galvetor;

/**
 * A name with its value, both kept as plain text.
 */
public class ContactItem {
	public String name;
	public String value;
	final AppData owner;

	public ContactItem(AppData owner) {
		this.owner = owner;
	}
}
