/*
 * Implements GoogleApiClient.ConnectionCallbacks, the hooks called when the client connects, with
 * an optional bundle, and when its connection is suspended, with a cause code.
 */
package com.calnelia.bataxi.passenger.utils;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationCallback implements GoogleApiClient.ConnectionCallbacks {
    // ===========================================================
    // Implementation
    // ===========================================================
    @Override
    public final void onConnected(@Nullable Bundle savedInstanceState) {throw null;}

    @Override
    public final void onConnectionSuspended(int cause) {throw null;}
}
