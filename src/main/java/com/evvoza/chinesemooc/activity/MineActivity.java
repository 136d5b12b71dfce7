/*
 * Shows the account screen: a header that switches between a logged-in row and a not-logged-in
 * row, and a menu of rows that open other screens. initUI reads the login state from Utils and
 * runs in onCreate, in onResume and after a login result, so the header follows logins and logouts
 * made on other screens. onClick dispatches by view id. Study results, collection and recently
 * played need a login and open the login-register screen when there is none.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.http.HttpConnection;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;
import com.evvoza.chinesemooc.view.CircleImageView;

public class MineActivity extends BaseActivity {

    /**
     * Holds this activity; it is set in onCreate before initUI first reads it.
     */
    private Context context;

    @Bind(R.id.profile_avatar_iv)
    CircleImageView profile_avatar_iv;
    @Bind(R.id.mine_study_result_rl)
    View mine_study_result_rl;
    @Bind(R.id.course_collection_rl)
    View course_collection_rl;
    @Bind(R.id.mine_about_rl)
    View mine_about_rl;
    @Bind(R.id.mine_setting_rl)
    View mine_setting_rl;
    @Bind(R.id.profile_username_tv)
    TextView profile_username_tv;
    @Bind(R.id.mine_unlogin_rl)
    View mine_unlogin_rl;
    @Bind(R.id.mine_login_rl)
    View mine_login_rl;
    @Bind(R.id.mine_feedback_rl)
    View mine_feedback_rl;
    @Bind(R.id.mine_recently_play_rl)
    View mine_recently_play_rl;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mine_layout);
        // Must follow setContentView, because the binder finds views in the inflated layout; every
        // @Bind field is null before this call.
        ButterKnife.bind(this);
        context = this;

        initUI();
    }

    private void initUI() {
        // The logged-in branch fills the name and avatar. The other branch only hides that row, so
        // it does not clear text or an image left from an earlier login.
        if (Utils.isLogin(context)) {
            mine_login_rl.setVisibility(View.VISIBLE);
            mine_unlogin_rl.setVisibility(View.GONE);
            profile_username_tv.setText(Utils.getUsername(context));
            imageLoader.displayImage(Utils.getAvatarUrl(context), profile_avatar_iv);
        } else {
            mine_login_rl.setVisibility(View.GONE);
            mine_unlogin_rl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.mine_login_rl, R.id.mine_unlogin_rl, R.id.mine_study_result_rl, 
    		R.id.course_collection_rl, R.id.mine_setting_rl, R.id.mine_about_rl, R.id.mine_feedback_rl,
    		R.id.mine_recently_play_rl})
    public void onClick(View view) {
        // Only the eight ids in @OnClick reach this method; an id not matched below falls through
        // and does nothing.
        int vid = view.getId();
        switch (vid) {
        	// The logged-in header opens the profile, and the not-logged-in header opens the login
        	// screen.
        	case R.id.mine_login_rl:
        		ActivityUtils.profileActiviy(this);
        		break;
            case R.id.mine_unlogin_rl:
            	ActivityUtils.loginActiviy(this);
                break;
            case R.id.mine_study_result_rl:
				// Without a login, the login-register screen opens in place of study results; the
				// next two rows follow the same rule.
				if (Utils.isLogin(context)) {
					ActivityUtils.studyResultActiviy(context);
				} else {
                    ActivityUtils.loginRegisterActivity(this);
				}
                break;
            case R.id.course_collection_rl:
				if (Utils.isLogin(context)) {
					ActivityUtils.courseCollectionActiviy(context);
				} else {
                    ActivityUtils.loginRegisterActivity(this);
				}
                break;
            case R.id.mine_recently_play_rl:
				if (Utils.isLogin(context)) {
					ActivityUtils.recentlyPlayActiviy(context);
				} else {
                    ActivityUtils.loginRegisterActivity(this);
				}
                break;
            case R.id.mine_setting_rl:
                ActivityUtils.settingActiviy(context);
                break;
            case R.id.mine_feedback_rl:
            	// Feedback and About both open the web view screen, each with its own URL constant
            	// and a title from the string resources.
            	ActivityUtils.webviewActiviy(context, HttpConnection.FEEDBACK_URL, resources.getString(R.string.feedback));
                break;
            case R.id.mine_about_rl:
            	ActivityUtils.webviewActiviy(context, HttpConnection.ABOUT_URL, resources.getString(R.string.about_us));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Trace.i("requestCode " + requestCode + " " + resultCode);
        // Only the login and login-register codes redraw the header here. Other codes do nothing, and
        // onResume redraws anyway.
        switch (requestCode) {
        	case ActivityUtils.LOGIN_REQUEST_CODE:
        	case ActivityUtils.LOGIN_REGISTER_REQUEST_CODE:
                initUI();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Android calls onActivityResult before onResume, so after a login result initUI runs
        // twice; the second run keeps the header right for changes made on any screen.
        super.onResume();

        initUI();
    }
}
