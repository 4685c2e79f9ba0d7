package com.galvetor;

/**
 * An attachment entry with its title and content text.
 */
public class AttachmentItem {
	public String title;
	public String content;
	final AppData owner;

	public AttachmentItem(AppData owner) {
		this.owner = owner;
	}
}
