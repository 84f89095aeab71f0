package com.calnelia.bataxi.passenger;

public final class BuildConfig {
}
