// Stand-in for the Umeng analytics SDK's MobclickAgent: nothing is collected or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Empty body: nothing is caught or reported, while Umeng's SDK catches uncaught exceptions for
     * its error reports when this is true.
     */
    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void onKillProcess(Context context) {
    }
}
