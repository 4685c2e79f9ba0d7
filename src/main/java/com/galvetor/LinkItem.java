package com.galvetor;

/**
 * A title with its url; owner only links it to AppData.
 */
public class LinkItem {
	public String title;
	public String url;
	final AppData owner;

	public LinkItem(AppData owner) {
		this.owner = owner;
	}
}
