/*
 * Keeps a static list of activities registered with addMain so that finishMain can later call
 * finish on each one still in the list.
 */
package com.evvoza.chinesemooc.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackControlUtil {
	private static List<Activity> activitymain = new ArrayList<Activity>();

	public static void removeMain(Activity activity) {
		activitymain.remove(activity);
	}

	public static void addMain(Activity activity) {
		activitymain.add(activity);
	}

	public static void finishMain() {

		for (Activity activity : activitymain) {
			activity.finish();
		}
	}

}
