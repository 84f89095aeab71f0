/*
 * Stand-in for the Pusher service (the app's realtime channel host; not app code). A websocket server on 127.0.0.1
 * that speaks the Pusher protocol that pusher-java-client uses: connection established, subscribe to public and
 * private channels (private ones checked against the HMAC-SHA256 auth that the backend stand-in signs), ping/pong,
 * unsubscribe, client events relayed to the channel's other members, and server events published by the backend.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PusherStandIn extends WebSocketServer {
    public final String key;
    private final String secret;
    private final AtomicInteger sockets = new AtomicInteger();
    private final Map<WebSocket, String> socketIds = new ConcurrentHashMap<>();
    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();
    /** Every client event received, as "channel event data", for a run to read. */
    public final CopyOnWriteArrayList<String> clientEvents = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public PusherStandIn(String key, String secret) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.key = key;
        this.secret = secret;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound. */
    public void startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
    }

    /** The auth string a private channel subscription must carry: key:hex(HMAC-SHA256(secret, socketId:channel)). */
    public String sign(String socketId, String channel) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((socketId + ":" + channel).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return key + ":" + hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a server event to every member of the channel; data is the event's JSON payload. */
    public void publish(String channel, String event, String data) {
        String frame = frame(event, channel, data);
        for (WebSocket socket : channels.getOrDefault(channel, Set.of())) {
            socket.send(frame);
        }
    }

    public boolean hasMembers(String channel) {
        return !channels.getOrDefault(channel, Set.of()).isEmpty();
    }

    private static String frame(String event, String channel, String data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        if (channel != null) frame.addProperty("channel", channel);
        frame.addProperty("data", data);
        return frame.toString();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Any path under /app/ is accepted here, whatever key it names, while the Pusher service
        // closes the connection with 4001 when the key is not an app it knows.
        if (!handshake.getResourceDescriptor().startsWith("/app/")) {
            conn.close(4001, "Unknown app");
            return;
        }
        String socketId = sockets.incrementAndGet() + "." + System.identityHashCode(conn);
        socketIds.put(conn, socketId);
        conn.send(frame("pusher:connection_established", null,
                "{\"socket_id\":\"" + socketId + "\",\"activity_timeout\":120}"));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
        String event = frame.get("event").getAsString();
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : null;
        switch (event) {
            case "pusher:ping":
                conn.send(frame("pusher:pong", null, "{}"));
                break;
            case "pusher:subscribe": {
                String channel = data.get("channel").getAsString();
                // Only private- channels are checked here, so a presence- channel subscribes
                // without auth or channel_data and its success frame carries no member list,
                // unlike the Pusher service, which requires both for presence channels.
                if (channel.startsWith("private-")) {
                    String auth = data.has("auth") ? data.get("auth").getAsString() : "";
                    if (!auth.equals(sign(socketIds.get(conn), channel))) {
                        conn.send(frame("pusher:subscription_error", channel, "{\"type\":\"AuthError\",\"status\":401}"));
                        return;
                    }
                }
                channels.computeIfAbsent(channel, c -> ConcurrentHashMap.newKeySet()).add(conn);
                conn.send(frame("pusher_internal:subscription_succeeded", channel, "{}"));
                break;
            }
            case "pusher:unsubscribe":
                channels.getOrDefault(data.get("channel").getAsString(), Set.of()).remove(conn);
                break;
            default:
                if (event.startsWith("client-") && frame.has("channel")) {
                    String channel = frame.get("channel").getAsString();
                    Set<WebSocket> members = channels.getOrDefault(channel, Set.of());
                    // Client events on presence- channels are dropped here, while the Pusher
                    // service relays them to the other members as it does on private- channels.
                    if (!channel.startsWith("private-") || !members.contains(conn)) return;
                    String payload = frame.get("data").isJsonPrimitive() ? frame.get("data").getAsString() : frame.get("data").toString();
                    clientEvents.add(channel + " " + event + " " + payload);
                    for (WebSocket member : members) {
                        if (member != conn) member.send(frame(event, channel, payload));
                    }
                }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        socketIds.remove(conn);
        for (Set<WebSocket> members : channels.values()) members.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
