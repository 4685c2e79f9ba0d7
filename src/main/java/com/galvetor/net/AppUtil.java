/*
 * Static helpers for dp-to-pixel sizing, parsing yyyy-MM-dd dates and checking connectivity
 * through the shared appContext. The unqualified Date here is java.sql.Date, so parseDate and
 * parseDateWithFormat return that type while parseUtilDate returns java.util.Date.
 */
package com.galvetor.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppUtil {

	/**
	 * Must be set before the network checks, which return false while it is null.
	 */
	public static Context appContext = null;

	public static int dipToPx(Context context, float dp) {
		if (null == context) {
			return 0;
		}
		float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round: 3dp at density 1.5 gives 4.5 + 0.5, so 5px.
		return (int) (dp * scale + 0.5f);
	}
	
	public static Date parseDate(String dateStr) {

		// A new format each call, in the default locale and time zone; it is lenient, so day 30 of
		// month 2 rolls into the next month instead of failing.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		Date date = null;
		try {
			java.util.Date tempDate = format.parse(dateStr);
			date = new Date(tempDate.getTime());
		} catch (ParseException e) {
			// On a bad string the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return date;
	}
	
	public static Date parseDateWithFormat(String dateStr, String format) {

		SimpleDateFormat sf = new SimpleDateFormat(format);
		Date date = null;
		try {
			java.util.Date tempDate = sf.parse(dateStr);
			date = new Date(tempDate.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public static java.util.Date parseUtilDate(String dateStr) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		java.util.Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * 检查网络，不可用时弹出提示。
	 */
	public static boolean checkNetworkWithToast() {
		// Returns false without a toast when appContext is unset; otherwise a toast shows only
		// when no network is available.
		if (appContext == null) {
			return false;
		}
		if (!isNetworkAvailable(appContext)) {
			Toast.makeText(
					appContext,
					"提示"
							+ "\r\n"
							+ "网络错误 !",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/**
	 * 断网回调不进行提示。
	 */
	public static boolean isNetworkConnected() {
		if (appContext == null) {
			return false;
		}
		if (!isNetworkAvailable(appContext)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Check if there is any connectivity
	 */
	public static boolean isNetworkAvailable(Context context) {
		// No connectivity service or no active network both count as offline; otherwise the active
		// network's availability is returned.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null) {
				return false;
			}
			return info.isAvailable();
		}
	}

}
