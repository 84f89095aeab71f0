package com.fenmetix.tracker;

public final class BuildConfig {
}
