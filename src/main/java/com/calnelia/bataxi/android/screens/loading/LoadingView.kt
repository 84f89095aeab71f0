/*
 * Contract for a loading screen: show a cancel control and set its action.
 */
package com.calnelia.bataxi.android.screens.loading

interface LoadingView {
    fun showCancelButton()
    fun setOnCancelClick(onClick: () -> Unit)
}
