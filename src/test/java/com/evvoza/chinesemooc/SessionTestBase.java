/*
 * Base for the account tests. openMine builds the main tab screen and stores it and its Mine
 * activity in fields, and tapMine then taps a view of that activity and reads the intent the tap
 * started. So tapMine needs openMine first, or mine is null. touch sends a real down/up pair where
 * a plain click would bypass the view's clickable state.
 */
package com.evvoza.chinesemooc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evvoza.chinesemooc.activity.MainTableActivity;
import com.evvoza.chinesemooc.activity.MineActivity;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;


/** Account tests: a fresh preference cache per test, the seeded user's login, the Mine tab. */
public abstract class SessionTestBase extends AppTestBase {

    MainTableActivity table;
    MineActivity mine;

    /** Opens the main screen on its Mine tab. */
    MineActivity openMine() {
        table = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        // Tab index 3 is the Mine tab; the cast fails if another activity sits there.
        table.getTabHost().setCurrentTab(3);
        return mine = (MineActivity) table.getCurrentActivity();
    }

    /** Taps a row of the Mine tab and returns what it started. */
    IntentForResult tapMine(int id) {
        click(mine.findViewById(id));
        // The Mine activity is a tab child that starts activities through its parent, so the
        // table's shadow records the start.
        return shadowOf((Activity) table).getNextStartedActivityForResult();
    }

    /** A finger tap: down and up, so a view that is not clickable ignores it. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, and the up comes 50 ms later, so they form one short tap
        // at point (1, 1).
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // On ACTION_UP a view posts its click to the main looper, so idling the looper is what
        // runs the click listener.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
