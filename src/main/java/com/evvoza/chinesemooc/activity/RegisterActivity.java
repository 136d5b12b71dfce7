/*
 * Handles the registration form. A button click validates the two fields, posts a register request
 * and shows a progress dialog. Both callbacks dismiss that dialog. On success the returned login
 * data is stored, the server's result text is shown in a toast and the screen closes. Any other
 * errorCode shows the result text and keeps the form open.
 */
package com.evvoza.chinesemooc.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.Login;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.DialogUtils;
import com.evvoza.chinesemooc.utils.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

	@BindString(R.string.passwd_cannot_empty)
    String passwd_cannot_empty;
	@BindString(R.string.user_cannot_empty)
    String user_cannot_empty;
	@Bind(R.id.register_password_et)
	MaterialEditText register_password_et;
	@Bind(R.id.register_bt)
	Button register_bt;
	@Bind(R.id.register_username_et)
	MaterialEditText register_username_et;
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Set by checkEditInfo for validation; getRegister reads the input fields again to build the
	 * request.
	 */
	private String username;
	private String passwd;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register_layout);
        setActionBar(getActionBar(), R.string.register);

		ButterKnife.bind(this);
		context = this;
	}

	private void getRegister() {
		connection.post(
		        "register", 
		        HttpConnectionRequest.registerParams(
		                register_username_et.getEditableText().toString(),
		                register_password_et.getEditableText().toString()));
		// The dialog is created after the request is posted, and either callback dismisses it.
		progressDialog = DialogUtils.getProgressDialog(context);
	}

	private void dialogDissmis(ProgressDialog dialog) {
		// Null when no register request has been sent, so a callback with no dialog does nothing
		// here.
		if (dialog != null) {
			progressDialog.dismiss();
		}
	}

	private void checkEditInfo() {
		username = register_username_et.getEditableText().toString();
        passwd = register_password_et.getEditableText().toString();

		// The username is checked first. For example, username "abc" with an empty password puts
		// an error on the password field and sends nothing. Text that is only spaces counts as
		// filled.
		if (username.length() == 0) {
			register_username_et.setError(user_cannot_empty);
		} else if (passwd.length() == 0) {
			register_password_et.setError(passwd_cannot_empty);
		} else {
			getRegister();
		}
	}

	@OnClick(R.id.register_bt)
	public void onClick(View view) {
		int vid = view.getId();
		switch (vid) {
		case R.id.register_bt:
			checkEditInfo();
			break;
		}
	}

	@Override
	public void onHttpConnectionComplete(int statusCode, Header[] headers, String[] result) {
		super.onHttpConnectionComplete(statusCode, headers, result);
		String method = result[0];
		String response = result[1];
		// Dismissed before parsing, so the dialog also closes when the body is not valid JSON.
		dialogDissmis(progressDialog);
		try {
			JSONObject jsonObject = new JSONObject(response);
			String errorStr = jsonObject.optString("errorCode");
			// The same result text is shown for success and for server-side errors.
			String resultStr = jsonObject.optString("result");
			if ("register".equals(method)) {
				if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
					String string = jsonObject.getJSONObject("data").toString();
					Login login = JSON.parseObject(string, Login.class);
					// Login info is saved before finish, so the screen that resumes next reads the
					// logged-in state.
					Utils.setLoginInfo(context, login);
					Utils.toastShow(context, resultStr);
					finish();
				} else {
					Utils.toastShow(context, resultStr);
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
		// A failed request only closes the dialog; no message is shown here.
		dialogDissmis(progressDialog);
	}
}
