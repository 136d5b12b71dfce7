/*
 * Sends POST requests to the API through one shared AsyncHttpClient and reports every outcome to a
 * single registered listener. Each request URL is built from BASE_URL, the method name and a "?"
 * suffix. Each callback hands the listener a two-element array holding that method name and the
 * response body as text, so one listener can tell replies apart. post uses a 20-second timeout and
 * uploadFile a 60-second one, and setOnListener must be called before any reply arrives.
 */
package com.evvoza.chinesemooc.http;

import com.evvoza.chinesemooc.utils.StringUtil;
import com.evvoza.chinesemooc.utils.Trace;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpConnection {

	/**
	 * Shared by every request from this instance, so a timeout set for one call stays in force
	 * until it is changed; post and uploadFile each set their own before sending.
	 */
	private AsyncHttpClient asyncHttpClient;
	/**
	 * Each response handler calls it directly, so it must be set through setOnListener before any
	 * reply comes back.
	 */
	private HttpConnectionListener mHttpConnectionListener;
	private final String SUFF_PHP = "?";
	private int DEFAULT_TIMEOUT = 20000;    // 连接超时时间：单位毫秒
	private int UPLOAD_FILE_DEFAULT_TIMEOUT = 60000;    // 连接超时时间：单位毫秒

	public static boolean TEST_SERVER = false;
// 服务器地址
	public static String BASE_URL;
	static {
		// The host is chosen once, at class initialization; static initializers run in textual
		// order, so this runs before ABOUT_URL and FEEDBACK_URL below are built from BASE_URL.
		if (TEST_SERVER) {
			BASE_URL = "http://api.staging-courses.example/";
		} else {
			BASE_URL = "https://api.courses-platform.example/";
		}
	}
	public static final String ABOUT_URL = BASE_URL + "about";
	public static final String FEEDBACK_URL = BASE_URL + "feedback";
	private AsyncHttpResponseHandler responseHandler ;
	
	public HttpConnection() {
		asyncHttpClient = new AsyncHttpClient();
	}

	/**
	 * getUrl
	 * 
	 * @param method
	 *            方法
	 * @return String
	 */
	private String getUrl(String method) {
		// Built by StringUtil.combineString from BASE_URL, the method name and SUFF_PHP, in that
		// order; the params travel in the POST body, not in this URL.
		return StringUtil.combineString(BASE_URL, method, SUFF_PHP);
	}  

	public void setOnListener(HttpConnectionListener listener) {
		mHttpConnectionListener = listener;
	}   

	/**
	 * The anonymous handler captures method and returns it as result[0] in every callback, which
	 * is how listeners tell replies apart.
	 */
	public void post(final String method, RequestParams params) {  
		Trace.d(getUrl(method)
				+ params.toString());
		// Set again on each call because uploadFile may have left the shared client at the longer
		// upload timeout.
		asyncHttpClient.setTimeout(DEFAULT_TIMEOUT) ;
		// JsonHttpResponseHandler parses the body and calls the onSuccess or onFailure variant
		// that matches what it parsed: a JSON object, a JSON array or plain text.
		asyncHttpClient.post(getUrl(method), params,
				new JsonHttpResponseHandler() { 

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				String result[] = new String[] { method, responseString };
				mHttpConnectionListener.onHttpConnectionComplete(statusCode,
						headers, result);
				Trace.d("responseString "
						+ responseString);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONArray response) {
				super.onSuccess(statusCode, headers, response);
				// A null parsed body becomes an empty string, so the listener gets text in
				// result[1].
				String result[] = new String[] {method, response == null ? "" : response.toString()};
				mHttpConnectionListener.onHttpConnectionComplete(statusCode, headers,result);
				Trace.d("responseString JSONArray"
						+ (response == null ? "" : response.toString())) ;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				String result[] = new String[] {method, response == null ? "" : response.toString()};
				mHttpConnectionListener.onHttpConnectionComplete(statusCode, headers,result);
				Trace.d("responseString JSONObject "
						+ (response == null ? "" : response.toString())) ;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// On failure the listener gets the same two-element layout, holding the error body
				// or an empty string.
				String result[] = new String[] {method, responseString == null ? "" : responseString.toString()};
				mHttpConnectionListener.onHttpConnectionFailed(statusCode, headers,result, throwable);  
				Trace.d("onHttpConnectionFailed2 method "
						+ method + " data " + result[1]
								+ " statusCode " + statusCode + " throwable " + throwable.toString()) ;

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				String result[] = new String[] {method, errorResponse == null ? "" : errorResponse.toString()};
				mHttpConnectionListener.onHttpConnectionFailed(statusCode, headers,result, throwable);  
				Trace.d("onHttpConnectionFailed1 method "
						+ method + " data " + result[1]
								+ " statusCode " + statusCode + " throwable " + throwable.toString()) ;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				String result[] = new String[] {method, errorResponse == null ? "" : errorResponse.toString()};
				mHttpConnectionListener.onHttpConnectionFailed(statusCode, headers,result, throwable);  
				Trace.d("onHttpConnectionFailed2 method "
						+ method + " data " + result[1]
								+ " statusCode " + statusCode + " throwable " + throwable.toString()) ;
			}

		}); 
	}
	
	
	 /**
	  * Follows the same flow as post, with the longer timeout, and sends replies to the same
	  * listener.
	  */
	 public void uploadFile(final String method, RequestParams params) {
		 Trace.d(getUrl(method)
					+ params.toString());
		 
		 // This timeout stays on the shared client after the call until post sets it again.
		 asyncHttpClient.setTimeout(UPLOAD_FILE_DEFAULT_TIMEOUT);
		 asyncHttpClient.post(getUrl(method), params, new JsonHttpResponseHandler (){
          

			// Hands parsing straight to JsonHttpResponseHandler, so replies are parsed the same
			// way as in post.
			@Override
			protected Object parseResponse(byte[] responseBody)
					throws JSONException {
				return super.parseResponse(responseBody);
			} 


			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				String result[] = new String[] { method, responseString };
				mHttpConnectionListener.onHttpConnectionComplete(statusCode,
						headers, result);
				// These locals shadow the captured method but hold the same values, read back from
				// result for the log line.
				String method = result[0];
				String data = result[1] ;
				Trace.i("onHttpConnectionComplete statusCode "+ statusCode + "method "
						+ method + " data " + data);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				String result[] = new String[] {method, response == null ? "" : response.toString()};
				mHttpConnectionListener.onHttpConnectionComplete(statusCode, headers,result);
				String method = result[0];
				String data = result[1] ;
				Trace.i("onHttpConnectionComplete statusCode "+ statusCode + "method "
						+ method + " data " + data);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONArray response) {
				super.onSuccess(statusCode, headers, response);
				String result[] = new String[] {method, response == null ? "" : response.toString()};
				mHttpConnectionListener.onHttpConnectionComplete(statusCode, headers,result);
				String method = result[0];
				String data = result[1] ;
				Trace.i("onHttpConnectionComplete statusCode "+ statusCode + "method "
						+ method + " data " + data);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				String result[] = new String[] {method, errorResponse == null ? "" : errorResponse.toString()};
				mHttpConnectionListener.onHttpConnectionFailed(statusCode, headers,result, throwable);  
				Trace.i("onHttpConnectionFailed2 method "
						+ method + " data " + result[1]
								+ " statusCode " + statusCode + " throwable " + throwable.toString()) ;
			}

			

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				String result[] = new String[] {method, errorResponse == null ? "" : errorResponse.toString()};
				mHttpConnectionListener.onHttpConnectionFailed(statusCode, headers,result, throwable);  
				Trace.i("onHttpConnectionFailed1 method "
						+ method + " data " + result[1]
								+ " statusCode " + statusCode + " throwable " + throwable.toString()) ;
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Unlike in post, a null error text is passed on as null in result[1].
				String result[] = new String[] {method, responseString};
				mHttpConnectionListener.onHttpConnectionFailed(statusCode, headers,result, throwable);  
				Trace.i("onHttpConnectionFailed3 method "
						+ method + " data " + result[1]
								+ " statusCode " + statusCode + " throwable " + throwable.toString()) ;
			}

		 
		 });
	 }
}
