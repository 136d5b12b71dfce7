/*
 * Reports total and free external-storage bytes from StatFs, formats byte counts as gigabytes, and
 * checks free space against a megabyte minimum.
 */
package com.evvoza.chinesemooc.utils;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Sizes of the external storage.
 */
public class FileSizeUtil {

	public static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getTotalExternalMemorySize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Bytes are blocks times block size; for example, 1,000,000 blocks of 4,096 bytes give
		// 4,096,000,000.
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}

	public static long getAvailableExternalMemorySize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}

	/**
	 * Gigabytes with the unit "G" last, for example "3.20G". US symbols keep the decimal point a
	 * dot, so Utils can parse the number once the unit is removed.
	 */
	public static String formatFileSizeGigaBytes(long size) {
		DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		// Divides by 2^30, so 536,870,912 bytes give "0.50G".
		return df.format(size / 1073741824.0) + "G";
	}

	/**
	 * True when at least IConfig.MINIMUM_SDCARD_SIZE megabytes are available.
	 */
	public static boolean isHaveSpace() {
		// Integer division turns bytes into whole megabytes, rounding down: 524,800,000 bytes
		// count as 500.
		return getAvailableExternalMemorySize() / 1048576 >= IConfig.MINIMUM_SDCARD_SIZE;
	}
}
