/*
 * Shows and dismisses a modal progress dialog: getProgressDialog shows an indeterminate,
 * non-cancelable one titled loading, and dissmissDialog dismisses it only when non-null and
 * showing.
 */
package com.evvoza.chinesemooc.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {
	/**
	 * 加载中
	 */
	public static ProgressDialog getProgressDialog(Context context) {
		ProgressDialog progressDialog = ProgressDialog.show(context, "加载中", "", true, false);
		return progressDialog;
	}

	public static void dissmissDialog(ProgressDialog progressDialog) {
		if (progressDialog != null) {
			Trace.d("dissmissDialog " + progressDialog.isShowing());
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		}

	}
}
