/*
 * Launch screen. It hides the action bar, turns on encrypted analytics and uncaught-exception
 * capture, checks the Vitamio libraries, and registers itself with ActivityStackControlUtil. On
 * the first run it records the guide flag and opens GuideActivity. On later runs a Splashhandler
 * posted on the handler calls ActivityUtils.mainTableActivty after 2000 ms. onDestroy drops any
 * pending splash callback and unregisters the activity.
 */
package com.evvoza.chinesemooc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.evvoza.chinesemooc.activity.GuideActivity;
import com.evvoza.chinesemooc.utils.ActivityStackControlUtil;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Utils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;

public class MainActivity extends Activity {

    private Context context;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getActionBar() != null)
            getActionBar().hide();
        AnalyticsConfig.enableEncrypt(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        this.context = this;

        LibsChecker.checkVitamioLibs(this);

        ActivityStackControlUtil.addMain(this);

        if (!Utils.getGuide(context)) {
            // The flag is written before the guide starts, so the guide opens only on that first
            // launch, even if the user leaves it early.
            Utils.setGuide(context, true);
            Intent intent = new Intent(this, GuideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            handler.postDelayed(new Splashhandler(), 2000);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message. A Splashhandler posted less
        // than 2000 ms earlier therefore never runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);

        ActivityStackControlUtil.removeMain(this);
    }

    /**
     * 欢迎屏幕
     */

    class Splashhandler implements Runnable {

        @Override
        public void run() {
            ActivityUtils.mainTableActivty(context);
        }
    }

}
