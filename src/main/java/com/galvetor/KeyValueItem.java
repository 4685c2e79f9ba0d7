package com.galvetor;

/**
 * A key with its value; owner only links it to AppData.
 */
public class KeyValueItem {
	public String key;
	public String value;
	final AppData owner;

	public KeyValueItem(AppData owner) {
		this.owner = owner;
	}
}
