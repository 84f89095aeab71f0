/*
 * Class that implements FullscreenLoadingView with an empty body; the interface declares nothing,
 * so no methods are owed.
 */
package com.calnelia.bataxi.android.screens.full_screen_loading;

public class SwitchingFullScreenLoadingView implements FullscreenLoadingView {
}
