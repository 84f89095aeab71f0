package com.calnelia.bataxi.android;

public final class BuildConfig {
}
