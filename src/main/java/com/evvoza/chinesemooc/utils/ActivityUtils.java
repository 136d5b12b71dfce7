/*
 * Builds and starts the app's navigation intents through static helpers, so callers pass a Context
 * or Activity plus ids instead of assembling intents themselves. Most helpers call startActivity
 * and return at once. The Activity overloads and the download helpers use startActivityForResult
 * with the request codes declared here, so the calling activity's onActivityResult receives the
 * answer under that code. Extras are stored under keys from Constants or under matching literals,
 * and the opened screen must read the same keys.
 */
package com.evvoza.chinesemooc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.activity.AllCategoryActivity;
import com.evvoza.chinesemooc.activity.CategoryActivity;
import com.evvoza.chinesemooc.activity.CourseCollectionActivity;
import com.evvoza.chinesemooc.activity.CourseDetailsActivity;
import com.evvoza.chinesemooc.activity.CoursePlayActivity;
import com.evvoza.chinesemooc.activity.CoursesListActivity;
import com.evvoza.chinesemooc.activity.DownloadListActivity;
import com.evvoza.chinesemooc.activity.DownloadedSectionsListActivity;
import com.evvoza.chinesemooc.activity.DownloadingListActivity;
import com.evvoza.chinesemooc.activity.ForgetPasswdActivity;
import com.evvoza.chinesemooc.activity.HomeActivity;
import com.evvoza.chinesemooc.activity.LoginActivity;
import com.evvoza.chinesemooc.activity.LoginRegisterActivity;
import com.evvoza.chinesemooc.activity.MainTableActivity;
import com.evvoza.chinesemooc.activity.MyWebViewActivity;
import com.evvoza.chinesemooc.activity.ProfileActivity;
import com.evvoza.chinesemooc.activity.RecentlyPlayActivity;
import com.evvoza.chinesemooc.activity.RegisterActivity;
import com.evvoza.chinesemooc.activity.SearchActivity;
import com.evvoza.chinesemooc.activity.SearchResultActivity;
import com.evvoza.chinesemooc.activity.SettingActivity;
import com.evvoza.chinesemooc.activity.StudyResultActivity;
import com.evvoza.chinesemooc.db.CoursePlayDetail;
import com.evvoza.chinesemooc.db.SectionDownload;

public class ActivityUtils {
	/**
	 * Request codes handed to startActivityForResult; a caller's onActivityResult matches its
	 * requestCode against these values.
	 */
	public static  final  int DOWNLOAD_LIST_REQUEST_CODE = 10001;
	public static  final  int DOWNLOADED_COURSE_LIST_REQUEST_CODE = 10003;
	public static  final  int LOGIN_REQUEST_CODE = 10004;
	public static  final  int REGISTER_REQUEST_CODE = 10005;
	public static  final  int LOGIN_REGISTER_REQUEST_CODE = 10006;
	public static  final  int THIRT_PART_REQUEST_CODE = 10007;


	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing MainTableActivity in the
	 * task, so the back stack is cut back to it rather than growing.
	 */
	public static void mainTableActivty(Context context) {
		Intent intent = new Intent(context, MainTableActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}

	/**
	 * Same clear-top behaviour as mainTableActivty, applied to HomeActivity.
	 */
	public static void homeActiviy(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}

	public static void courseListActiviy(Context context) {
		Intent intent = new Intent(context, CoursesListActivity.class);

		context.startActivity(intent);

	}
	public static void loginActiviy(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
		
	}
	
	/**
	 * This overload is chosen over the Context one whenever the argument's static type is
	 * Activity, because Activity is the more specific type; the answer comes back under
	 * LOGIN_REQUEST_CODE.
	 */
	public static void loginActiviy(Activity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
	}
	

	public static void registerActiviy(Context context) {
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
		
	}
	
	/**
	 * As with loginActiviy, an Activity argument selects this overload, and the answer returns
	 * under REGISTER_REQUEST_CODE.
	 */
	public static void registerActiviy(Activity activity) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		activity.startActivityForResult(intent, REGISTER_REQUEST_CODE);
	}

	public static void studyResultActiviy(Context context) {
		Intent intent = new Intent(context, StudyResultActivity.class);
		context.startActivity(intent);
		
	}
	public static void courseCollectionActiviy(Context context) {
		Intent intent = new Intent(context, CourseCollectionActivity.class);
		context.startActivity(intent);
		
	}
	public static void recentlyPlayActiviy(Context context) {
		Intent intent = new Intent(context, RecentlyPlayActivity.class);
		context.startActivity(intent);
		
	}
	public static void settingActiviy(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
		
	}
	public static void profileActiviy(Context context) {
		Intent intent = new Intent(context, ProfileActivity.class);
		context.startActivity(intent);
		
	}
	
	public static void allCategoryActiviy(Context context) {
		Intent intent = new Intent(context, AllCategoryActivity.class);
		context.startActivity(intent);
		
	}
	/**
	 * The literal key "videoid" equals Constants.VIDEOID, so a reader using that constant finds
	 * this value; this overload sends no category name.
	 */
	public static void categoryActiviy(Context context,String videoID) {
		Intent intent = new Intent(context, CategoryActivity.class);
		intent.putExtra("videoid", videoID);
		context.startActivity(intent);
		
	}
	/**
	 * Adds the category name under "cate_name", which equals Constants.CATE_NAME, on top of the
	 * one-argument form's extra.
	 */
	public static void categoryActiviy(Context context,String videoID,String catName) {
		Intent intent = new Intent(context, CategoryActivity.class);
		intent.putExtra("videoid", videoID);
		intent.putExtra("cate_name", catName);
		context.startActivity(intent);
		
	}

	
	/**
	 * Opens playback by course ids; coursePlayActivity below opens the same screen from a
	 * downloaded section instead.
	 */
	public static void coursePlayActiviy(Context context, String kvideoId,	String classid) {
		Intent intent = new Intent(context, CoursePlayActivity.class);
		intent.putExtra(Constants.KVIDEOID, kvideoId);
		intent.putExtra(Constants.CLASSESID, classid);
		context.startActivity(intent);
	}
	public static void webviewActiviy(Context context, String url) {
		Intent intent = new Intent(context, MyWebViewActivity.class);
		intent.putExtra(Constants.URL, url);
		context.startActivity(intent);
	}
	public static void webviewActiviy(Context context, String url, String tittle) {
		Intent intent = new Intent(context, MyWebViewActivity.class);
		intent.putExtra(Constants.URL, url);
		// The literal "web_tittle_str" equals Constants.WEB_TITTLE_STR; the one-URL overload sends
		// no title extra.
		intent.putExtra("web_tittle_str", tittle);
		context.startActivity(intent);
	}

	public static void courseDetailActiviy(Context context, String kvideoid, final String kvideoName) {
		Intent intent = new Intent(context, CourseDetailsActivity.class);
		intent.putExtra(Constants.KVIDEOID, kvideoid);
		intent.putExtra(Constants.KVIDEO_NAME, kvideoName);
		context.startActivity(intent);
		
	}

	/**
	 * The section object travels as an intent extra, so SectionDownload must fit one of
	 * Intent.putExtra's overloads, such as Parcelable or Serializable.
	 */
	public static void coursePlayActivity(Context context, SectionDownload section) {
		Intent intent = new Intent(context, CoursePlayActivity.class);
		intent.putExtra(Constants.SECTION_DOWNLOAD, section);
		context.startActivity(intent);
		
	}
	
	/**
	 * Uses DOWNLOADED_COURSE_LIST_REQUEST_CODE, the same 10003 as downloadedSectionListActivity,
	 * so onActivityResult cannot tell these two screens apart by request code alone.
	 */
	public static void downloadingListActivity(Activity activity) {
		Intent intent = new Intent(activity, DownloadingListActivity.class);
		activity.startActivityForResult(intent, DOWNLOADED_COURSE_LIST_REQUEST_CODE);
		
	}
	

	public static void searchActivity(Context context) {
		Intent intent = new Intent(context, SearchActivity.class);
		context.startActivity(intent);
	}
	public static void searchResultActivity(Context context, String key) {
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra(Constants.KEYWORDSTR, key);
		context.startActivity(intent);
	}

	/**
	 * The parameter is an Activity despite its name, since startActivityForResult is only
	 * available on one.
	 */
	public static void downloadedSectionListActivity(Activity context, String kvideoid) {
		Intent intent = new Intent(context, DownloadedSectionsListActivity.class);
		intent.putExtra(Constants.KVIDEOID, kvideoid);
		context.startActivityForResult(intent, DOWNLOADED_COURSE_LIST_REQUEST_CODE);
	}


	public static void forgetPasswdActivity(Context context) {
		Intent intent = new Intent(context, ForgetPasswdActivity.class);
		context.startActivity(intent);
		
	}

	public static void loginRegisterActivity(Activity activity) {
		Intent intent = new Intent(activity, LoginRegisterActivity.class);
		activity.startActivityForResult(intent, LOGIN_REGISTER_REQUEST_CODE);
		// overridePendingTransition has to follow the start call; it sets R.anim.pop_up as the
		// entering animation, and 0 means no exit animation for the current screen.
		activity.overridePendingTransition(R.anim.pop_up, 0);
	}

	/**
	 * Unlike the other for-result helpers, the caller picks the request code; course_id goes under
	 * Constants.CLASS_ID ("classid"), a different key from the Constants.CLASSESID ("classesid")
	 * used by coursePlayActiviy.
	 */
	public static void downloadListActivity(Activity context, int requestcode, String course_id, String kvideoId, CoursePlayDetail coursePlayDetail) {
		Intent intent = new Intent(context, DownloadListActivity.class);
		intent.putExtra(Constants.CLASS_ID, course_id);
		intent.putExtra(Constants.KVIDEOID, kvideoId);
		intent.putExtra(Constants.COURSE, coursePlayDetail);
		context.startActivityForResult(intent, requestcode);
	}
}
