/*
 * Contract for submitting a MissingItemClaim, answered with an Observable of Nothing instead of a
 * server payload.
 */
package com.calnelia.bataxi.android.utils.webservices.lost_objects;

import com.calnelia.bataxi.domain.entities.MissingItemClaim;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface LostObjectService {
    Observable<Nothing> reportLostObject(@NotNull MissingItemClaim missingItemClaim);
}
