/*
 * Empties the app's preference, database, cache and internal-file directories, deleting everything
 * inside them recursively but keeping the directories themselves.
 */
package com.evvoza.chinesemooc.utils;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's own data: shared preferences, databases, cache and files.
 */
public class DataCleanManager {

	public static void cleanAllData(Context context) {
		Utils.clearSharedPreferences(context);
		File dataDir = context.getFilesDir().getParentFile();
		deleteFilesByDirectory(new File(dataDir, "shared_prefs"));
		deleteFilesByDirectory(context.getDatabasePath(Constants.DB_NAME).getParentFile());
		deleteFilesByDirectory(context.getCacheDir());
		deleteFilesByDirectory(context.getFilesDir());
	}

	private static void deleteFilesByDirectory(File directory) {
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				// Children are removed first because File.delete fails on a non-empty directory.
				// listFiles gives null for a missing path, which is skipped.
				if (file.isDirectory()) {
					deleteFilesByDirectory(file);
				}
				file.delete();
			}
		}
	}
}
