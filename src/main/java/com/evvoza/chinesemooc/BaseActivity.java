/*
 * Base class for the app's screens. onCreate gives each activity its own HttpConnection and
 * registers the activity as its listener, so every request sent through connection reports back to
 * that same activity's onHttpConnectionComplete or onHttpConnectionFailed. Subclasses must call
 * super.onCreate before using connection, resources or imageLoader, because all three stay null
 * until it runs. It also configures an action bar whose home button closes the screen.
 */
package com.evvoza.chinesemooc;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import com.evvoza.chinesemooc.http.HttpConnection;
import com.evvoza.chinesemooc.http.HttpConnectionListener;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

/**
 * Activity base that owns one HttpConnection and receives its callbacks; both handlers here do
 * nothing, so subclasses override them.
 */
public class BaseActivity extends Activity implements HttpConnectionListener {

    public HttpConnection connection;

    public Resources resources;

    public ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token builders of HttpConnectionRequest read the context stored here.
        new HttpConnectionRequest(this);
        connection = new HttpConnection();
        // Every result of this connection is delivered to this activity, so a subclass overriding
        // the two handlers sees all its own responses.
        connection.setOnListener(this);
        resources = getResources();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Resolves the string resource and passes the text to the String overload below.
     */
    public void setActionBar(ActionBar actionBar, int title) {
        setActionBar(actionBar, getString(title));
    }

    public void setActionBar(ActionBar actionBar, String title) {
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow turned on by setActionBar arrives as android.R.id.home and simply finishes
        // this screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onHttpConnectionComplete(int code, Header[] headers, String[] resultString) {

    }

    @Override
    public void onHttpConnectionFailed(int code, Header[] headers, String[] resultString, Throwable throwable) {

    }
}
