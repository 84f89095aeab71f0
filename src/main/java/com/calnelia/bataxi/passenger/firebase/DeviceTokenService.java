/*
 * Source of the device's push token; FirebaseToken implements it using Firebase Messaging.
 */
package com.calnelia.bataxi.passenger.firebase;

public interface DeviceTokenService {
    String getToken();
}
