package com.jalralia.solitaire3d;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
