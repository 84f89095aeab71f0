package com.calnelia.bataxi.passenger.pusher

import com.pusher.client.Pusher
import com.pusher.client.channel.Channel
import com.calnelia.bataxi.android.pusher.RxPusher
import timber.log.Timber

abstract class ChannelController(@JvmField val pusher: RxPusher) {

    @JvmField
    var channel: Channel? = null

    /**
     * Returns early when already subscribed to this name. A different channel is
     * unsubscribed first, which leaves channel null. A name matching neither pattern below keeps
     * that state.
     */
    fun subscribe(channelName: String) {
        val isSubscribed = if (channel == null) false else channel!!.isSubscribed
        if ((isSubscribed) && channel?.name == channelName) return

        // Unsubscribe old channel
        if ((channel != null) && channel?.name != channelName) {
            unsubscribe()
        }

        // Regex.matches needs the whole name to match, so only names beginning with passenger-
        // take this branch.
        if (Regex("passenger-.*").matches(channelName)){
            // Reuse an already known public channel, otherwise create and subscribe a new one
            val client: Pusher = pusher.pusher
            if (channelName.startsWith("private-")) {
                throw IllegalArgumentException("Please use the getPrivateChannel method")
            }
            if (channelName.startsWith("presence-")) {
                throw IllegalArgumentException("Please use the getPresenceChannel method")
            }
            var publicChannel = client.getChannel(channelName)
            if (publicChannel == null) {
                publicChannel = client.subscribe(channelName)
            }
            channel = publicChannel
        } else if (Regex("private-.*").matches(channelName)){
            // Private channels need a ChannelAuthorizer set on the Pusher options
            val client: Pusher = pusher.pusher
            // Without a ChannelAuthorizer this throws IllegalStateException before channel is
            // reassigned, so channel stays as it was left above. Like the public branch, an
            // existing entry is reused.
            var privateChannel: Channel? = client.getPrivateChannel(channelName)
            if (privateChannel == null) {
                privateChannel = client.subscribePrivate(channelName)
            }
            channel = privateChannel
        }
        Timber.d("-> Subscribe: %s", channelName)
        Timber.d("-> Channel: %s", channel?.name)
    }

    /**
     * This may be called with nothing subscribed. Channel ends null either way, so the next
     * subscribe starts from scratch.
     */
    fun unsubscribe() {
        if (channel != null) {
            Timber.d(channel!!.name)
            val name = channel!!.name
            pusher.pusher.unsubscribe(name)
        }

        channel = null
    }
}
