package com.galvetor;

import java.util.ArrayList;

/**
 * A named category whose items list starts empty.
 */
public class CategoryItem {
	public String name;
	final AppData owner;
	public ArrayList items;

	public CategoryItem(AppData owner) {
		this.owner = owner;
		items = new ArrayList();
	}
}
