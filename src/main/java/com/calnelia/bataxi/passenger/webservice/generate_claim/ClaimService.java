/*
 * Contract for filing a claim; the returned stream carries no data, only completion or failure.
 */
package com.calnelia.bataxi.passenger.webservice.generate_claim;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Claim;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface ClaimService {
    Observable<Nothing> createClaim(@NonNull Claim claim);
}
