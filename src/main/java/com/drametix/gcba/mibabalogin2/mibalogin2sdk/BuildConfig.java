package com.drametix.gcba.mibabalogin2.mibalogin2sdk;

public final class BuildConfig {
}
