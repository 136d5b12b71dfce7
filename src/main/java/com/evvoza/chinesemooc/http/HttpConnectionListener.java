/*
 * Receives HttpConnection outcomes; result[0] is the request's method name and result[1] the
 * response body as text.
 */
package com.evvoza.chinesemooc.http;

import cz.msebera.android.httpclient.Header;

/**
 * 网络接收回调接口
 */

public interface HttpConnectionListener {
	
	void onHttpConnectionComplete(int statusCode, Header[] headers, String[] result);
	
	void onHttpConnectionFailed(int statusCode, Header[] headers, String[] result, Throwable throwable);  
}
