package com.galvetor;

import android.graphics.Bitmap;

/**
 * A user to consult or chat with: id, avatar, name, position and the avatar's image id.
 */
public class ConsultInfo {
	public String userId;
	public Bitmap image;
	public String userName;
	public String position;
	public int iconId;
	final AppData owner;

	public ConsultInfo(AppData owner) {
		this.owner = owner;
	}
}
