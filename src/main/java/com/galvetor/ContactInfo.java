package com.galvetor;

/**
 * A contact record; id, url and content have getters, and name is read directly.
 */
public class ContactInfo {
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
