package com.fenmetix.callejero;

import com.fenmetix.callejero.api.ApiManager;
import com.fenmetix.callejero.model.AddressLocation;
import com.fenmetix.callejero.model.StandardizedAddress;
import com.fenmetix.callejero.ui.LocationCallBackPlaces;
import com.fenmetix.callejero.ui.LocationCallbackPlacesObjectCntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Entry point of the street directory: searches and lookups run on the io scheduler and answer
 * their callbacks on the main thread.
 */
public class CallejeroManager {

    private static CallejeroManager instance;

    /**
     * Selection callbacks by request id: a caller registers one before it opens
     * AddressSearchActivity with that id in "_REQUEST_ID_DATA_", and finds it again with the result.
     */
    public final Map<Integer, SelectionCallback> callbacks = new HashMap<>();

    public static synchronized CallejeroManager getInstance() {
        if (instance == null) {
            instance = new CallejeroManager();
        }
        return instance;
    }

    /**
     * Addresses that match the text; with onlyFromCaba, those outside the city are left out.
     */
    public void searchAddresses(String query, boolean onlyFromCaba, Observer<List<StandardizedAddress>> callback) {
        new ApiManager().searchAddresses(query)
                .map(addresses -> onlyFromCaba ? fromCaba(addresses) : addresses)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Places whose name matches the text.
     */
    public void searchPlaces(String query, LocationCallBackPlaces callback) {
        new ApiManager().searchPlaces(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onPlacesFound, error -> callback.onError());
    }

    /**
     * The content of one place found by searchPlaces, with its longitude and latitude.
     */
    public void getPlaceContent(String id, LocationCallbackPlacesObjectCntent callback) {
        new ApiManager().getObjectContent(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onObjectContentFound, error -> callback.onError());
    }

    /**
     * The address at a location. An answer without coordinates gets the asked location's.
     */
    public void reverseGeocode(AddressLocation location, LocationCallBack callback) {
        new ApiManager().reverseGeocode(location.getX(), location.getY())
                .map(address -> {
                    if (address.getCoordinates() == null) {
                        address.setCoordinates(location);
                    }
                    return address;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onAddressFound, callback::onError);
    }

    private static List<StandardizedAddress> fromCaba(List<StandardizedAddress> addresses) {
        List<StandardizedAddress> fromCaba = new ArrayList<>();
        for (StandardizedAddress address : addresses) {
            if ("caba".equalsIgnoreCase(address.getDistrict())) {
                fromCaba.add(address);
            }
        }
        return fromCaba;
    }
}
