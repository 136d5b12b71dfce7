/*
 * Static helpers for the app's Android screens. They build home category lists by pairing drawable
 * and string resource ids, and they store and read login and setting values in one preferences
 * file opened on first use. They also show short toasts, find the video download folder on
 * external storage, turn byte counts into size and speed text, map status flags to labels, and
 * check email syntax. Each preference method calls getSharePreferences first so that the shared
 * field mSpInstance is set before it is read. setLoginInfo writes six string keys, and the getters
 * read them back with defaults for missing keys.
 */
package com.evvoza.chinesemooc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.ClassesList;
import com.evvoza.chinesemooc.db.Login;
import com.evvoza.chinesemooc.model.HomeCate;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * Set once by getSharePreferences and then read directly by every preference method, so each
	 * of them must call that helper before touching this field.
	 */
	private static SharedPreferences mSpInstance;

	/**
	 * Icons and labels are paired by index, so both arrays must keep the same length and order;
	 * this version yields twelve categories.
	 */
	public static List<HomeCate> getAllHomeCategory() {

		List<HomeCate> homeCates = new ArrayList<HomeCate>();
		Integer[] resArray = new Integer[] { R.drawable.cate_computer,
				R.drawable.cate_lixue, R.drawable.cate_engineering,
				R.drawable.cate_law, R.drawable.cate_literature,
				R.drawable.cate_history, R.drawable.cate_economy,
				R.drawable.cate_education, R.drawable.cate_art,
				R.drawable.cate_medicine, R.drawable.cate_philosophy,
				R.drawable.cate_start };
		Integer[] stringArray = new Integer[] { R.string.cate_computer,
				R.string.cate_lixue, R.string.cate_engineering,
				R.string.cate_law, R.string.cate_literature,
				R.string.cate_history, R.string.cate_economy,
				R.string.cate_education, R.string.cate_art,
				R.string.cate_medicine, R.string.cate_philosophy, R.string.cate_start };
		// The bound comes from resArray, so a shorter stringArray would throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < resArray.length; i++) {
			HomeCate cate = new HomeCate(resArray[i], stringArray[i]);
			homeCates.add(cate);
		}
		return homeCates;
	}
	/**
	 * Same index pairing as getAllHomeCategory, limited to the first eight categories.
	 */
	public static List<HomeCate> getHomeCategory() {

		List<HomeCate> homeCates = new ArrayList<HomeCate>();
		Integer[] resArray = new Integer[] { R.drawable.cate_computer,
				R.drawable.cate_lixue, R.drawable.cate_engineering,
				R.drawable.cate_law, R.drawable.cate_literature,
				R.drawable.cate_history, R.drawable.cate_economy,
				R.drawable.cate_education};
		Integer[] stringArray = new Integer[] { R.string.cate_computer,
				R.string.cate_lixue, R.string.cate_engineering,
				R.string.cate_law, R.string.cate_literature,
				R.string.cate_history, R.string.cate_economy,
				R.string.cate_education};
		for (int i = 0; i < resArray.length; i++) {
			HomeCate cate = new HomeCate(resArray[i], stringArray[i]);
			homeCates.add(cate);
		}
		return homeCates;
	}

	/**
	 * equals is called on the constant, so a null argument gives false instead of throwing.
	 */
	public static boolean hasMore(String hasMoreStr) {

		return Constants.IS_HAS_MORE.equals(hasMoreStr) ? true : false;
	}

	/**
	 * Removes every key, including uid, so isLogin returns false afterwards and the playback and
	 * guide flags go back to their false defaults.
	 */
	public static void clearSharedPreferences(Context context) {

		getSharePreferences(context);
		// commit writes synchronously, blocking the calling thread until the file is saved.
		mSpInstance.edit().clear().commit();
	}

	public static void setUserLoginName(Context context, String username) {
		setStringPreferences("login_account", username, context);
	}

	public static void setStringPreferences(String key, String value,
			Context context) {

		getSharePreferences(context);
		mSpInstance.edit().putString(key, value).commit();
	}

	public static int getVersion(Context context) {

		getSharePreferences(context);
		// Returns 1 when "version" has never been stored.
		int version = mSpInstance.getInt("version", 1);
		return version;
	}

	/**
	 * Lazy and not synchronized; once the field is set, later calls ignore their context argument.
	 */
	private static SharedPreferences getSharePreferences(Context context) {

		if (mSpInstance == null) {
			mSpInstance = context.getSharedPreferences("prefernces",
					Context.MODE_PRIVATE);
		}
		return mSpInstance;
	}

	public static String getUserloginAccount(Context context) {

		getSharePreferences(context);
		// A missing key becomes an empty string, so callers never receive null.
		String userloginAccount = mSpInstance.getString("login_account", null);
		if (userloginAccount == null) {
			userloginAccount = "";
		}
		return userloginAccount;
	}

	public static void setBooleanPreferences(String key, boolean value,
			Context context) {

		getSharePreferences(context);
		mSpInstance.edit().putBoolean(key, value).commit();
	}

	public static void setIntPreferences(String key, int value, Context context) {

		getSharePreferences(context);
		mSpInstance.edit().putInt(key, value).commit();
	}

	public static String getUid(Context context) {

		getSharePreferences(context);
		// An absent uid becomes "0", which isLogin treats as logged out.
		String uid = mSpInstance.getString("uid", null);
		if (uid == null) {
			uid = "0";
		}
		return uid;
	}

	public static String getUsername(Context context) {

		getSharePreferences(context);
		String username = mSpInstance.getString("username", null);
		if (username == null) {
			username = "";
		}
		return username;
	}

	public static String getToken(Context context) {

		getSharePreferences(context);
		// A missing token also yields "0".
		String token = mSpInstance.getString("token", null);
		if (token == null) {
			token = "0";
		}
		return token;
	}

	public static String getSex(Context context) {

		getSharePreferences(context);
		// Only the two sex constants map to localized labels; an absent or unknown code returns
		// "".
		String sexNum = mSpInstance.getString("sex", null);
		String sexStr = "";

		if (Constants.SEX_MALE.equals(sexNum)) {
			sexStr = context.getResources().getString(R.string.male);
		} else if (Constants.SEX_FEMALE.equals(sexNum)) {
			sexStr = context.getResources().getString(R.string.female);
		}

		return sexStr;
	}

	public static boolean isLogin(Context context) {

		String uid = getUid(context);
		try {

			// Examples: "42" gives true; "0" or "-3" give false; non-numeric text such as "abc"
			// throws NumberFormatException, which is caught and yields false.
			if (Integer.valueOf(uid) > 0) {
				return true;
			}
		} catch (NumberFormatException e) {
		}
		return false;
	}

	public static String getIntro(Context context) {

		getSharePreferences(context);
		// Unlike the other string getters, this one returns null when the key is absent.
		String intro = mSpInstance.getString("intro", null);
		return intro;
	}

	public static void setLoginInfo(Context context, Login login) {
		// A null login is ignored, so any earlier stored values remain.
		if (login != null) {
			setLogin(login.getUid(), login.getToken(), login.getUsername(),
					login.getSex(), login.getIntro(), login.getAvatar_file(),
					context);
		}
	}

	public static String getAvatarUrl(Context context) {

		getSharePreferences(context);
		String avatarUrl = mSpInstance.getString("avatarUrl", null);
		// A missing avatar yields "0" rather than an empty string.
		if (avatarUrl == null) {
			avatarUrl = "0";
		}
		return avatarUrl;
	}

	private static void setLogin(String uid, String token, String username,
			String sex, String intro, String avatarUrl, Context context) {
		// Each call commits on its own, so saving a login costs six synchronous writes rather than
		// one batched edit.
		setStringPreferences("uid", uid, context);
		setStringPreferences("token", token, context);
		setStringPreferences("username", username, context);
		setStringPreferences("avatarUrl", avatarUrl, context);
		setStringPreferences("sex", sex, context);
		setStringPreferences("intro", intro, context);

	}

	public static void toastShow(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

	}

	public static void toastShow(Context context, int text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

	}

	public static boolean isUserSignupCourse(String signUp) {

		// Null or any value other than Constants.SIGNUP_COURSE gives false.
		return Constants.SIGNUP_COURSE.equals(signUp) ? true : false;
	}

	public static boolean isUserSignupCourse(ClassesList classlist) {
		// A null classlist gives false; otherwise the flag is logged and then compared like the
		// string overload.
		boolean isSignup = false;
		if (classlist != null) {
			Trace.i("classlist.getUser_is_signup() "
					+ classlist.getUser_is_signup());
			if (Constants.SIGNUP_COURSE.equals(classlist.getUser_is_signup())) {
				isSignup = true;
			}
		}

		return isSignup;
	}

	public static String getResouseString(Activity activity, int resId) {

		return activity.getResources().getString(resId);
	}

	public static String getDownloadFolderDir() {

		String dir = "";

		// Returns "" when external storage is not mounted. Otherwise it returns a path ending in
		// "/" for the ".video" folder under the storage root.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			dir = sdcardDir.getPath() + "/chinesemooc/.video/";
		}
		return dir;

	}

	public static boolean isWifi(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the active network is checked; no active network gives false.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	public static boolean createDownloadFolder() {
		return createFoler(getDownloadFolderDir());
	}

	/**
	 * mkdirs also creates missing parents. Success is judged by checking exists again rather than
	 * by the return value of mkdirs, so a folder that already existed counts as success.
	 */
	private static boolean createFoler(String path) {
		boolean isExists = true;
		File createPath = new File(path);
		if (!createPath.exists()) {
			createPath.mkdirs();
		}

		if (createPath.exists()) {
			Trace.i("createFoler" + createPath.getAbsolutePath());
		} else {
			isExists = false;
		}
		return isExists;

	}

	public static String getSdcardSize(Context mContext) {

		// Stays "0G" when FileSizeUtil reports no external memory; otherwise the total size is
		// formatted in gigabytes.
		String output = "0G";
		if (FileSizeUtil.externalMemoryAvailable()) {
			output = FileSizeUtil.formatFileSizeGigaBytes(FileSizeUtil
					.getTotalExternalMemorySize());
		}
		return output;
	}

	public static String getAvailableSdcardSize(Context mContext) {
		String output = "0G";
		if (FileSizeUtil.externalMemoryAvailable()) {
			output = FileSizeUtil.formatFileSizeGigaBytes(FileSizeUtil
					.getAvailableExternalMemorySize());
		}
		return output;
	}

	/**
	 * Computes the same value as getSdcardSize; its text feeds getSdcardSpacePBInt.
	 */
	public static String getTotalSdcardPBSize(Context mContext) {
		String output = "0G";
		if (FileSizeUtil.externalMemoryAvailable()) {
			output = FileSizeUtil.formatFileSizeGigaBytes(FileSizeUtil
					.getTotalExternalMemorySize());
		}
		return output;
	}

	public static String getVideoUsedSize() {
		String output;
		// Any exception while measuring or formatting the download folder gives "0G".
		try {
			output = FileSizeUtil.formatFileSizeGigaBytes(FileUtil
					.getFileSize(getDownloadFolderDir()));
		} catch (Exception e) {
			e.printStackTrace();
			output = "0G";
		}
		return output;
	}

	public static String getSdcardSpaceDesciption(Context mContext) {
		Resources res = mContext.getResources();
		String resStr = res.getString(R.string.sdcard_space_description);
		String desStr = String.format(resStr, getVideoUsedSize(),
				getAvailableSdcardSize(mContext));
		return desStr;
	}

	public static int getSdcardSpacePBInt(Context mContext) {
		// The text passes through StringUtil.removeLastChar and is parsed as a float, then
		// multiplied by 100 and truncated; "3.5" after removal gives 350. If the remaining text is
		// not a number, parseFloat throws NumberFormatException.
		int progress = (int) (Float
				.parseFloat(StringUtil
						.removeLastChar(getTotalSdcardPBSize(mContext))) * 100);

		return progress;
	}

	public static int getSdcardSpaceUsedPBInt(Context mContext) {
		// Uses the same ×100 scale as getSdcardSpacePBInt, so the used and total progress values
		// are comparable.
		int progress = (int) (Float.parseFloat(StringUtil
				.removeLastChar(getVideoUsedSize())) * 100);

		return progress;
	}

	/**
	 * Picks MB or KB. The bytes are first divided by 1048576, rounding up to two decimals, and any
	 * result above 1 is shown in MB: 3145728 gives "3.0MB". Otherwise the value is recomputed in
	 * KB: 1536 gives 0.01 MB, so the result is 1536/1024 = "1.5KB". Exactly 1048576 gives 1.0,
	 * which is not above 1, so it returns "1024.0KB".
	 */
	public static String bytes2kb(long bytes) {
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		String returnStr = "";
		if (returnValue > 1) {
			returnStr = (returnValue + "MB");
		} else {
			BigDecimal kilobyte = new BigDecimal(1024);
			returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
					.floatValue();
			returnStr = (returnValue + "KB");
		}
		return returnStr;
	}

	public static String getSpeed(long tempSize, long currentSize) {

		// The byte difference is divided by 3 before formatting: sizes 0 and 3072 give 1024, shown
		// as "1.0KB". A zero or negative difference returns "0KB", although the trace line still
		// formats the raw quotient.
		long speed = currentSize - tempSize;
		Trace.i("getSpeed " + speed + " currentsize  tempSize "
				+ bytes2kb(speed / 3));
		if (speed > 0)
			return bytes2kb(speed / 3);
		else
			return "0KB";
	}

	public static String getSystemVersion(Context mContext) {

		// Stays "" if the package lookup fails.
		String appVersion = "";
		PackageManager manager = mContext.getPackageManager();

		try {
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(),
					0);
			appVersion = info.versionName; // 版本名
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return appVersion;

	}

	public static boolean checkDownloadStatus(Context mContext) {

		boolean canStartDownload = false;
		Resources res = mContext.getResources();
		// With no storage it shows the insert-card toast and returns false. With storage and free
		// space it returns true. With storage but no space it shows the full-card toast and
		// returns false.
		if (!FileSizeUtil.externalMemoryAvailable()) {
			Utils.toastShow(mContext,
					res.getString(R.string.please_insert_sdcard));
		} else if (FileSizeUtil.isHaveSpace()) {
			canStartDownload = true;
		} else {
			Utils.toastShow(mContext, res.getString(R.string.sdcard_is_full));
		}

		return canStartDownload;

	}

	public static boolean getCellPlay(Context context) {
		getSharePreferences(context);
		// Defaults to false when unset; play_auto and guide use the same default.
		return mSpInstance.getBoolean("cell_play", false);
	}

	public static void setCellPlay(Context context, boolean value) {
		setBooleanPreferences("cell_play", value, context);
	}

	public static boolean getPlayAuto(Context context) {
		getSharePreferences(context);
		return mSpInstance.getBoolean("play_auto", false);
	}

	public static void setPlayAuto(Context context, boolean value) {
		setBooleanPreferences("play_auto", value, context);
	}

	public static String getCourseStatus(String status, Resources res) {
		String retStr = "";

		// A null status returns "". Unknown values fall to the default case and show the same
		// finished label as COURSE_STATUS_FINISHED.
		if (status != null) {
			switch (status) {
			case Constants.COURSE_STATUS_NO_START:
				retStr = res.getString(R.string.course_status_no_start);
				break;
			case Constants.COURSE_STATUS_DOING:
				retStr = res.getString(R.string.course_status_doing);
				break;
			case Constants.COURSE_STATUS_FINISHED:
				retStr = res.getString(R.string.course_status_finished);
				break;
			default:
				retStr = res.getString(R.string.course_status_finished);
				break;
			}
		}

		return retStr;
	}

	public static void setGuide(Context context, boolean value) {
		setBooleanPreferences("guide", value, context);
	}

	public static boolean getGuide(Context context) {
		getSharePreferences(context);
		return mSpInstance.getBoolean("guide", false);
	}
	
	public static boolean isCourseCollected(String isCollectedStr) {

		// Switching on a null string throws NullPointerException, unlike the equals-based checks
		// above; unrecognized values return false.
		switch (isCollectedStr) {
		case Constants.COURSE_NOT_COLLECTED:
		 return false;

		case Constants.COURSE_COLLECTED:
			return true;

		}

		return false;
	}
	
	public static boolean checkEmail(String email)
	{
 	boolean flag = false;
	try
	{
	String check = "^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
	Pattern regex = Pattern.compile(check);
	// A null email makes matcher throw NullPointerException, which the catch below turns into
	// false.
	Matcher matcher = regex.matcher(email);
	flag = matcher.matches();
	}
	catch(Exception e)
	{
	flag = false;
	}
	return flag;
	}
}
