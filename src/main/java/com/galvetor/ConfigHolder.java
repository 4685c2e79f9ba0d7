/*
 * Empty holder linked to an AppData instance; it keeps no data of its own.
 */
package com.galvetor;

public class ConfigHolder {
	final AppData owner;

	public ConfigHolder(AppData owner) {
		this.owner = owner;
	}
}
