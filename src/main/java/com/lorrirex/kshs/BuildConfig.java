package com.lorrirex.kshs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
