/*
 * Static store shared across the app: lists of sections, news, slideshow items and cached entries,
 * one instance each of the holders below, and the first-run and syncing flags.
 */
package com.galvetor;

import java.util.ArrayList;

public class AppData {
	public static ArrayList sectionList = new ArrayList();
	public static ArrayList newsList = new ArrayList();
	public static ArrayList galleryItems = new ArrayList();
	public static ArrayList cachedList = new ArrayList();
	
	/**
	 * Each holder gets a fresh AppData instance only because its constructor needs one.
	 */
	public static ConfigHolder configHolder = new ConfigHolder(new AppData());
	public static UserProfile userProfile = new UserProfile(new AppData());
	public static BaseInfo baseInfo = new BaseInfo(new AppData());
	public static InvestigateItem investigateData = new InvestigateItem(new AppData());
	public static ProfileHolder profileHolder = new ProfileHolder(new AppData());
	
	public static boolean isFirstRun = true;
	public static boolean isSyncing = false;
}
