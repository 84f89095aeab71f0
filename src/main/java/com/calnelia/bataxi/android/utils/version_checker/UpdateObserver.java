/*
 * Declares a public interface with no methods in the version checker package.
 */
package com.calnelia.bataxi.android.utils.version_checker;

public interface UpdateObserver {
}
