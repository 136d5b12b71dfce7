/*
 * Shows the logged-in user's profile and handles logout. onCreate posts a userinfo request; the
 * reply reaches onHttpConnectionComplete, which parses its data object into a Profile and fills
 * the avatar, email and name views. Tapping logout runs ClearAllDataTask, which wipes stored data
 * off the main thread and then ends the whole process.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.Profile;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.DataCleanManager;
import com.evvoza.chinesemooc.utils.Utils;
import com.evvoza.chinesemooc.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {

	@Bind(R.id.profile_mail_tv)
	TextView profile_mail_tv;
	@Bind(R.id.profile_avatar_iv)
	CircleImageView profile_avatar_iv;
	@Bind(R.id.profile_avatar_rl)
	View profile_avatar_rl;
	@Bind(R.id.profile_logout_rl)
	View profile_logout_rl;
	@Bind(R.id.profile_realname_tv)
	TextView profile_realname_tv;
	/**
	 * Stays null until a successful userinfo reply arrives; updateUI does nothing while it is
	 * null.
	 */
	private Profile profile;
	private Context context;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.profile_layout);
		ButterKnife.bind(this);
        setActionBar(getActionBar(), R.string.my_profile);
		
		context = this;
		getUserInfo();
	}
	
    private void getUserInfo() {
        // The callback compares result[0] with "userinfo", so this name must match the one tested
        // there.
        connection.post("userinfo", HttpConnectionRequest.userInfoParams());
    }

	private void updateUI() {
		if (profile != null) {
			imageLoader.displayImage(profile.getAvatar_file(), profile_avatar_iv);
            profile_mail_tv.setText(profile.getEmail());
            profile_realname_tv.setText(profile.getName());
		}
	}

	@OnClick(R.id.profile_logout_rl)
	public void onClick(View view) {
		int vid = view.getId();
		switch (vid) {
		case R.id.profile_logout_rl:
			new ClearAllDataTask().execute();
			break;
		}
	}

	@Override
	public void onHttpConnectionComplete(int statusCode, Header[] headers, String[] result) {
		super.onHttpConnectionComplete(statusCode, headers, result);
		// result[0] carries the request name and result[1] the response body text.
		String method = result[0];
		String response = result[1];
		try {
			JSONObject jsonObject = new JSONObject(response);
			// optString does not throw when errorCode is missing; the reply then fails the success
			// check and the views stay unchanged.
			String errorStr = jsonObject.optString("errorCode");
			if ("userinfo".equals(method)) {
				if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
	                // getJSONObject throws if data is missing. That error, and a fastjson parse
	                // error, are only printed, so the screen keeps its empty fields.
	                String data = jsonObject.getJSONObject("data").toString();
	                profile = JSON.parseObject(data, Profile.class);
	                updateUI();
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpConnectionFailed(int statusCode, Header[] headers, String[] result, Throwable throwable) {
		super.onHttpConnectionFailed(statusCode, headers, result, throwable);
	}

	/**
	 * Clears all stored data in the background, and then kills the app's process on the main
	 * thread.
	 */
	class ClearAllDataTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			// Data is cleared first and the guide flag is set to true afterwards, so the flag
			// outlives the wipe.
			DataCleanManager.cleanAllData(context);
			Utils.setGuide(context, true);
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The analytics agent is told that the process is ending before killProcess runs; the
			// code after killProcess normally does not run.
			MobclickAgent.onKillProcess(context);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

}
