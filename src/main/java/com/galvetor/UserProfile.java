/*
 * A user's identity, login credentials and settings, session token, role and school, kept as plain
 * public fields; AppData holds one shared instance.
 */
package com.galvetor;

public class UserProfile {
	public String userId;
	public String userName;
	public String loginName;
	public String loginPwd;
	public int loginType;
	public int autoLogin;
	public int loginState;
	public String deviceType;
	public String name;
	public String account;
	public String token;
	public int role;
	public int schoolId;
	public String schoolName;
	final AppData owner;

	public UserProfile(AppData owner) {
		this.owner = owner;
	}
}
