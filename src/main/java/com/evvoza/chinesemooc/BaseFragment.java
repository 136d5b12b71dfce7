/*
 * Base fragment that builds an HttpConnection in onCreate, registers itself as that connection's
 * listener, and stores the app Resources for subclasses. Both reply callbacks are empty here, so a
 * subclass overrides them to react to replies.
 */
package com.evvoza.chinesemooc;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.evvoza.chinesemooc.http.HttpConnection;
import com.evvoza.chinesemooc.http.HttpConnectionListener;

import cz.msebera.android.httpclient.Header;

public class BaseFragment extends Fragment implements HttpConnectionListener {

    public static final String errorCode = "200";

    public HttpConnection connection;

    public Resources resources;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // connection stays null until onCreate runs. Registering this fragment routes replies to
        // the two callbacks below.
        connection = new HttpConnection();
        connection.setOnListener(this);
        resources = getResources();
    }

    @Override
    public void onHttpConnectionComplete(int code, Header[] headers, String[] resultString) {

    }

    @Override
    public void onHttpConnectionFailed(int code, Header[] headers, String[] resultString, Throwable throwable) {

    }
}
