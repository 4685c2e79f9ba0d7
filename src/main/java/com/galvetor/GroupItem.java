/*
 * A named group whose item list starts empty, linked to an AppData instance.
 */
package com.galvetor;

import java.util.ArrayList;

public class GroupItem {
	public String name;
	final AppData owner;
	ArrayList items;

	public GroupItem(AppData owner) {
		this.owner = owner;
		items = new ArrayList();
	}
}
