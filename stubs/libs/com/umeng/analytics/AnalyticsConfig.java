// Stand-in for the Umeng analytics SDK's AnalyticsConfig: nothing is collected or sent.
package com.umeng.analytics;

public class AnalyticsConfig {

    /**
     * Empty body: the flag is ignored, while Umeng's SDK uses it to switch encryption of the logs
     * it sends on or off.
     */
    public static void enableEncrypt(boolean enable) {
    }
}
