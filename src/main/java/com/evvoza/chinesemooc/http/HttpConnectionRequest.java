/*
 * Builds the form parameter sets sent with each server request. Each public builder starts from
 * addBassParams, which supplies mode, version "1" and a fresh apikey, or from addTokenParams,
 * which also appends the stored login token, then adds its own request fields. The token lookup
 * reads the static context, and only the constructor sets it, so an instance must be created with
 * an Activity before any token-based builder runs. Every call returns a new RequestParams, and
 * none of these methods touch the static params field.
 */
package com.evvoza.chinesemooc.http;

import android.app.Activity;
import android.util.Base64;

import com.evvoza.chinesemooc.utils.IConfig;
import com.evvoza.chinesemooc.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.util.Random;

public class HttpConnectionRequest {
	public static RequestParams params;
	/**
	 * Shared across all instances: the Activity passed to the most recent constructor is the one
	 * addTokenParams uses for the token lookup.
	 */
	public static Activity context;

	public HttpConnectionRequest(Activity context) {
		HttpConnectionRequest.context = context;
	}

	/**
	 * Common base for every request, called once per builder so each request carries its own newly
	 * drawn apikey value.
	 */
	private static RequestParams addBassParams() {
		RequestParams params = new RequestParams();
		params.add("mode", IConfig.MODE);
		params.add("ver", "1");
		params.add("apikey", getBase64Code());
		return params;
	}

	/**
	 * Layers the token on top of the base set; the course detail, sign-up, learning, category,
	 * study result, user info and search result builders start here.
	 */
	private static RequestParams addTokenParams() {
		RequestParams params = addBassParams();
		params.add("mode", IConfig.MODE);
		params.add("ver", "1");
		params.add("token", Utils.getToken(context));
		return params;
	}

	/**
	 * start_num and select_num are passed through as strings with no range or format check.
	 */
	public static RequestParams homeCateParams(String start_num, String select_num) {
		RequestParams params = addBassParams();
		params.add("start_num", start_num);
		params.add("select_num", select_num);
		return params;
	}

	public static RequestParams allCateParams() {
		RequestParams params = addBassParams();
		return params;
	}

	public static RequestParams homeCateListParams(String start_num, String select_num) {
		RequestParams params = addBassParams();
		params.add("start_num", start_num);
		params.add("select_num", select_num);
		return params;
	}

	public static RequestParams loginParams(String username, String pswd) {
		RequestParams params = addBassParams();
		params.add("username", username);
		params.add("password", pswd);
		return params;
	}

	public static RequestParams registerParams(String username, String pswd) {
		RequestParams params = addBassParams();
		params.add("username", username);
		params.add("password", pswd);
		return params;
	}

	public static RequestParams courseDetailParams(String id) {
		RequestParams params = addTokenParams();
		params.add("kvideoid", id);
		return params;
	}

	public static RequestParams courseCollectionParams(String id) {
		RequestParams params = addTokenParams();
		params.add("kvideoid", id);
		return params;
	}

	public static RequestParams courseSignupParams(String id, String classId) {
		RequestParams params = addTokenParams();
		params.add("kvideoid", id);
		params.add("classesid", classId);
		return params;
	}

	public static RequestParams cancelSignupParams(String id, String classId) {
		RequestParams params = addTokenParams();
		params.add("kvideoid", id);
		params.add("classesid", classId);
		return params;
	}

	public static RequestParams courseListParams(String id, String classId) {
		RequestParams params = addTokenParams();
		params.add("kvideoid", id);
		params.add("classesid", classId);
		return params;
	}

	/**
	 * status is sent under the key search_type, not under its own name.
	 */
	public static RequestParams learningCourseParams(String start_num, String select_num, String status) {
		RequestParams params = addTokenParams();
		params.add("start_num", start_num);
		params.add("select_num", select_num);
		params.add("search_type", status);
		return params;
	}

	/**
	 * The id goes out under the key videoid, unlike the course builders, which send kvideoid.
	 */
	public static RequestParams categoryParams(String start_num, String select_num, String id) {
		RequestParams params = addTokenParams();
		params.add("start_num", start_num);
		params.add("select_num", select_num);
		params.add("videoid", id);
		return params;
	}

	public static RequestParams studyResultParams(String start_num, String select_num) {
		RequestParams params = addTokenParams();
		params.add("start_num", start_num);
		params.add("select_num", select_num);
		return params;
	}

	public static RequestParams userInfoParams() {
		RequestParams params = addTokenParams();
		return params;
	}

	/**
	 * Uses only the base set with no token, while searchResultParams sends the same key_word with
	 * a token.
	 */
	public static RequestParams associativeSearchParams(String keyword) {
		RequestParams params = addBassParams();
		params.add("key_word", keyword);
		return params;
	}

	public static RequestParams searchResultParams(String start_num, String select_num, String keyword) {
		RequestParams params = addTokenParams();
		params.add("start_num", start_num);
		params.add("select_num", select_num);
		params.add("key_word", keyword);
		return params;
	}

	public static RequestParams findPasswdParams(String email) {
		RequestParams params = addBassParams();
		params.add("email", email);
		return params;
	}

	/**
	 * Draws an int from 0 to 99998, takes its decimal digits as bytes and Base64-encodes them with
	 * the DEFAULT flag, which appends a line break. For example, 12345 becomes MTIzNDU= followed
	 * by a newline. A new Random is made on each call, so the value normally changes from request
	 * to request.
	 */
	public static String getBase64Code() {
		Random random = new Random();
		String str = random.nextInt(99999) + "";
		String code = new String(Base64.encode(str.getBytes(), Base64.DEFAULT));
		return code;
	}

}
