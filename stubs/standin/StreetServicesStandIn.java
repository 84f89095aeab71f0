/*
 * Stand-in for the city's street services (outside servers; not app code): USIG "normalizar" (address search,
 * reverse geocoding, nearest corner), "datos_utiles" (neighbourhood of a point), EPOK place search and content, and
 * "convertir_coordenadas". It works over the small data file streets.json beside it: each street is a straight run
 * of door numbers between two points. Place centroids are kept in longitude/latitude, so its coordinate conversion
 * returns them as they are.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Locale;

public final class StreetServicesStandIn extends StandInHttp {
    private final JsonObject data;

    public StreetServicesStandIn() {
        data = JsonParser.parseReader(new InputStreamReader(
                StreetServicesStandIn.class.getResourceAsStream("streets.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase(Locale.ROOT);
    }

    private static double[] point(JsonElement pair) {
        JsonArray array = pair.getAsJsonArray();
        return new double[]{array.get(0).getAsDouble(), array.get(1).getAsDouble()};
    }

    /** The point of a door number on a street: linear between the run's two ends. */
    private static double[] at(JsonObject street, int number) {
        double[] a = point(street.get("start")), b = point(street.get("end"));
        double t = Math.max(0, Math.min(1, (number - street.get("from").getAsDouble())
                / (street.get("to").getAsDouble() - street.get("from").getAsDouble())));
        return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }

    /** The nearest point of a street to (lat, lng): its fraction along the run and the distance in metres. */
    private static double[] nearest(JsonObject street, double lat, double lng) {
        double[] a = point(street.get("start")), b = point(street.get("end"));
        double dx = b[0] - a[0], dy = b[1] - a[1];
        double t = Math.max(0, Math.min(1, ((lat - a[0]) * dx + (lng - a[1]) * dy) / (dx * dx + dy * dy)));
        return new double[]{t, BackendStandIn.haversine(lat, lng, a[0] + dx * t, a[1] + dy * t)};
    }

    private static JsonObject address(JsonObject street, int number, String type) {
        JsonObject address = new JsonObject();
        double[] p = at(street, number);
        String name = street.get("name").getAsString();
        address.addProperty("direccion", type.equals("calle") ? name + ", CABA" : name + " " + number + ", CABA");
        address.addProperty("nombre_calle", name);
        address.addProperty("cod_calle", street.get("code").getAsInt());
        address.addProperty("altura", number);
        address.addProperty("cod_partido", "caba");
        address.addProperty("tipo", type);
        JsonObject coordinates = new JsonObject();
        coordinates.addProperty("x", String.format(Locale.US, "%.6f", p[1]));
        coordinates.addProperty("y", String.format(Locale.US, "%.6f", p[0]));
        coordinates.addProperty("srid", 4326);
        address.add("coordenadas", coordinates);
        return address;
    }

    private JsonObject street(int code) {
        for (JsonElement s : data.getAsJsonArray("streets")) {
            if (s.getAsJsonObject().get("code").getAsInt() == code) return s.getAsJsonObject();
        }
        return null;
    }

    @Override
    protected Response handle(Request request) {
        String path = request.path.replaceAll("/+$", "");
        switch (path) {
            case "/normalizar":
                if (request.param("direccion") != null) return json(200, search(request.param("direccion"), request.param("maxOptions")));
                return reverse(Double.parseDouble(request.param("lat")), Double.parseDouble(request.param("lng")),
                        "calle_y_calle".equals(request.param("tipoResultado")));
            case "/datos_utiles":
                return usefulData(Double.parseDouble(request.param("y")), Double.parseDouble(request.param("x")));
            case "/buscar": {
                JsonArray found = new JsonArray();
                String text = fold(String.valueOf(request.param("texto")));
                for (JsonElement p : data.getAsJsonArray("places")) {
                    if (fold(p.getAsJsonObject().get("name").getAsString()).contains(text)) {
                        JsonObject instance = new JsonObject();
                        instance.addProperty("id", p.getAsJsonObject().get("id").getAsString());
                        instance.addProperty("nombre", p.getAsJsonObject().get("name").getAsString());
                        found.add(instance);
                    }
                }
                JsonObject body = new JsonObject();
                body.addProperty("totalFull", found.size());
                body.add("instancias", found);
                return json(200, body);
            }
            case "/getObjectContent":
                return placeContent(String.valueOf(request.param("id")));
            // Unlike the real USIG service, which converts x and y into the coordinate system the
            // request asks for, this stub reads only x and y and echoes them back as strings with
            // result type Ok, whatever other parameters are sent.
            case "/rest/convertir_coordenadas": {
                JsonObject result = new JsonObject();
                result.addProperty("x", request.param("x"));
                result.addProperty("y", request.param("y"));
                JsonObject body = new JsonObject();
                body.addProperty("tipo_resultado", "Ok");
                body.add("resultado", result);
                return json(200, body);
            }
            default:
                return null;
        }
    }

    /** "corrientes 1200": every street whose name holds all the words; a number makes a full address. */
    private JsonObject search(String query, String maxOptions) {
        String[] words = fold(query).replace(",", " ").trim().split("\\s+");
        Integer number = null;
        StringBuilder nameWords = new StringBuilder();
        for (String word : words) {
            if (word.matches("\\d+")) number = Integer.parseInt(word);
            else nameWords.append(word).append(' ');
        }
        JsonArray found = new JsonArray();
        int max = maxOptions == null ? 10 : Integer.parseInt(maxOptions);
        for (JsonElement s : data.getAsJsonArray("streets")) {
            JsonObject street = s.getAsJsonObject();
            boolean all = !nameWords.toString().isBlank();
            for (String word : nameWords.toString().trim().split(" ")) all &= street.get("name").getAsString().contains(word);
            if (!all || found.size() >= max) continue;
            if (number == null) found.add(address(street, street.get("from").getAsInt(), "calle"));
            else if (number >= street.get("from").getAsInt() && number <= street.get("to").getAsInt()) {
                found.add(address(street, number, "calle_altura"));
            }
        }
        JsonObject body = new JsonObject();
        body.add("direccionesNormalizadas", found);
        return body;
    }

    private Response reverse(double lat, double lng, boolean corner) {
        JsonObject best = null, second = null;
        double bestDistance = Double.MAX_VALUE, secondDistance = Double.MAX_VALUE, bestT = 0;
        for (JsonElement s : data.getAsJsonArray("streets")) {
            double[] n = nearest(s.getAsJsonObject(), lat, lng);
            if (n[1] < bestDistance) {
                second = best;
                secondDistance = bestDistance;
                best = s.getAsJsonObject();
                bestDistance = n[1];
                bestT = n[0];
            } else if (n[1] < secondDistance) {
                second = s.getAsJsonObject();
                secondDistance = n[1];
            }
        }
        if (best == null || bestDistance > 3000) return error(404, "fuera de la ciudad");
        int number = (int) Math.round(best.get("from").getAsInt() + bestT * (best.get("to").getAsInt() - best.get("from").getAsInt()));
        JsonObject answer = address(best, number, corner ? "calle_y_calle" : "calle_altura");
        if (corner && second != null) {
            answer.addProperty("nombre_calle_cruce", second.get("name").getAsString());
            answer.addProperty("direccion", best.get("name").getAsString() + " y " + second.get("name").getAsString() + ", CABA");
        }
        return json(200, answer);
    }

    private Response usefulData(double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement n : data.getAsJsonArray("neighbourhoods")) {
            double[] c = point(n.getAsJsonObject().get("center"));
            double d = BackendStandIn.haversine(lat, lng, c[0], c[1]);
            if (d < bestDistance) {
                bestDistance = d;
                best = n.getAsJsonObject();
            }
        }
        if (best == null || bestDistance > 5000) return json(200, new JsonObject());
        JsonObject body = new JsonObject();
        body.addProperty("barrio", best.get("barrio").getAsString());
        body.addProperty("comuna", best.get("comuna").getAsString());
        return json(200, body);
    }

    private Response placeContent(String id) {
        for (JsonElement p : data.getAsJsonArray("places")) {
            JsonObject place = p.getAsJsonObject();
            if (!place.get("id").getAsString().equals(id)) continue;
            JsonObject street = street(place.get("street").getAsInt());
            int number = place.get("number").getAsInt();
            double[] at = at(street, number);
            JsonObject body = new JsonObject();
            body.addProperty("id", id);
            body.addProperty("direccionNormalizada", street.get("name").getAsString() + " " + number);
            JsonObject location = new JsonObject();
            location.addProperty("centroide", String.format(Locale.US, "POINT(%.6f %.6f)", at[1], at[0]));
            body.add("ubicacion", location);
            JsonArray content = new JsonArray();
            JsonObject name = new JsonObject();
            name.addProperty("nombreId", "nombre");
            name.addProperty("valor", place.get("name").getAsString());
            content.add(name);
            body.add("contenido", content);
            return json(200, body);
        }
        return error(404, "no existe");
    }
}
