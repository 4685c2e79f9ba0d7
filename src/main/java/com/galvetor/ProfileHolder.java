/*
 * Empty holder linked to an AppData instance, with no data of its own.
 */
package com.galvetor;

public class ProfileHolder {
	final AppData owner;

	public ProfileHolder(AppData owner) {
		this.owner = owner;
	}
}
