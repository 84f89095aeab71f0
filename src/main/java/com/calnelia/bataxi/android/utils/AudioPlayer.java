/*
 * Final class with no members beyond its implicit default constructor.
 */
package com.calnelia.bataxi.android.utils;

public final class AudioPlayer {
}
