package com.galvetor;

import java.util.ArrayList;

/**
 * A survey question: code is its id, title its type, date its text and status its answer; items
 * holds its options and starts empty. The getters return the fields as stored.
 */
public class SurveyQuestion {
	public String  code;
	public String  title;
	public String  date;
	public String  status;
	public ArrayList items = new ArrayList();
	
	public String getTitle(){
		return title;
	}
	
	public ArrayList getItems(){
		return items;
	}
	
	public String getStatus(){
		return status;
	}
}
