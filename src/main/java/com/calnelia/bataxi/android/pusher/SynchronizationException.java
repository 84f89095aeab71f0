/*
 * Marker value that RxPusher emits on resyncSubject after a reconnect; it is emitted, not thrown.
 */
package com.calnelia.bataxi.android.pusher;

public final class SynchronizationException extends RuntimeException {
    private static final long serialVersionUID = 2559234221585188771L;
}
