/*
 * Robolectric shadows for TabActivity, ActivityGroup, TabHost and TabSpec with no methods, so
 * every call reaches the framework's own tab code. A fifth shadow answers the SDK sandbox check
 * with false.
 */
package com.evvoza.chinesemooc;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of the tab classes never create a tab's activity; these empty ones
 * (listed in robolectric.properties) let the framework's real code run for MainTableActivity.
 */
public class TabShadows {

    /**
     * This shadow has no methods and replaces nothing. It extends ShadowActivity so that
     * shadowOf((Activity) table) in the tests can still cast it.
     */
    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ShadowActivity {
    }

    /**
     * This shadow extends ShadowViewGroup so that child views are still handled as in any other
     * ViewGroup shadow.
     */
    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    /** Robolectric leaves the system context null, which the real check reads. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class SdkSandboxShadow {
        /**
         * This shadow always answers false, so every intent takes the ordinary activity start and
         * the null system context is never read.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
