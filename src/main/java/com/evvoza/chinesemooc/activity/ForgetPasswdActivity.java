/*
 * Sends a password-reset request for an email address. The button validates the address and posts
 * a "find_password" request through the inherited connection, and the response callback shows a
 * toast built from the server reply. Views and strings are bound in onCreate, before any click can
 * reach checkEditInfo.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswdActivity extends BaseActivity {

    @Bind(R.id.forget_passwd_et)
    MaterialEditText forget_passwd_et;
    @Bind(R.id.forget_passwd_bt)
    Button forget_passwd_bt;

    @BindString(R.string.email_cannot_empty)
    String email_cannot_empty;
    @BindString(R.string.email_not_correct)
    String email_not_correct;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_passwd_layout);
        setActionBar(getActionBar(), R.string.forget_passwd);
        context = this;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.forget_passwd_bt})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.forget_passwd_bt:
                checkEditInfo();
                break;
            default:
                break;
        }
    }

    private void checkEditInfo() {
        String email = forget_passwd_et.getEditableText().toString();
        // Checks run in order: an empty field shows the empty-email error, an address rejected by
        // Utils.checkEmail shows the format error, and only an address that passes both sends the
        // request.
        if (email.length() == 0) {
            forget_passwd_et.setError(email_cannot_empty);
        } else if (!Utils.checkEmail(email)) {
            forget_passwd_et.setError(email_not_correct);
        } else {
            findPasswd();
        }
    }

    private void findPasswd(){
        // The tag "find_password" comes back as result[0] in onHttpConnectionComplete, and that is
        // how the reply is matched to this request.
        connection.post("find_password",
                HttpConnectionRequest.findPasswdParams(forget_passwd_et.getEditableText().toString()));
    }

    @Override
    public void onHttpConnectionComplete(int statusCode, Header[] headers, String[] result) {
        super.onHttpConnectionComplete(statusCode, headers, result);
        // result[1] is the response body; both indexes must exist or an index exception escapes
        // the try.
        String method = result[0];
        String rv = result[1];
        try {
            JSONObject o = new JSONObject(rv);
            // optString does not throw for a missing key, so only a malformed body, or a missing
            // data or msg object on success, reaches the catch blocks.
            String errorStr = o.optString("errorCode");
            String resultStr = o.optString("result");
            if("find_password".equals(method)){
                if(Constants.ERROR_CODE_SUCCESS.equals(errorStr)){
                    // On success the toast shows the whole msg object serialized as JSON text, not
                    // a single field of it.
                    String msg = o.getJSONObject("data").getJSONObject("msg").toString();
                    Utils.toastShow(context, msg);
                }else{
                    Utils.toastShow(context, resultStr);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only printed, so the user sees no toast.
            e.printStackTrace();
        }catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpConnectionFailed(int statusCode, Header[] headers, String[] result,
                                       Throwable throwable) {
        // Failure handling is left entirely to BaseActivity.
        super.onHttpConnectionFailed(statusCode, headers, result, throwable);
    }
}
