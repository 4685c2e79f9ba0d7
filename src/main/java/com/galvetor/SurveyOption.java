package com.galvetor;

/**
 * An option of a survey question: its key, its label, isWritten "1" when it takes written text,
 * and that text. key, text and isWritten have getters, and value is read directly.
 */
public class SurveyOption {
	public String key;
	public String value;
	public String text;
	public String isWritten;


	public String getText(){
		return text;
	}

	public String getIsWritten(){
		return isWritten;
	}

	public String getKey(){
		return key;
	}

}
