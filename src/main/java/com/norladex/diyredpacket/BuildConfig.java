package com.norladex.diyredpacket;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
