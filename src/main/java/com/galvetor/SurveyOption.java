package com.galvetor;

/**
 * An option of a survey question: id is its key, name its label, content "1" when it takes
 * written text and url that text. id, url and content have getters, and name is read directly.
 */
public class SurveyOption {
	public String id;
	public String name;
	public String url;
	public String content;


	public String getUrl(){
		return url;
	}

	public String getContent(){
		return content;
	}

	public String getId(){
		return id;
	}

}
