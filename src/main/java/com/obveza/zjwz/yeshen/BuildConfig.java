package com.obveza.zjwz.yeshen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
