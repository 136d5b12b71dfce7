/*
 * Entry screen that offers login or registration. Each button opens its screen through
 * ActivityUtils. When a started screen reports back, onActivityResult ignores the result code and
 * checks Utils.isLogin: a stored session closes this screen with RESULT_OK, and otherwise it stays
 * up for another try.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Utils;

/**
 * Offers login or registration. Once either leaves the user logged in, it returns RESULT_OK.
 */
public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        findViewById(R.id.login_bt).setOnClickListener(this);
        findViewById(R.id.register_bt).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                ActivityUtils.loginActiviy(this);
                break;
            case R.id.register_bt:
                ActivityUtils.registerActiviy(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity stores the session but sets no result, so the login state decides.
        if (Utils.isLogin(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit, including the one after a successful login, slides this screen out with
        // pop_down and plays no animation for the screen revealed beneath.
        super.finish();
        overridePendingTransition(0, R.anim.pop_down);
    }
}
