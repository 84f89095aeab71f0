/*
 * The contract the presenter uses to drive the claim form: two streams, for continue clicks and
 * description edits, and two setters, for the reason title and the description text.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description;

import androidx.annotation.StringRes;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface IClaimDescriptionView {
    Observable<Nothing> continueClicks();
    Observable<String> problemDescriptionChanges();


    void setClaimReasonText(@StringRes int claimReason);
    void setProblemDescription(String problemDescription);

}
