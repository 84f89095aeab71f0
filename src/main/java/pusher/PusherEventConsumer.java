/*
 * Handles each incoming Pusher event in two steps. A "pusher:signin_success" event is first used
 * to update the signed-in user: its user_data is parsed and the id is stored. Every event, whether
 * or not that step succeeds, is then handed to the channel named in the event, if the channel
 * manager knows that channel. The user and the channel manager are read from the Pusher instance
 * on each call, so both must be non-null even for events that are not sign-ins.
 */
package pusher;

import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.impl.ChannelManager;
import com.pusher.client.channel.impl.InternalChannel;
import com.pusher.client.user.impl.InternalUser;

import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public final class PusherEventConsumer implements Consumer {

    public final Pusher pusher;

    public PusherEventConsumer(Pusher pusher) {
        this.pusher = pusher;
    }

    @Override
    public final void accept(Object obj) {
        Pusher pusher = this.pusher;
        PusherEvent pusherEvent = (PusherEvent) obj;
        InternalUser user = pusher.e;
        Objects.requireNonNull(user);
        signin: {
            if (pusherEvent.c().equals("pusher:signin_success")) {
                String userId;
                try {
                    Gson gson = InternalUser.f;
                    // The event data is parsed twice: first as a JSON map, then its "user_data"
                    // entry, which is itself a JSON string, is parsed again to get the user map.
                    Map map = (Map) gson.b((String) gson.b(pusherEvent.b(), Map.class).get("user_data"), Map.class);
                    userId = (String) map.get("id");
                    // The id is stored before the null check, so a payload without "id" leaves
                    // user.e set to null.
                    user.e = userId;
                } catch (Exception unused) {
                    InternalUser.g.severe("Failed parsing user data after signin");
                    // A parse failure leaves the sign-in block but does not return, so the event
                    // is still forwarded to its channel below.
                    break signin;
                }
                if (userId == null) {
                    InternalUser.g.severe("User data doesn't contain an id");
                } else {
                    user.c.c(user.d);
                }
            }
        }
        // forwards the event to the channel it was sent on, if that channel is known
        ChannelManager channelManager = pusher.c;
        Objects.requireNonNull(channelManager);
        String channelName = pusherEvent.a();
        if (channelName != null) {
            InternalChannel channel = (InternalChannel) channelManager.a.get(channelName);
            if (channel != null) {
                channel.n(pusherEvent);
            }
        }
    }

}
