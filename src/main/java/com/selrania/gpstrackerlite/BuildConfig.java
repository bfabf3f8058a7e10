package com.selrania.gpstrackerlite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
