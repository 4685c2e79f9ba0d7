package com.galvetor;

/**
 * One homework, evaluation or exam entry, passed to its detail screen when its row is clicked; id
 * is the paiKeId that the detail request sends.
 */
public class HomeworkItem {
	public String id;
	public String title;
	public String content;
	final AppData owner;

	public HomeworkItem(AppData owner) {
		this.owner = owner;
	}
}
