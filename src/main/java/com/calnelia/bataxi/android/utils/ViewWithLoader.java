/*
 * Interface whose implementers provide calls to show and to hide loading.
 */
package com.calnelia.bataxi.android.utils;

public interface ViewWithLoader {
    void showLoading();
    void hideLoading();
}
