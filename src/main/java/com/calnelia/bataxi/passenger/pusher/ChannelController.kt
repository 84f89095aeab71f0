package com.calnelia.bataxi.passenger.pusher

import com.pusher.client.ChannelAuthorizer
import com.pusher.client.Pusher
import com.pusher.client.channel.impl.ChannelImpl
import com.pusher.client.channel.impl.ChannelManager
import com.pusher.client.channel.impl.InternalChannel
import com.pusher.client.channel.impl.PrivateChannelImpl
import com.pusher.client.connection.websocket.WebSocketConnection
import com.pusher.client.util.Factory
import com.calnelia.bataxi.android.pusher.RxPusher
import timber.log.Timber

abstract class ChannelController(@JvmField val pusher: RxPusher) {

    @JvmField
    var channel: InternalChannel? = null

    /**
     * Returns early when already subscribed to this name. A different subscribed channel is
     * unsubscribed first, which leaves channel null. A name matching neither pattern below keeps
     * that state.
     */
    fun subscribe(channelName: String) {
        val isSubscribed = if (channel == null) false else channel!!.c()
        if ((isSubscribed) && channel?.name == channelName) return

        // Unsubscribe old channel
        if ((channel != null) and (channel?.c() == true) && channel?.name != channelName) {
            unsubscribe()
        }

        // Regex.matches needs the whole name to match, so only names beginning with passenger-
        // take this branch.
        if (Regex("passenger-.*").matches(channelName)){
            // Reuse an already known public channel, otherwise create and subscribe a new one
            val client: Pusher = pusher.pusher
            val channelManager: ChannelManager = client.c
            if (channelName.startsWith("private-")) {
                throw IllegalArgumentException("Please use the getPrivateChannel method")
            }
            if (channelName.startsWith("presence-")) {
                throw IllegalArgumentException("Please use the getPresenceChannel method")
            }
            var publicChannel = channelManager.a[channelName] as InternalChannel?
            if (publicChannel == null) {
                val factory: Factory = client.d
                val impl = ChannelImpl(channelName, factory)
                client.c.c(impl)
                publicChannel = impl
            }
            channel = publicChannel
        } else if (Regex("private-.*").matches(channelName)){
            // Private channels need a ChannelAuthorizer set on the Pusher options
            val client: Pusher = pusher.pusher
            // The throw happens before channel is reassigned, so channel stays as it was left
            // above.
            val authorizer: ChannelAuthorizer = client.a.c
                    ?: throw IllegalStateException("Cannot subscribe to a private or presence channel because no ChannelAuthorizer has been set. Call PusherOptions.setChannelAuthorizer() before connecting to Pusher")
            val factory: Factory = client.d
            val connection: WebSocketConnection = client.b
            val impl = PrivateChannelImpl(connection, channelName, authorizer, factory)
            // Unlike the public branch, no existing entry is looked up, so each call builds a new
            // PrivateChannelImpl.
            client.c.c(impl)
            channel = impl
        }
        Timber.g("-> Subscribe: %s", channelName)
        Timber.g("-> Channel: %s", channel?.name)
    }

    /**
     * This may be called with nothing subscribed. Channel ends null either way, so the next
     * subscribe starts from scratch.
     */
    fun unsubscribe() {
        if (channel != null) {
            Timber.j(channel!!.name)
            val name = channel!!.name
            pusher.pusher.c.d(name)
        }

        channel = null
    }
}
