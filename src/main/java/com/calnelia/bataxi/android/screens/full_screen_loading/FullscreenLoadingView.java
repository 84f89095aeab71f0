/*
 * Empty view contract for full-screen loading; it declares no methods, so any class can implement
 * it.
 */
package com.calnelia.bataxi.android.screens.full_screen_loading;

public interface FullscreenLoadingView {
}
