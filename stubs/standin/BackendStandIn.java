/*
 * Stand-in for the app's backend (an outside server; not app code): every REST endpoint the app calls, kept in
 * memory and answered from what the requests carry. Tokens issued by /oauth/token are checked on later calls.
 * A run moves a booking through its life as a driver would (accept, arrive, start, complete, cancel, expire, write)
 * with the driver* methods or POST /standin/bookings/{id}/{action}; each step also publishes the matching event on
 * the Pusher stand-in. Card payments and saved cards answer unpaid (a billing service): only a test may call
 * setCardPaymentsApproved(true). It is a plain stand-in that lets the app run, not a dispatch system.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn extends StandInHttp {
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();           // access token -> passenger id
    private final Map<Integer, JsonObject> passengers = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> bookings = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> trips = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> bills = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> messages = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> notifications = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> drivers = new ConcurrentHashMap<>();       // by document number
    private final Map<String, JsonObject> cars = new ConcurrentHashMap<>();          // by license plate
    /** Claims, lost-object reports, suggestions and ratings received, as JSON, for a run to read. */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private final PusherStandIn pusher;
    private final CityIdStandIn cityId;
    private volatile boolean cardPaymentsApproved;
    public volatile int guestTripsAllowed = 3;

    public BackendStandIn(PusherStandIn pusher, CityIdStandIn cityId) {
        this.pusher = pusher;
        this.cityId = cityId;
        JsonObject car = new JsonObject();
        car.addProperty("id", 7);
        car.addProperty("name", "Chevrolet Prisma");
        car.addProperty("year", 2019);
        car.addProperty("license_plate", "AB123CD");
        car.addProperty("owner_name", "Juan Pérez");
        car.addProperty("agency_name", "Radio Taxi Sur");
        car.addProperty("license_number", 45123);
        car.addProperty("license_expiration_date", iso(new Date(System.currentTimeMillis() + 180L * 86400000L)));
        car.addProperty("vtv_expiration_date", iso(new Date(System.currentTimeMillis() + 90L * 86400000L)));
        car.add("tags", new JsonArray());
        JsonObject driver = new JsonObject();
        driver.addProperty("id", 8);
        driver.addProperty("first_name", "Juan");
        driver.addProperty("last_name", "Pérez");
        driver.addProperty("document_number", "25111222");
        driver.addProperty("cell_phone", "1150001111");
        JsonObject reputation = new JsonObject();
        reputation.addProperty("driving_quality", 4.5);
        reputation.addProperty("service_quality", 4.7);
        reputation.addProperty("service_status", 4.6);
        driver.add("reputation", reputation);
        JsonArray driverCars = new JsonArray();
        driverCars.add(car.deepCopy());
        driver.add("cars", driverCars);
        JsonArray carDrivers = new JsonArray();
        carDrivers.add(driver.deepCopy());
        car.add("drivers", carDrivers);
        drivers.put("25111222", driver);
        cars.put("AB123CD", car);
    }

    /** Only tests call this: the billing stand-in then approves card payments and keeps cards. */
    public void setCardPaymentsApproved(boolean approved) {
        cardPaymentsApproved = approved;
    }

    /** The newest booking (null before the first), for a run that moves it on as a driver would. */
    public JsonObject latestBooking() {
        return bookings.isEmpty() ? null : bookings.get(java.util.Collections.max(bookings.keySet()));
    }

    /** Adds a server notification that the passenger sees at start-up. */
    public void addNotification(String title, String body) {
        JsonObject n = new JsonObject();
        n.addProperty("id", ids.incrementAndGet());
        n.addProperty("title", title);
        n.addProperty("body", body);
        notifications.put(n.get("id").getAsInt(), n);
    }

    /** The notifications not yet marked as read, for a run to read. */
    public List<JsonObject> unreadNotifications() {
        return new java.util.ArrayList<>(notifications.values());
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static JsonObject wrap(JsonElement response) {
        JsonObject body = new JsonObject();
        body.add("response", response);
        return body;
    }

    private static Response ok(JsonElement response) {
        return json(200, wrap(response));
    }

    private JsonObject passenger(Request request) {
        Integer id = request.bearer == null ? null : tokens.get(request.bearer);
        return id == null ? null : passengers.get(id);
    }

    @Override
    protected Response handle(Request request) throws Exception {
        String path = request.path.replaceAll("/+$", "");
        if (path.equals("/oauth/token") && request.method.equals("POST")) return token(request);
        if (path.endsWith("admin/application_settings/1/number_of_guest_trips")) {
            JsonObject body = new JsonObject();
            body.addProperty("number_of_taxi_trips", guestTripsAllowed);
            return json(200, body);
        }
        if (path.startsWith("/standin/")) return driverAction(path);
        if (path.startsWith("/checkout/")) {
            return new Response(200, "<html><body>Pago no realizado (stand-in)</body></html>", "text/html");
        }
        JsonObject me = passenger(request);
        if (me == null) return error(401, "unauthorized");
        if (path.equals("/oauth/revoke")) {
            tokens.remove(request.param("token"));
            return ok(new JsonObject());
        }
        Matcher m;
        if (path.equals("/guest/check-number-of-trips/me")) {
            JsonObject body = new JsonObject();
            body.addProperty("can_take_a_trip", !me.get("isGuestUser").getAsBoolean()
                    || me.get("number_of_taxi_trips").getAsInt() < guestTripsAllowed);
            return ok(body);
        }
        if (path.equals("/1/passengers/me")) {
            if (request.method.equals("PATCH") && request.param("login_type") != null) {
                me.addProperty("login_type", request.param("login_type"));
            }
            if (request.method.equals("PATCH") && cityId != null && cityId.isValidAccessToken(request.param("baid_token"))) {
                // The passenger's data follow the city-ID profile that the token opens.
                for (String field : new String[]{"first_name", "last_name", "email"}) me.addProperty(field, str(cityId.user, field));
            }
            return ok(me);
        }
        if (path.equals("/1/verify_driver")) {
            JsonObject driver = drivers.get(String.valueOf(request.param("identifier")));
            return driver == null ? error(404, "driver not found") : ok(driver);
        }
        if (path.equals("/1/verify_car")) {
            JsonObject car = cars.get(String.valueOf(request.param("license_plate")).toUpperCase(Locale.ROOT).replace(" ", ""));
            return car == null ? error(404, "car not found") : ok(car);
        }
        if (path.equals("/1/users/me/update_device_token")) {
            me.addProperty("device_token", request.param("device_token"));
            JsonObject status = new JsonObject();
            status.addProperty("status", "ok");
            return ok(status);
        }
        if (path.equals("/1/users/me/pusher_auth")) {
            JsonObject auth = new JsonObject();
            String channel = String.valueOf(request.param("channel_name"));
            if (!channel.equals(me.get("socket_channel_name").getAsString()) && !ownsPrivateChannel(me, channel)) {
                return error(403, "forbidden");
            }
            auth.addProperty("auth", pusher.sign(request.param("socket_id"), channel));
            return json(200, auth);
        }
        if (path.equals("/1/users/me/unread_notifications")) {
            JsonArray list = new JsonArray();
            notifications.values().forEach(list::add);
            return ok(list);
        }
        if ((m = match("/1/notifications/(\\d+)/mark_as_read", path)) != null) {
            JsonObject n = notifications.remove(Integer.parseInt(m.group(1)));
            return n == null ? error(404, "notification not found") : ok(n);
        }
        if (path.equals("/1/estimations/trip")) return ok(estimate(request));
        if (path.equals("/1/passengers/me/taxi_bookings") && request.method.equals("POST")) return book(me, request);
        if ((m = match("/1/passengers/me/taxi_bookings/(\\d+)/cancel", path)) != null) {
            JsonObject booking = bookings.get(Integer.parseInt(m.group(1)));
            if (booking == null) return error(404, "booking not found");
            booking.addProperty("canceled_at", iso(new Date()));
            me.remove("current_taxi_booking");
            return ok(booking);
        }
        if ((m = match("/1/taxi_trips/(\\d+)/cancel", path)) != null) {
            JsonObject trip = trips.get(Integer.parseInt(m.group(1)));
            if (trip == null) return error(404, "trip not found");
            setStatus(trip, "canceled");
            me.remove("current_taxi_trip");
            me.remove("current_taxi_booking");
            return ok(trip);
        }
        if ((m = match("/1/taxi_trips/(\\d+)/reject_unbooked_taxi_trip", path)) != null) {
            JsonObject trip = trips.get(Integer.parseInt(m.group(1)));
            if (trip == null) return error(404, "trip not found");
            setStatus(trip, "rejected");
            me.remove("requested_unbooked_taxi_trip");
            return ok(trip);
        }
        if (path.equals("/1/passengers/me/finished_taxi_trips")) {
            int page = parseInt(request.param("page"), 1);
            int perPage = parseInt(request.param("per_page"), 10);
            List<JsonObject> finished = new ArrayList<>();
            for (JsonObject trip : trips.values()) {
                if (trip.has("passenger_id") && trip.get("passenger_id").getAsInt() == me.get("id").getAsInt()
                        && "bill_sent".equals(status(trip))) finished.add(trip);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(finished.size(), page * perPage); i++) list.add(finished.get(i));
            return ok(list);
        }
        if ((m = match("/1/passengers/me/finished_taxi_trip/(\\d+)/detail", path)) != null) {
            JsonObject trip = trips.get(Integer.parseInt(m.group(1)));
            if (trip == null) return error(404, "trip not found");
            JsonObject detail = trip.deepCopy();
            detail.addProperty("pdf", Base64.getEncoder().encodeToString(receipt(trip)));
            return ok(detail);
        }
        if ((m = match("/1/taxi_trips/(\\d+)/unread_messages", path)) != null) {
            JsonArray list = new JsonArray();
            int tripId = Integer.parseInt(m.group(1));
            for (JsonObject message : messages.values()) {
                if (message.get("trip_id").getAsInt() == tripId && message.get("from_driver").getAsBoolean()
                        && !message.get("read").getAsBoolean()) list.add(message);
            }
            return ok(list);
        }
        if ((m = match("/1/taxi_trips/(\\d+)/messages", path)) != null) {
            return ok(message(Integer.parseInt(m.group(1)), request.param("text"), false));
        }
        if ((m = match("/1/messages/(\\d+)/mark_as_read", path)) != null) {
            JsonObject message = messages.get(Integer.parseInt(m.group(1)));
            if (message == null) return error(404, "message not found");
            message.addProperty("read", true);
            return ok(message);
        }
        if ((m = match("/1/passengers/me/taxi_trips/(\\d+)/ratings", path)) != null) {
            JsonObject trip = trips.get(Integer.parseInt(m.group(1)));
            if (trip == null) return error(404, "trip not found");
            JsonObject rating = new JsonObject();
            rating.addProperty("id", ids.incrementAndGet());
            rating.add("taxi_trip_id", trip.get("id"));
            for (String field : new String[]{"driving_quality", "service_quality", "service_status"}) {
                int stars = parseInt(request.param(field), 0);
                if (stars < 1 || stars > 5) return error(422, field + " must be 1 to 5");
                rating.addProperty(field, stars);
            }
            trip.add("rating", rating);
            received.add(rating);
            return ok(rating);
        }
        if ((m = match("/1/bills/(\\d+)/checkout_preferences", path)) != null || path.equals("/1/checkout_preferences")) {
            JsonObject preference = new JsonObject();
            String id = "pref-" + UUID.randomUUID();
            preference.addProperty("checkout_preference_id", id);
            preference.addProperty("init_point", baseUrl() + "/checkout/" + id);
            return ok(preference);
        }
        if ((m = match("/1/bills/(\\d+)/search/payment", path)) != null) {
            JsonObject bill = bills.get(Integer.parseInt(m.group(1)));
            if (bill == null) return error(404, "bill not found");
            JsonObject verify = new JsonObject();
            verify.addProperty("status", cardPaymentsApproved ? "approved" : "rejected");
            verify.addProperty("payment_id", cardPaymentsApproved ? ids.incrementAndGet() : 0);
            return json(200, verify);
        }
        if ((m = match("/1/bills/(\\d+)/payments", path)) != null) return pay(me, Integer.parseInt(m.group(1)), request);
        if (path.equals("/1/passengers/me/customer")) {
            JsonObject customer = new JsonObject();
            customer.addProperty("id", "customer-" + me.get("id").getAsInt());
            customer.add("cards", me.has("cards") ? me.get("cards") : new JsonArray());
            return json(200, customer);
        }
        if (path.equals("/1/passengers/me/cards")) {
            if (!cardPaymentsApproved) return error(402, "card not saved");
            JsonObject card = new JsonObject();
            card.addProperty("id", request.param("card_token"));
            card.addProperty("payment_method_id", request.param("payment_method_id"));
            JsonArray cards = me.has("cards") ? me.getAsJsonArray("cards") : new JsonArray();
            cards.add(card);
            me.add("cards", cards);
            return ok(new JsonObject());
        }
        if ((m = match("/1/passengers/me/cards/(.+)", path)) != null && request.method.equals("DELETE")) {
            JsonArray cards = me.has("cards") ? me.getAsJsonArray("cards") : new JsonArray();
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getAsJsonObject().get("id").getAsString().equals(m.group(1))) {
                    cards.remove(i);
                    return ok(new JsonObject());
                }
            }
            return error(404, "card not found");
        }
        if ((m = match("/1/taxi_trips/(\\d+)/claims", path)) != null) {
            JsonObject claim = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
            claim.addProperty("taxi_trip_id", Integer.parseInt(m.group(1)));
            claim.addProperty("kind", "claim");
            received.add(claim);
            return ok(claim);
        }
        if (path.equals("/1/lost_object_reports") || path.equals("/1/suggestions")) {
            JsonObject report = new JsonObject();
            request.params.forEach(report::addProperty);
            report.addProperty("kind", path.endsWith("suggestions") ? "suggestion" : "lost_object");
            received.add(report);
            return ok(report);
        }
        return null;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    private Response token(Request request) {
        JsonObject passenger;
        if ("true".equals(request.param("is_guest"))) {
            passenger = null;
            long phone = parseLong(request.param("phone_number"));
            for (JsonObject known : passengers.values()) {
                if (phone != 0 && known.get("isGuestUser").getAsBoolean() && known.get("cell_phone").getAsLong() == phone) {
                    passenger = known;
                }
            }
            if ((passenger == null ? 0 : passenger.get("number_of_taxi_trips").getAsInt()) >= guestTripsAllowed) {
                return error(400, "guest trip limit reached");
            }
            if (passenger == null) passenger = newPassenger(request.param("first_name"), request.param("last_name"), "", true);
            passenger.addProperty("first_name", request.param("first_name"));
            passenger.addProperty("last_name", request.param("last_name"));
            passenger.addProperty("email", request.param("email"));
            passenger.addProperty("cell_phone", phone);
        } else {
            String assertion = request.param("assertion");
            if (assertion == null || (cityId != null && !cityId.isValidAccessToken(assertion))) {
                return error(401, "invalid assertion");
            }
            JsonObject user = cityId != null ? cityId.user : new JsonObject();
            passenger = null;
            for (JsonObject known : passengers.values()) {
                if (!known.get("isGuestUser").getAsBoolean() && user.has("document_number")
                        && user.get("document_number").getAsString().equals(known.get("document_number").getAsString())) {
                    passenger = known;
                }
            }
            if (passenger == null) {
                passenger = newPassenger(str(user, "first_name"), str(user, "last_name"), str(user, "document_number"), false);
                passenger.addProperty("email", str(user, "email"));
            }
        }
        String device = request.param("device_token");
        JsonElement last = passenger.get("device_token");
        if (!"true".equals(request.param("is_guest")) && device != null && last != null && !last.isJsonNull()
                && !device.equals(last.getAsString()) && pusher != null) {
            // A city-ID passenger signed in on another device: the one it had is told to end its session.
            JsonObject logOut = new JsonObject();
            logOut.addProperty("device_token", device);
            pusher.publish(passenger.get("socket_channel_name").getAsString(), "log_out", logOut.toString());
        }
        passenger.addProperty("device_token", device);
        String access = "tk-" + UUID.randomUUID();
        tokens.put(access, passenger.get("id").getAsInt());
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 7200);
        token.addProperty("created_at", System.currentTimeMillis() / 1000);
        return json(200, token);
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private JsonObject newPassenger(String firstName, String lastName, String document, boolean guest) {
        JsonObject p = new JsonObject();
        int id = ids.incrementAndGet();
        p.addProperty("id", id);
        p.addProperty("first_name", firstName);
        p.addProperty("last_name", lastName);
        p.addProperty("document_number", document);
        p.addProperty("socket_channel_name", "passenger-" + id);
        p.addProperty("number_of_taxi_trips", 0);
        p.addProperty("isGuestUser", guest);
        passengers.put(id, p);
        return p;
    }

    private boolean ownsPrivateChannel(JsonObject me, String channel) {
        for (JsonObject trip : trips.values()) {
            if (trip.get("passenger_id").getAsInt() == me.get("id").getAsInt() && channel.equals(privateChannel(trip))) return true;
        }
        return false;
    }

    private static String privateChannel(JsonObject trip) {
        return trip.getAsJsonObject("taxi_booking_offer").getAsJsonObject("service_session")
                .get("private_socket_channel_name").getAsString();
    }

    private JsonObject estimate(Request request) {
        JsonObject from = new JsonObject(), to = new JsonObject();
        from.addProperty("latitude", Double.parseDouble(request.param("from_address[latitude]")));
        from.addProperty("longitude", Double.parseDouble(request.param("from_address[longitude]")));
        to.addProperty("latitude", Double.parseDouble(request.param("to_address[latitude]")));
        to.addProperty("longitude", Double.parseDouble(request.param("to_address[longitude]")));
        return estimateBetween(from, to);
    }

    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The route of two points in Google's encoded polyline format (what the app's map decodes). */
    static String polyline(double... latLngs) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (int i = 0; i < latLngs.length; i += 2) {
            long lat = Math.round(latLngs[i] * 1e5), lng = Math.round(latLngs[i + 1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    private Response book(JsonObject me, Request request) {
        if (me.has("current_taxi_booking") || me.has("current_taxi_trip")) return error(409, "a trip is already on");
        if (me.get("isGuestUser").getAsBoolean() && me.get("number_of_taxi_trips").getAsInt() >= guestTripsAllowed) {
            return error(403, "guest trip limit reached");
        }
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject booking = new JsonObject();
        booking.addProperty("id", ids.incrementAndGet());
        booking.add("from_address", body.get("from_address"));
        booking.add("to_address", body.get("to_address"));
        if (body.has("preferred_payment_type")) booking.add("preferred_payment_type", body.get("preferred_payment_type"));
        booking.add("tags", body.has("tags") ? body.get("tags") : new JsonArray());
        JsonObject from = body.getAsJsonObject("from_address"), to = body.getAsJsonObject("to_address");
        booking.add("estimation", estimateBetween(from, to));
        booking.addProperty("passenger_id", me.get("id").getAsInt());
        bookings.put(booking.get("id").getAsInt(), booking);
        me.add("current_taxi_booking", booking);
        return ok(booking);
    }

    /** Distance by the haversine formula; 25 km/h through the city; a fare of a flag fall plus a rate per km. */
    private JsonObject estimateBetween(JsonObject from, JsonObject to) {
        double meters = haversine(from.get("latitude").getAsDouble(), from.get("longitude").getAsDouble(),
                to.get("latitude").getAsDouble(), to.get("longitude").getAsDouble());
        JsonObject estimation = new JsonObject();
        estimation.addProperty("distance_in_meters", (int) Math.round(meters));
        estimation.addProperty("duration_in_seconds", (int) Math.round(meters / (25000.0 / 3600.0)));
        double fare = 1100 + meters / 1000.0 * 480;
        estimation.addProperty("minimum_rate", Math.round(fare * 0.9));
        estimation.addProperty("maximum_rate", Math.round(fare * 1.2));
        estimation.addProperty("coordinates_hash", polyline(from.get("latitude").getAsDouble(), from.get("longitude").getAsDouble(),
                to.get("latitude").getAsDouble(), to.get("longitude").getAsDouble()));
        return estimation;
    }

    private Response pay(JsonObject me, int billId, Request request) {
        JsonObject bill = bills.get(billId);
        if (bill == null) return error(404, "bill not found");
        String type = String.valueOf(request.param("payment_type"));
        if (!type.equals("in_cash") && !type.equals("cash") && !cardPaymentsApproved) {
            return error(402, "payment not approved");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("id", ids.incrementAndGet());
        payment.addProperty("payment_type", type);
        payment.addProperty("ticket_url", baseUrl() + "/tickets/" + billId);
        bill.add("payment", payment);
        JsonObject current = me.has("current_taxi_trip") ? me.getAsJsonObject("current_taxi_trip") : null;
        if (current != null && current.has("bill") && current.getAsJsonObject("bill").get("id").getAsInt() == billId) {
            me.remove("current_taxi_trip");
            me.remove("current_taxi_booking");
        }
        JsonObject street = me.has("requested_unbooked_taxi_trip") ? me.getAsJsonObject("requested_unbooked_taxi_trip") : null;
        if (street != null && street.getAsJsonObject("bill").get("id").getAsInt() == billId) me.remove("requested_unbooked_taxi_trip");
        return ok(payment);
    }

    private static String status(JsonObject trip) {
        return trip.getAsJsonObject("current_status").get("status_type").getAsString();
    }

    private void setStatus(JsonObject trip, String status) {
        JsonObject current = new JsonObject();
        current.addProperty("id", ids.incrementAndGet());
        current.addProperty("status_type", status);
        if (status.equals("bill_sent") || status.equals("canceled")) current.addProperty("finished_at", iso(new Date()));
        trip.add("current_status", current);
    }

    private JsonObject message(int tripId, String text, boolean fromDriver) {
        JsonObject message = new JsonObject();
        message.addProperty("id", ids.incrementAndGet());
        message.addProperty("text", text);
        message.addProperty("trip_id", tripId);
        message.addProperty("from_driver", fromDriver);
        message.addProperty("read", false);
        JsonObject trip = trips.get(tripId);
        if (trip != null) message.add("taxi_trip", trip);
        messages.put(message.get("id").getAsInt(), message);
        return message;
    }

    /** A one-page PDF receipt of the trip. */
    private static byte[] receipt(JsonObject trip) {
        String text = "BA Taxi - viaje " + trip.get("id").getAsInt();
        String stream = "BT /F1 14 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- the driver's side ----

    private Response driverAction(String path) {
        Matcher m = match("/standin/bookings/(\\d+)/(accept|expire|arrive|start|complete|cancel|message|move)", path);
        if (path.startsWith("/standin/passengers/")) return streetTripAction(path);
        if (m == null) return null;
        int id = Integer.parseInt(m.group(1));
        JsonObject result;
        switch (m.group(2)) {
            case "accept": result = driverAccepts(id); break;
            case "expire": result = bookingExpires(id); break;
            case "arrive": result = driverArrives(id); break;
            case "start": result = tripStarts(id); break;
            case "complete": result = tripCompletes(id); break;
            case "cancel": result = driverCancels(id); break;
            case "message": result = driverWrites(id, "Estoy llegando"); break;
            default: result = taxiMoves(id, -34.6037, -58.3816);
        }
        return result == null ? error(404, "booking not found") : ok(result);
    }

    private JsonObject tripOf(int bookingId) {
        for (JsonObject trip : trips.values()) {
            if (trip.getAsJsonObject("taxi_booking_offer").getAsJsonObject("taxi_booking").get("id").getAsInt() == bookingId) return trip;
        }
        return null;
    }

    private void publish(JsonObject trip, String event, JsonObject payload) {
        JsonObject p = passengers.get(trip.get("passenger_id").getAsInt());
        if (pusher != null && p != null) pusher.publish(p.get("socket_channel_name").getAsString(), event, payload.toString());
    }

    private JsonObject tripPayload(JsonObject trip) {
        JsonObject payload = new JsonObject();
        payload.add("taxi_trip", trip);
        payload.add("taxi_booking", trip.getAsJsonObject("taxi_booking_offer").get("taxi_booking"));
        return payload;
    }

    /** A driver takes the booking: a trip with the driver, the car and a private channel; taxi_booking_accepted. */
    public JsonObject driverAccepts(int bookingId) {
        JsonObject booking = bookings.get(bookingId);
        if (booking == null) return null;
        JsonObject from = booking.getAsJsonObject("from_address");
        JsonObject trip = newTrip(booking, true, from.get("latitude").getAsDouble() + 0.004, from.get("longitude").getAsDouble() + 0.004);
        trip.getAsJsonObject("taxi_booking_offer").addProperty("eta_from_driver_to_passenger_in_minutes", 4);
        setStatus(trip, "picking_passenger");
        trips.put(trip.get("id").getAsInt(), trip);
        JsonObject p = passengers.get(trip.get("passenger_id").getAsInt());
        p.add("current_taxi_trip", trip);
        publish(trip, "taxi_booking_accepted", tripPayload(trip));
        return trip;
    }

    /** A trip of the booking, its taxi (the one driver and car) at the given point, accepted; not yet kept. */
    private JsonObject newTrip(JsonObject booking, boolean active, double latitude, double longitude) {
        JsonObject trip = new JsonObject();
        int tripId = ids.incrementAndGet();
        trip.addProperty("id", tripId);
        trip.addProperty("passenger_id", booking.get("passenger_id").getAsInt());
        JsonObject session = new JsonObject();
        session.addProperty("id", ids.incrementAndGet());
        session.addProperty("private_socket_channel_name", "private-taxi-" + tripId);
        session.addProperty("is_active", active);
        session.add("driver", drivers.get("25111222"));
        session.add("car", cars.get("AB123CD"));
        session.addProperty("current_position_latitude", latitude);
        session.addProperty("current_position_longitude", longitude);
        JsonObject offer = new JsonObject();
        offer.addProperty("id", ids.incrementAndGet());
        offer.addProperty("status", "accepted");
        offer.add("taxi_booking", booking);
        offer.add("service_session", session);
        trip.add("taxi_booking_offer", offer);
        return trip;
    }

    /** The trip's bill, priced halfway through its booking's estimation, kept and put on the trip. */
    private JsonObject billFor(JsonObject trip) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", ids.incrementAndGet());
        JsonObject estimation = trip.getAsJsonObject("taxi_booking_offer").getAsJsonObject("taxi_booking").getAsJsonObject("estimation");
        bill.addProperty("price", (estimation.get("minimum_rate").getAsDouble() + estimation.get("maximum_rate").getAsDouble()) / 2);
        bills.put(bill.get("id").getAsInt(), bill);
        trip.add("bill", bill);
        return bill;
    }

    /** No driver took the booking: taxi_booking_expired. */
    public JsonObject bookingExpires(int bookingId) {
        JsonObject booking = bookings.get(bookingId);
        if (booking == null) return null;
        JsonObject p = passengers.get(booking.get("passenger_id").getAsInt());
        p.remove("current_taxi_booking");
        JsonObject payload = new JsonObject();
        payload.add("taxi_booking", booking);
        if (pusher != null) pusher.publish(p.get("socket_channel_name").getAsString(), "taxi_booking_expired", payload.toString());
        return booking;
    }

    public JsonObject driverArrives(int bookingId) {
        return step(bookingId, "driver_has_arrived", "taxi_has_arrived");
    }

    public JsonObject tripStarts(int bookingId) {
        JsonObject trip = step(bookingId, "trip_started", "taxi_trip_has_started");
        if (trip != null) trip.addProperty("started_at", iso(new Date()));
        return trip;
    }

    /** The trip ends at the destination: a bill from the estimation; arrived_to_destination. The trip stays the passenger's until its bill is paid. */
    public JsonObject tripCompletes(int bookingId) {
        JsonObject trip = tripOf(bookingId);
        if (trip == null) return null;
        billFor(trip);
        JsonObject p = passengers.get(trip.get("passenger_id").getAsInt());
        p.addProperty("number_of_taxi_trips", p.get("number_of_taxi_trips").getAsInt() + 1);
        return step(bookingId, "bill_sent", "arrived_to_destination");
    }

    public JsonObject driverCancels(int bookingId) {
        JsonObject trip = step(bookingId, "canceled", "taxi_trip_canceled");
        if (trip != null) {
            JsonObject p = passengers.get(trip.get("passenger_id").getAsInt());
            p.remove("current_taxi_trip");
            p.remove("current_taxi_booking");
        }
        return trip;
    }

    private JsonObject step(int bookingId, String status, String event) {
        JsonObject trip = tripOf(bookingId);
        if (trip == null) return null;
        setStatus(trip, status);
        publish(trip, event, tripPayload(trip));
        return trip;
    }

    /** The driver writes to the passenger: new_user_message. */
    public JsonObject driverWrites(int bookingId, String text) {
        JsonObject trip = tripOf(bookingId);
        if (trip == null) return null;
        JsonObject message = message(trip.get("id").getAsInt(), text, true);
        JsonObject payload = new JsonObject();
        payload.add("message", message);
        publish(trip, "new_user_message", payload);
        return message;
    }

    /**
     * A driver ends a trip that the passenger took on the street, without a booking: a finished trip with its bill,
     * requested_unbooked_taxi_trip on the passenger until it is paid or rejected, and new_unbooked_taxi_trip_and_bill
     * on the passenger channel. The trip goes from Florida 472 to Av. Corrientes 1000.
     */
    public JsonObject streetTripEnds(int passengerId) {
        JsonObject p = passengers.get(passengerId);
        if (p == null) return null;
        JsonObject from = streetAddress("Florida 472", -34.6030, -58.3739), to = streetAddress("Av. Corrientes 1000", -34.6037, -58.3816);
        JsonObject booking = new JsonObject();   // the trip's own record of its route; not a booking the passenger made
        booking.addProperty("id", ids.incrementAndGet());
        booking.add("from_address", from);
        booking.add("to_address", to);
        booking.add("estimation", estimateBetween(from, to));
        booking.addProperty("passenger_id", passengerId);
        JsonObject trip = newTrip(booking, false, to.get("latitude").getAsDouble(), to.get("longitude").getAsDouble());
        int tripId = trip.get("id").getAsInt();
        trip.addProperty("started_at", iso(new Date(System.currentTimeMillis() - 600000L)));
        JsonObject bill = billFor(trip);
        setStatus(trip, "bill_sent");
        trips.put(tripId, trip);
        JsonObject unbooked = new JsonObject();   // as the app's UnbookedTaxiTrip reads it
        unbooked.addProperty("id", tripId);
        unbooked.add("driver", drivers.get("25111222"));
        JsonObject passenger = new JsonObject();
        passenger.addProperty("id", passengerId);
        passenger.add("first_name", p.get("first_name"));
        passenger.add("last_name", p.get("last_name"));
        unbooked.add("passenger", passenger);
        unbooked.addProperty("status", status(trip));
        unbooked.add("bill", bill);
        p.add("requested_unbooked_taxi_trip", unbooked);
        JsonObject payload = new JsonObject();
        payload.add("taxi_trip", unbooked);
        publish(trip, "new_unbooked_taxi_trip_and_bill", payload);
        return unbooked;
    }

    /** POST /standin/passengers/{id}/street_trip: streetTripEnds for that passenger. */
    private Response streetTripAction(String path) {
        Matcher m = match("/standin/passengers/(\\d+)/street_trip", path);
        JsonObject unbooked = m == null ? null : streetTripEnds(Integer.parseInt(m.group(1)));
        return unbooked == null ? error(404, "passenger not found") : ok(unbooked);
    }

    private static JsonObject streetAddress(String text, double latitude, double longitude) {
        JsonObject address = new JsonObject();
        address.addProperty("text", text);
        address.addProperty("latitude", latitude);
        address.addProperty("longitude", longitude);
        address.addProperty("isFromCABA", true);
        return address;
    }

    /**
     * The taxi's position, sent as the driver's app does: client-location_updated on the trip's private channel, with the
     * route from the taxi to the pickup point (encoded path, seconds at 25 km/h) as current_picking_passenger_route.
     */
    public JsonObject taxiMoves(int bookingId, double latitude, double longitude) {
        JsonObject trip = tripOf(bookingId);
        if (trip == null) return null;
        JsonObject session = trip.getAsJsonObject("taxi_booking_offer").getAsJsonObject("service_session");
        session.addProperty("current_position_latitude", latitude);
        session.addProperty("current_position_longitude", longitude);
        JsonObject from = trip.getAsJsonObject("taxi_booking_offer").getAsJsonObject("taxi_booking").getAsJsonObject("from_address");
        double fromLat = from.get("latitude").getAsDouble(), fromLng = from.get("longitude").getAsDouble();
        JsonObject route = new JsonObject();
        route.addProperty("encoded_path", polyline(latitude, longitude, fromLat, fromLng));
        route.addProperty("duration", Math.round(haversine(latitude, longitude, fromLat, fromLng) / (25000.0 / 3600.0)));
        JsonObject update = new JsonObject();
        JsonObject location = new JsonObject();
        location.addProperty("latitude", latitude);
        location.addProperty("longitude", longitude);
        update.add("location", location);
        update.add("current_picking_passenger_route", route);
        if (pusher != null) pusher.publish(privateChannel(trip), "client-location_updated", update.toString());
        return update;
    }
}
