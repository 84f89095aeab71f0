/*
 * Starts every stand-in server on 127.0.0.1 (backend, Pusher, city-ID sign-in, street services) and points the
 * app's settings at them through the system properties the app reads: the remote-config source (whose
 * bataxi_server_base_url_remote names the backend), the Pusher host and port, the city-ID base URL and the street
 * service URLs. Used by the start runner and by tests; not app code.
 */
package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StandIns {
    public final PusherStandIn pusher = new PusherStandIn("bataxi-local", "stand-in-secret");
    public final CityIdStandIn cityId = new CityIdStandIn();
    public final BackendStandIn backend = new BackendStandIn(pusher, cityId);
    public final StreetServicesStandIn streets = new StreetServicesStandIn();

    /** Starts them all and sets the app's settings; remote values as "key": value JSON pairs may be added. */
    public static StandIns start(String... extraRemoteConfig) throws Exception {
        StandIns standIns = new StandIns();
        standIns.pusher.startAndWait();
        standIns.cityId.start();
        standIns.backend.start();
        standIns.streets.start();
        StringBuilder config = new StringBuilder("{\"bataxi_server_base_url_remote\": \"" + standIns.backend.baseUrl() + "\"");
        for (String pair : extraRemoteConfig) config.append(", ").append(pair);
        File remoteConfig = File.createTempFile("remote-config", ".json");
        remoteConfig.deleteOnExit();
        Files.write(remoteConfig.toPath(), config.append("}").toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("bataxi.remoteconfig", remoteConfig.getAbsolutePath());
        System.setProperty("bataxi.pusher.host", "127.0.0.1");
        System.setProperty("bataxi.pusher.port", String.valueOf(standIns.pusher.getPort()));
        System.setProperty("baid.base_url", standIns.cityId.sdkBaseUrl());
        String streets = standIns.streets.baseUrl() + "/";
        System.setProperty("callejero.normalizer.url", streets);
        System.setProperty("callejero.places.url", streets);
        System.setProperty("callejero.coordinates.url", streets);
        return standIns;
    }

    public void stop() throws InterruptedException {
        streets.stop();
        backend.stop();
        cityId.stop();
        pusher.stop();
    }
}
