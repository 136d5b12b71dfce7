package com.evvoza.chinesemooc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.activity.MainTableActivity;
import com.evvoza.chinesemooc.activity.MineActivity;
import com.evvoza.chinesemooc.db.Login;
import com.evvoza.chinesemooc.http.HttpConnection;
import com.evvoza.chinesemooc.utils.Utils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/** Account tests: a fresh preference cache per test, the seeded user's login, the Mine tab. */
public abstract class SessionTestBase extends AppTestBase {

    MainTableActivity table;
    MineActivity mine;

    @Before
    public void forgetPreferences() throws Exception {
        Field sp = Utils.class.getDeclaredField("mSpInstance");
        sp.setAccessible(true);
        sp.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Stores the session LoginActivity would store, from the server's own login answer. */
    static void logIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpConnection.BASE_URL + "login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("username=student&password=123456".getBytes());
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        Utils.setLoginInfo(RuntimeEnvironment.getApplication(),
                JSON.parseObject(JSON.parseObject(body).getString("data"), Login.class));
    }

    /** Opens the main screen on its Mine tab. */
    MineActivity openMine() {
        table = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        table.getTabHost().setCurrentTab(3);
        return mine = (MineActivity) table.getCurrentActivity();
    }

    /** Taps a row of the Mine tab and returns what it started. */
    IntentForResult tapMine(int id) {
        click(mine.findViewById(id));
        return shadowOf((Activity) table).getNextStartedActivityForResult();
    }

    /** A click, then the main looper runs (ButterKnife's listeners ignore clicks until it has). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap: down and up, so a view that is not clickable ignores it. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
