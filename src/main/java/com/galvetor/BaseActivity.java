/*
 * Every screen built on this base is added to the static activityStack in onCreate and taken out
 * of both that list and the App registry in onDestroy. currentActivity is set on both create and
 * resume.
 */
package com.galvetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens: it forces portrait, tracks the current activity and records every live one
 * in activityStack.
 */
public class BaseActivity extends Activity {
	public static Activity currentActivity;
	
	public static List activityStack = new ArrayList();
	static Method cachedMethod = null;
	public String className = getClass().getSimpleName();
	public boolean orientationLocked = true;
	
	protected AlertDialog dialog = null;
	
	/**
	 * Subclass hook, called from onCreate after super.onCreate and after currentActivity is set,
	 * but before this activity joins activityStack.
	 */
	public void init(){
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity.currentActivity = this;
		init();
		// activityStack is public and static, so it is rebuilt here if something set it to null.
		if(activityStack == null){
			activityStack = new ArrayList();
		}
		// onDestroy removes the entry again.
		activityStack.add(this);
	}	
	@Override
	protected void onDestroy() {
		activityStack.remove(this);
		// List.remove leaves the App registry unchanged when this activity was never added to it.
		App.getInstance().removeActivity(this);
		super.onDestroy();
	}	
	@Override
	protected void onPause() {
		super.onPause();
	}	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}	
	@Override
	protected void onResume() {
		// The orientation is requested only when it differs from portrait.
		if(this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}		
		super.onResume();
		// Set again on resume, so currentActivity follows the screen that returns to the front,
		// not just the last one created.
		BaseActivity.currentActivity = this;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
