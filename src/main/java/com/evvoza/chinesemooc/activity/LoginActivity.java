/*
 * Login screen. The username field starts with the saved account, and the button validates both
 * fields before posting a login request through the inherited connection. The answer arrives in
 * onHttpConnectionComplete. A response whose errorCode matches the success constant is parsed into
 * a Login, saved together with the username, and closes the screen with RESULT_OK. Any other code
 * only shows the server's result text. The register and forgot-password links open their own
 * screens.
 */
package com.evvoza.chinesemooc.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.Login;
import com.evvoza.chinesemooc.http.HttpConnectionConstants;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.DialogUtils;
import com.evvoza.chinesemooc.utils.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with a username and password. On success it stores the session and returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private MaterialEditText login_username_et;
    private MaterialEditText login_password_et;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Kept from checkEditInfo so the success handler saves the name that was actually submitted,
     * even if the field is edited while the request is pending.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setActionBar(getActionBar(), R.string.login);
        context = this;
        login_username_et = (MaterialEditText) findViewById(R.id.login_username_et);
        login_password_et = (MaterialEditText) findViewById(R.id.login_password_et);
        login_username_et.setText(Utils.getUserloginAccount(context));
        findViewById(R.id.login_bt).setOnClickListener(this);
        findViewById(R.id.login_register_tv).setOnClickListener(this);
        findViewById(R.id.login_forget_passwd_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                checkEditInfo();
                break;
            case R.id.login_register_tv:
                ActivityUtils.registerActiviy(context);
                break;
            case R.id.login_forget_passwd_tv:
                ActivityUtils.forgetPasswdActivity(context);
                break;
            default:
                break;
        }
    }

    private void checkEditInfo() {
        username = login_username_et.getEditableText().toString();
        String passwd = login_password_et.getEditableText().toString();
        // The username is checked first, so with both fields empty only the username error shows.
        // Whitespace-only input counts as filled.
        if (username.length() == 0) {
            login_username_et.setError(getString(R.string.user_cannot_empty));
        } else if (passwd.length() == 0) {
            login_password_et.setError(getString(R.string.passwd_cannot_empty));
        } else {
            // Both completion callbacks dismiss the progress dialog opened on the next line.
            connection.post(HttpConnectionConstants.LOGIN, HttpConnectionRequest.loginParams(username, passwd));
            progressDialog = DialogUtils.getProgressDialog(context);
        }
    }

    @Override
    public void onHttpConnectionComplete(int statusCode, Header[] headers, String[] result) {
        super.onHttpConnectionComplete(statusCode, headers, result);
        // Dismissed before any parsing, so the dialog also closes when the body fails to parse and
        // the catch blocks run.
        DialogUtils.dissmissDialog(progressDialog);
        try {
            // result[0] is matched against the LOGIN constant below, and result[1] is parsed as
            // the JSON response body.
            JSONObject jsonObject = new JSONObject(result[1]);
            // optString returns an empty string instead of throwing when a key is missing.
            String errorStr = jsonObject.optString("errorCode");
            String resultStr = jsonObject.optString("result");
            if (HttpConnectionConstants.LOGIN.equals(result[0])) {
                if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
                    // getJSONObject throws when data is absent or not an object. A success code
                    // without data therefore keeps the screen open and shows no toast.
                    Login login = JSON.parseObject(jsonObject.getJSONObject("data").toString(), Login.class);
                    Utils.setLoginInfo(context, login);
                    Utils.setUserLoginName(context, username);
                    Utils.toastShow(context, resultStr);
                    // The caller receives RESULT_OK. Leaving by back press or after a failed
                    // attempt keeps Android's default canceled result.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Utils.toastShow(context, resultStr);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged. The dialog is already gone, and the user sees no
            // message.
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            // A data object that fastjson cannot map onto Login is also only logged, and the
            // screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpConnectionFailed(int statusCode, Header[] headers, String[] result, Throwable throwable) {
        super.onHttpConnectionFailed(statusCode, headers, result, throwable);
        // Only the dialog is closed. The failure shows no message, and the user can tap login
        // again.
        DialogUtils.dissmissDialog(progressDialog);
    }
}
