/*
 * Joins string parts and drops a string's last character.
 */
package com.evvoza.chinesemooc.utils;

public class StringUtil {

	public static String combineString(String... parts) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			builder.append(part);
		}
		return builder.toString();
	}

	public static String removeLastChar(String str) {
		// Needs at least one character; an empty string makes substring throw.
		return str.substring(0, str.length() - 1);
	}
}
