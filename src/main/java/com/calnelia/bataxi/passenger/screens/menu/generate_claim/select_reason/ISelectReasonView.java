/*
 * View contract for the claim reason list: reasons are added by title resource, and taps return
 * that resource id.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import io.reactivex.Observable;

public interface ISelectReasonView {
    @NonNull Observable<Integer> reasonSelections();
    void addReason(@StringRes int titleRes);
}
