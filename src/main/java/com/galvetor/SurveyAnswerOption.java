package com.galvetor;

/**
 * An attachment entry with its title and content text.
 */
public class SurveyAnswerOption {
	public String title;
	public String content;
	final AppData owner;

	public SurveyAnswerOption(AppData owner) {
		this.owner = owner;
	}
}
