/*
 * Wraps android.util.Log so most messages go under the fixed tag "cmooc". Only e(tag, msg, e) uses
 * the caller's tag as given, d(tag, msg) appends it after "cmooc", and e(tag, msg) and i(tag, msg)
 * drop it.
 */
package com.evvoza.chinesemooc.utils;

import android.util.Log;

public class Trace {

	private final static String TAG = "cmooc";

	public static final void e(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}

	public static final void e(String tag, String msg) {
		Log.e(TAG, msg);
	}

	public static final void e(String msg) {
		Log.e(TAG, msg);
	}

	public static final void e(Throwable e) {
		Log.e(TAG, "", e);
	}

	public static final void d(String tag, String msg) {
		Log.d(TAG + " " + tag, msg);
	}

	public static final void d(String msg) {
		Log.d(TAG, msg);
	}

	public static final void d(Throwable e) {
		Log.d(TAG, "", e);
	}

	public static final void i(String tag, String msg) {
		Log.i(TAG, msg);
	}

	public static final void i(String msg) {
		Log.i(TAG, msg);
	}

}
