package com.galvetor;

import java.util.ArrayList;

/**
 * A survey result whose items list starts empty. The getters return the fields as stored.
 */
public class SurveyResult {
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
