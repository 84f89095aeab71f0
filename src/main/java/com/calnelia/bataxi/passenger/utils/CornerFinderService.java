/*
 * Contract for looking up a corner for an Address, delivered as an Observable of strings.
 */
package com.calnelia.bataxi.passenger.utils;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Address;

import io.reactivex.Observable;

public interface CornerFinderService {
    Observable<String> findCorner(@NonNull Address address);
}
