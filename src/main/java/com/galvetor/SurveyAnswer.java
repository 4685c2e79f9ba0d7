package com.galvetor;

import java.util.ArrayList;

/**
 * The answer to one survey question: the question id and the chosen options, which start empty.
 */
public class SurveyAnswer {
	public String questionId;
	final AppData owner;
	public ArrayList options;

	public SurveyAnswer(AppData owner) {
		this.owner = owner;
		options = new ArrayList();
	}
}
