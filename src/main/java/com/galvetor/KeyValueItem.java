package com.galvetor;

/**
 * A title with its url; owner only links it to AppData.
 */
public class KeyValueItem {
	public String title;
	public String url;
	final AppData owner;

	public KeyValueItem(AppData owner) {
		this.owner = owner;
	}
}
