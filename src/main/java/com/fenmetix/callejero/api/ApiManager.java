package com.fenmetix.callejero.api;

import com.fenmetix.callejero.model.AddressLatLong;
import com.fenmetix.callejero.model.StandardizedAddress;
import com.fenmetix.callejero.model.places.Places;
import com.fenmetix.callejero.model.places.PlacesObjectContent;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * HTTP calls of the street directory: USIG "normalizar" (address search, reverse geocoding and
 * corners), EPOK (places) and USIG "convertir_coordenadas". Each call is an RxJava 1 Observable that
 * runs the request when subscribed. The base URLs are read from system properties when the manager
 * is built, with the public hosts as defaults.
 */
public class ApiManager {

    public static final String NORMALIZER_URL_PROPERTY = "callejero.normalizer.url";
    public static final String PLACES_URL_PROPERTY = "callejero.places.url";
    public static final String COORDINATES_URL_PROPERTY = "callejero.coordinates.url";

    /** Most addresses asked to "normalizar" for one search. */
    public static final int MAX_ADDRESSES = 10;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final CallejeroService service;
    private final String placesUrl;
    private final String coordinatesUrl;

    public ApiManager() {
        String normalizerUrl = System.getProperty(NORMALIZER_URL_PROPERTY, "https://servicios.usig.buenosaires.gob.ar/");
        placesUrl = System.getProperty(PLACES_URL_PROPERTY, "https://epok.buenosaires.gob.ar/");
        coordinatesUrl = System.getProperty(COORDINATES_URL_PROPERTY, "https://ws.usig.buenosaires.gob.ar/");
        service = new Retrofit.Builder()
                .baseUrl(normalizerUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CallejeroService.class);
    }

    /**
     * Addresses that match the typed text, geocoded.
     */
    public Observable<List<StandardizedAddress>> searchAddresses(String query) {
        return observe(service.normalize(query, true, MAX_ADDRESSES)).map(answer -> answer.addresses == null ? new ArrayList<StandardizedAddress>() : answer.addresses);
    }

    /**
     * The address at a point (x longitude, y latitude).
     */
    public Observable<StandardizedAddress> reverseGeocode(double x, double y) {
        return observe(service.reverseGeocode(x, y));
    }

    /**
     * The corner nearest to a point (x longitude, y latitude): street and cross street.
     */
    public Observable<StandardizedAddress> normalizeCorner(double x, double y) {
        return observe(service.normalizeCorner(x, y, "calle_y_calle"));
    }

    /**
     * Places whose name matches the text.
     */
    public Observable<Places> searchPlaces(String text) {
        return observe(service.searchPlaces(placesUrl + "buscar/", text));
    }

    /**
     * The content of one place, with its centroid converted to longitude and latitude.
     */
    public Observable<PlacesObjectContent> getObjectContent(String id) {
        return observe(service.getObjectContent(placesUrl + "getObjectContent/", id)).flatMap(content -> Observable.fromCallable(() -> {
            double[] centroid = content.getCentroid();
            ResponseBody body = execute(service.convertCoordinates(coordinatesUrl + "rest/convertir_coordenadas", centroid[0], centroid[1], "lonlat"));
            content.setCoordinates(toLatLong(body).getResult());
            return content;
        }));
    }

    /**
     * The service may wrap its JSON in parentheses (JSONP); they are dropped before parsing.
     */
    private static AddressLatLong toLatLong(ResponseBody body) throws IOException {
        String json = body.string().replace("(", " ").replace(")", " ");
        return new Gson().fromJson(json, AddressLatLong.class);
    }

    /**
     * Runs the call when subscribed.
     */
    private static <T> Observable<T> observe(Call<T> call) {
        return Observable.fromCallable(() -> execute(call));
    }

    /**
     * The answer's body; an answer other than 2xx is an HttpException.
     */
    private static <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        return response.body();
    }

    /**
     * Answer of "normalizar" for a typed address.
     */
    static class NormalizedAddresses {
        @SerializedName("direccionesNormalizadas")
        List<StandardizedAddress> addresses;
    }

    interface CallejeroService {
        @GET("normalizar/")
        Call<NormalizedAddresses> normalize(@Query("direccion") String query, @Query("geocodificar") boolean geocode, @Query("maxOptions") int maxOptions);

        @GET("normalizar/")
        Call<StandardizedAddress> reverseGeocode(@Query("lng") double x, @Query("lat") double y);

        @GET("normalizar/")
        Call<StandardizedAddress> normalizeCorner(@Query("lng") double x, @Query("lat") double y, @Query("tipoResultado") String resultType);

        @GET
        Call<Places> searchPlaces(@Url String url, @Query("texto") String text);

        @GET
        Call<PlacesObjectContent> getObjectContent(@Url String url, @Query("id") String id);

        @GET
        Call<ResponseBody> convertCoordinates(@Url String url, @Query("x") double x, @Query("y") double y, @Query("output") String output);
    }
}
