/*
 * Marker interface that extends FullscreenLoadingView under another name and adds no methods.
 */
package com.calnelia.bataxi.android.screens.full_screen_loading;

public interface FullScreenLoadingDelegator extends FullscreenLoadingView{
}
