package com.galvetor;

/**
 * One homework entry, passed to HomeworkHtmlShow when its row is clicked.
 */
public class HomeworkItem {
	public String title;
	public String content;
	final AppData owner;

	public HomeworkItem(AppData owner) {
		this.owner = owner;
	}
}
