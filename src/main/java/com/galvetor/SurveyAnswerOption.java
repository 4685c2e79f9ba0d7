package com.galvetor;

/**
 * One chosen option of a survey answer, with the text written for it.
 */
public class SurveyAnswerOption {
	public String option;
	public String text;
	final AppData owner;

	public SurveyAnswerOption(AppData owner) {
		this.owner = owner;
	}
}
