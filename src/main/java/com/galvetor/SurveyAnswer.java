package com.galvetor;

import java.util.ArrayList;

/**
 * A named category whose items list starts empty.
 */
public class SurveyAnswer {
	public String name;
	final AppData owner;
	public ArrayList items;

	public SurveyAnswer(AppData owner) {
		this.owner = owner;
		items = new ArrayList();
	}
}
