/*
 * Measures file and folder sizes in bytes, formats them with B, KB, MB or GB units, and deletes
 * single paths.
 */
package com.evvoza.chinesemooc.utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileUtil {

	/**
	 * Bytes of all files under the folder, counted recursively; 0 when it does not exist.
	 */
	public static long getFileSize(String dir) throws Exception {
		long size = 0;
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				// Subfolders recurse. listFiles returns null for a missing path or a plain file,
				// so those contribute 0.
				size += file.isDirectory() ? getFileSize(file.getPath()) : file.length();
			}
		}
		return size;
	}

	/**
	 * Bytes of one file, or of everything under a folder.
	 */
	public static long getFilesSize(String path) throws Exception {
		File file = new File(path);
		return file.isDirectory() ? getFileSize(path) : file.length();
	}

	/**
	 * For example, 1,572,864 gives "1.50MB".
	 */
	public static String FormetFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		// Each unit starts at 1024 times the last: 1023 gives "1023B", and 1024 gives "1.00KB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1073741824) {
			return df.format(size / 1048576.0) + "MB";
		}
		return df.format(size / 1073741824.0) + "GB";
	}

	public static void deleteFile(String path) {
		if (path != null) {
			// The boolean result of delete is ignored, and a non-empty folder is not removed.
			new File(path).delete();
		}
	}
}
