package com.calnelia.bataxi.passenger.firebase

import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.calnelia.bataxi.passenger.HomeActivity
import com.calnelia.bataxi.passenger.PassengerApp

/**
 * The app's one FCM service: it receives the messages, and from BATaxiInstanceIDService it takes the
 * new-token handling (only one service gets com.google.firebase.MESSAGING_EVENT).
 */
class PushNotificationsService : BATaxiInstanceIDService() {

    /**
     * Only data-only messages get past this point: a message with a notification payload returns
     * at the next check.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            return
        }

        // Nothing to do while the app has started activities
        val passengerApp = application as PassengerApp
        // Any count above zero returns here, so HomeActivity is launched only when no activity is
        // started.
        if (passengerApp.startedActivities > 0) {
            return
        }

        if (remoteMessage.data != null) {
            // If no known key is present, both stay empty and HomeActivity is still started with
            // empty reason and data.
            var key: String = ""
            var message: String = ""

            // Keys are checked in this order, so when several are present only the first match is
            // forwarded.
            if (remoteMessage.data.getOrDefault("taxi_booking_accepted",null) != null) {
                key = "taxi_booking_accepted"
                message = remoteMessage.data.getOrDefault("taxi_booking_accepted", null)
            } else if (remoteMessage.data.getOrDefault("new_user_message",null ) != null) {
                key = "new_user_message"
                message = remoteMessage.data.getOrDefault("new_user_message",null )
            } else if (remoteMessage.data.getOrDefault("taxi_has_arrived",null ) != null) {
                key = "taxi_has_arrived"
                message = remoteMessage.data.getOrDefault("taxi_has_arrived",null )
            } else if (remoteMessage.data.getOrDefault("taxi_trip_canceled",null ) != null) {
                key = "taxi_trip_canceled"
                message = remoteMessage.data.getOrDefault("taxi_trip_canceled",null )
            } else if (remoteMessage.data.getOrDefault("taxi_trip_has_started",null ) != null) {
                key = "taxi_trip_has_started"
                message = remoteMessage.data.getOrDefault("taxi_trip_has_started",null )
            }
            Log.d("Message + Key", "Message: $message Key: $key")

            val intent = Intent(this, HomeActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // A Service is not an Activity context, so starting an activity from here needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("HomeActivityIntentReason", key)
            intent.putExtra("HomeActivityIntentData", message)
            startActivity(intent)
        }
    }
}
