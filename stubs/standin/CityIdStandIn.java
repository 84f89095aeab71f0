/*
 * Stand-in for the city-ID (BA ID / MiBA) OpenID server (an outside sign-in service; not app code). Serves the
 * paths the bundled login SDK calls under auth/realms/<realm>/ for one test user: the discovery document, the
 * authorization endpoint (it answers at once with a redirect carrying a code, as if the user had signed in), the
 * token endpoint (authorization_code with PKCE, refresh_token), userinfo, logout and account. As an OpenID server
 * does, a sign-in opens a session: its refresh tokens stay valid, however often used, until logout ends it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CityIdStandIn extends StandInHttp {
    public static final String REALM = "miba";
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();   // code -> {clientId, challenge, nonce}
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>(); // token -> session
    private final Map<String, String[]> refreshTokens = new ConcurrentHashMap<>(); // token -> {clientId, session}
    /** The sessions that a logout ended, in order, for a run to read. */
    public final List<String> endedSessions = new CopyOnWriteArrayList<>();

    /** The one user of this server. */
    public final JsonObject user = new JsonObject();

    public CityIdStandIn() {
        user.addProperty("sub", "30123456");
        user.addProperty("identifier", "30123456");
        user.addProperty("document_number", "30123456");
        user.addProperty("first_name", "Ana");
        user.addProperty("last_name", "García");
        user.addProperty("given_name", "Ana");
        user.addProperty("family_name", "García");
        user.addProperty("name", "Ana García");
        user.addProperty("email", "ana.garcia@example.com");
        user.addProperty("cellphone", "1145678901");
    }

    /** The base URL the SDK's Environment takes (with the trailing slash it expects). */
    public String sdkBaseUrl() {
        return baseUrl() + "/";
    }

    private String realmUrl() {
        return baseUrl() + "/auth/realms/" + REALM;
    }

    /** True when the token is one this server issued and has not revoked. */
    public boolean isValidAccessToken(String token) {
        return token != null && accessTokens.containsKey(token);
    }

    /** Issues an access token for the user directly, as a finished sign-in would. */
    public String issueAccessToken(String clientId) {
        return accessToken("session-" + UUID.randomUUID());
    }

    private String accessToken(String session) {
        String token = "ba-" + UUID.randomUUID();
        accessTokens.put(token, session);
        return token;
    }

    @Override
    protected Response handle(Request request) throws Exception {
        String prefix = "/auth/realms/" + REALM;
        if (!request.path.startsWith(prefix)) return null;
        String path = request.path.substring(prefix.length());
        switch (path) {
            case "/.well-known/openid-configuration":
                return json(200, discovery());
            case "/protocol/openid-connect/auth": {
                String code = "code-" + UUID.randomUUID();
                codes.put(code, new String[]{request.param("client_id"), request.param("code_challenge"), request.param("nonce")});
                String redirect = request.param("redirect_uri") + "?code=" + code
                        + (request.param("state") != null ? "&state=" + request.param("state") : "");
                return new Response(200, "<a href=\"" + redirect + "\">" + redirect + "</a>", "text/html");
            }
            case "/protocol/openid-connect/token":
                return token(request);
            case "/protocol/openid-connect/userinfo":
                return isValidAccessToken(request.bearer) ? json(200, user) : error(401, "invalid_token");
            case "/protocol/openid-connect/logout": {
                String[] issued = refreshTokens.get(String.valueOf(request.param("refresh_token")));
                String session = issued != null ? issued[1] : request.bearer != null ? accessTokens.get(request.bearer) : null;
                if (session != null) {
                    refreshTokens.values().removeIf(value -> value[1].equals(session));
                    accessTokens.values().removeIf(session::equals);
                    endedSessions.add(session);
                }
                return new Response(204, "", "text/plain");
            }
            case "/account": {
                // The account page: the user's data, which a POST of its form (first_name, last_name, email) changes.
                if (!isValidAccessToken(request.bearer)) return error(401, "invalid_token");
                if (request.method.equals("POST")) {
                    for (String field : new String[]{"first_name", "last_name", "email"}) {
                        if (request.param(field) != null) user.addProperty(field, request.param(field));
                    }
                    user.addProperty("given_name", user.get("first_name").getAsString());
                    user.addProperty("family_name", user.get("last_name").getAsString());
                    user.addProperty("name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
                }
                return json(200, user);
            }
            default:
                return null;
        }
    }

    private JsonObject discovery() {
        JsonObject doc = new JsonObject();
        String connect = realmUrl() + "/protocol/openid-connect";
        doc.addProperty("issuer", realmUrl());
        doc.addProperty("authorization_endpoint", connect + "/auth");
        doc.addProperty("token_endpoint", connect + "/token");
        doc.addProperty("userinfo_endpoint", connect + "/userinfo");
        doc.addProperty("end_session_endpoint", connect + "/logout");
        doc.addProperty("jwks_uri", connect + "/certs");
        doc.add("response_types_supported", array("code"));
        doc.add("subject_types_supported", array("public"));
        doc.add("id_token_signing_alg_values_supported", array("RS256"));
        doc.add("code_challenge_methods_supported", array("S256", "plain"));
        return doc;
    }

    private static JsonArray array(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    private Response token(Request request) throws Exception {
        String grant = request.param("grant_type");
        String clientId = request.param("client_id");
        String nonce = null;
        String session;
        if ("authorization_code".equals(grant)) {
            String[] issued = codes.remove(String.valueOf(request.param("code")));
            if (issued == null) return error(400, "invalid_grant");
            if (issued[1] != null && !issued[1].equals(challenge(request.param("code_verifier")))) {
                return error(400, "invalid_grant");
            }
            clientId = issued[0];
            nonce = issued[2];
            session = "session-" + UUID.randomUUID();
        } else if ("refresh_token".equals(grant)) {
            // The refresh token stays valid: only the end of its session (logout) voids it.
            String[] issued = refreshTokens.get(String.valueOf(request.param("refresh_token")));
            if (issued == null) return error(400, "invalid_grant");
            clientId = issued[0];
            session = issued[1];
        } else {
            return error(400, "unsupported_grant_type");
        }
        String access = accessToken(session);
        String refresh = "rt-" + UUID.randomUUID();
        refreshTokens.put(refresh, new String[]{String.valueOf(clientId), session});
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", 3600);
        body.addProperty("refresh_token", refresh);
        body.addProperty("id_token", idToken(clientId, nonce));
        return json(200, body);
    }

    private static String challenge(String verifier) throws Exception {
        if (verifier == null) return null;
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
    }

    /** An ID token with the claims a client checks (issuer, audience, times, nonce); its signature is not real. */
    private String idToken(String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", realmUrl());
        claims.addProperty("sub", user.get("sub").getAsString());
        claims.addProperty("aud", clientId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        if (nonce != null) claims.addProperty("nonce", nonce);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString("stand-in".getBytes(StandardCharsets.UTF_8));
    }
}
