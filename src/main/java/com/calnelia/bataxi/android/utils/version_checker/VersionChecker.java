/*
 * Declares a final class with no members, so it cannot be subclassed and holds no state.
 */
package com.calnelia.bataxi.android.utils.version_checker;

public final class VersionChecker {
}
