package com.caldelin.qhdqat;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
