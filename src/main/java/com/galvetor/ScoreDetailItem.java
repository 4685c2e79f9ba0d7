package com.galvetor;

/**
 * One detail row of an exam result: a name with its value, both kept as plain text.
 */
public class ScoreDetailItem {
	public String name;
	public String value;
	final AppData owner;

	public ScoreDetailItem(AppData owner) {
		this.owner = owner;
	}
}
