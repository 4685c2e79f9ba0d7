package com.galvetor;

import android.graphics.Bitmap;

/**
 * A user's base information from getbaseinfo, with the avatar loaded from its icon id.
 */
public class BaseInfo {
	public String name;
	public String sex;
	public String grade;
	public String age;
	public String phone;
	public String address;
	public String school;
	public String remark;
	public String iconId;
	public Bitmap avatar;
	final AppData owner;

	public BaseInfo(AppData owner) {
		this.owner = owner;
	}
}
