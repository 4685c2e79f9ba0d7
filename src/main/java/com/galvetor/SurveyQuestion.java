package com.galvetor;

import java.util.ArrayList;

/**
 * A survey question with its id, type, text and answer; its options list starts
 * empty. The getters return the fields as stored.
 */
public class SurveyQuestion {
	public String  questionId;
	public String  questionType;
	public String  description;
	public String  answer;
	public ArrayList options = new ArrayList();
	
	public String getQuestionType(){
		return questionType;
	}
	
	public ArrayList getOptions(){
		return options;
	}
	
	public String getAnswer(){
		return answer;
	}
}
