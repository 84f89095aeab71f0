/*
 * Turns an Address into corner text on the shared results subject. findCorner reverse-geocodes the
 * coordinates through CallejeroManager with this object as the callback. onAddressFound then asks
 * ApiManager to normalize the corner at the coordinates it found. A failure at either stage ends
 * the subject with an error.
 */
package com.calnelia.bataxi.passenger.utils;

import androidx.annotation.NonNull;

import com.fenmetix.callejero.CallejeroManager;
import com.fenmetix.callejero.LocationCallBack;
import com.fenmetix.callejero.api.ApiManager;
import com.fenmetix.callejero.model.AddressLocation;
import com.fenmetix.callejero.model.StandardizedAddress;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.calnelia.bataxi.domain.entities.Address;

import io.reactivex.subjects.PublishSubject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CornerFinder implements LocationCallBack, CornerFinderService {

    @NonNull
    public PublishSubject<String> results = PublishSubject.create();

    @Override
    public final void onAddressFound(StandardizedAddress address) {

        final String addressString = address.getStreetName().trim();

        f_2 addressCallback = new f_2(this, addressString, 5);

        ApiManager normalizeAddress = new ApiManager();
        AddressLocation location = address.getCoordinates();

        // The normalize request runs on an IO thread and delivers on the Android main thread; its
        // errors go to the a_2 consumer, which is given the results subject.
        normalizeAddress.normalizeCorner(location.getX(), location.getY())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(addressCallback, new com.google.firebase.components.a_2(results, 2));
    }

    @Override
    public final io.reactivex.Observable<String> findCorner(@NonNull Address address) {
        // Longitude and latitude are set before the lookup starts.
        AddressLocation myL = new AddressLocation();
        myL.setLongitude(address.longitude);
        myL.setLatitude(address.latitude);

        // A terminated PublishSubject only replays its terminal event to new subscribers, so a
        // fresh one is made before the next lookup. A subject that is still open is reused by
        // later callers.
        if (results.hasThrowable() || results.hasComplete()) {
            results = PublishSubject.create();
        }
        CallejeroManager.getInstance().reverseGeocode(myL, this);
        return results;
    }

    @Override
    public final void onError(Throwable e) {
        results.onError(e);
    }

    public final String stripPrefix(String street) {
        // Keeps the trimmed text after the first hyphen, so "12 - Corrientes" gives "Corrientes";
        // a name with no hyphen comes back unchanged.
        if (street.contains("-")) {
            return street.substring(street.indexOf('-') + 1, street.length()).trim();
        }
        return street;
    }
}
