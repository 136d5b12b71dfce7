package com.evvoza.chinesemooc;

public final class BuildConfig {

    public final static boolean DEBUG = true;
}
