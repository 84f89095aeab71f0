/*
 * Android implementation of the domain Clock interface, declaring no members.
 */
package com.calnelia.bataxi.android.services;

import com.calnelia.bataxi.domain.services.Clock;

public final class AndroidClock implements Clock {
}
