/*
 * Keeps a singleton list of activities so that exitApp can finish each registered one and then end
 * the process.
 */
package com.galvetor;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * 
 */
public class App extends Application {

	private List activities = new LinkedList();
	private static App instance = null;

	private App() {
	}

	// 单例模式中获取唯一的App实例
	public static synchronized App getInstance() {
		if (null == instance) {
			instance = new App();
		}
		return instance;
	}

	// 添加Activity到容器中
	public void addActivity(Activity activity) {
		// BaseActivity.onDestroy removes them again.
		activities.add(activity);
	}

	// 从容器中移除已销毁的Activity
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	// 遍历所有Activity并finish
	public void exitApp() {
		try {
			for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
				Activity activity = (Activity) iterator.next();
				// Null entries in the list are skipped.
				if (null != activity) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Because System.exit runs in finally, the process ends even if finishing some
			// activity throws.
			System.exit(0);
		}
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Asks for garbage collection only after the base low-memory handling has run.
		System.gc();
	}
}
