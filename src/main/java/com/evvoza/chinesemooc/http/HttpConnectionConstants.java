/*
 * Holds the string names shared by the request code. The constants ending in _REQUEST are request
 * field names, and the rest are API method names. A method name is joined to the base URL by
 * HttpConnection.getUrl and comes back as result[0] in each listener callback, where it is
 * compared with these constants to route the reply.
 */
package com.evvoza.chinesemooc.http;

public class HttpConnectionConstants {
	
	/* 用户名参数**/
	public final static String USERNAME_REQUEST = "username";	
	/* 邮箱参数**/
	public final static String EMAIL_REQUEST = "email";	
	/* 密码参数**/
	public final static String PASSWORD_REQUEST = "password";	
	
	/* 起始位置参数**/
	public final static String START_NUM_REQUEST = "start_num";
	
	/* 获取数量参数**/
	public final static String SELECT_NUM_REQUEST = "select_num";		
	
	/* 操作码参数**/
	public final static String MODE_REQUEST = "mode";
	
	/* 搜索类型 参数**/
	public final static String SEARCH_TYPE_REQUEST = "search_type";
	
	/* 关键字 参数**/
	public final static String KEY_WORD_REQUEST = "key_word";
	
	/* Api Key 参数**/
	public final static String APIKEY_REQUEST = "apikey";
	
	/* 课堂ID 参数**/
	public final static String KVIDEOID_REQUEST = "kvideoid";
	/* 班级ID 参数**/
	public final static String CLASSESID_REQUEST = "classesid";
	
	/* 类型参数**/
	public final static String TYPE_REQUEST = "type";
	
	/* 视频ID参数**/
	public final static String VIDEOID_REQUEST = "videoid";
	
	/* token参数**/
	public final static String TOKEN_REQUEST = "token";
	
	/* 版本号参数**/
	public final static String VERSION_REQUEST = "ver";
	
	public final static String HOME_INDEX_CLASS = "index_class";

	public final static String HOME_INDEX_LIST = "index_list";
	
	public final static String LOGIN = "login";
	
	public final static String REGISTER = "register";
	
	public final static String FIND_PASSWORD = "find_password";
	
	public final static String ALL_CLASS = "all_class";
	
	public final static String USERINFO = "userinfo";
	
	public final static String MY_COLLECTION = "my_collection";
	
	public final static String SEARCH = "search";
	
	public final static String SEARCH_KWD = "search_kwd";
	
	public final static String COURSE_LIST = "course_list";
	
	public final static String KVIDEO_DETAIL = "kvideo_detail";
	
	public final static String KVIDEO_SIGNUP = "kvideo_signup";
	
	public final static String COLLECTION = "collection";
	
	public final static String CLASS_KVIDEO = "class_kvideo";
	
	/**
	 * First-page and next-page list loads both use this name; the fragment's isRefresh flag, not
	 * the name, tells their replies apart.
	 */
	public final static String USER_SIGNUP_KVIDEO = "user_signup_kvideo";
	
	/**
	 * An equality check on this name routes its replies away from the list handling.
	 */
	public final static String CANCEL_SIGNUP = "cancel_signup";
	
	public final static String STUDY_RESULT = "study_result"; 
}
