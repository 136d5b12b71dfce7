/*
 * Holds compile-time configuration flags; as static final primitives and strings, they are inlined
 * into callers when compiled.
 */
package com.evvoza.chinesemooc.utils;

/**
 * 此类检管理各项配置
 * 
 */
public class IConfig {
	public static final boolean IS_DEBUG = true;
	public static final String APP = "1";
	public static final int MINIMUM_SDCARD_SIZE = 300;
	public static final String MODE = "2";
	public static final int VERSION = 1;
	public static final boolean reportCrash = true;
}
