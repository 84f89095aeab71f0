/*
 * Hosts the claim reason screen for a claim under construction and keeps that claim builder
 * recoverable from the controller's argument bundle. One constructor takes the builder and writes
 * it to the args as JSON; the other reads it back from a restored bundle. Both create the
 * presenter before bindEvents, since bindEvents subscribes to the presenter's categorySubject.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.calnelia.bataxi.domain.entities.Claim;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import app.logout.ScreenActionConsumer;

public final class SelectReasonController extends NavigatorController<SelectReasonPresenter> {

    @Nullable public final Claim.ClaimBuilder claimBuilder;

    public SelectReasonController(@NonNull Claim.ClaimBuilder claimBuilder) {
        // Stored as JSON under CLAIM_BUILDER so the Bundle constructor can rebuild the same
        // builder later.
        getArgs().putString("CLAIM_BUILDER", new Gson().toJson(claimBuilder));
        this.presenter = new SelectReasonPresenter();
        this.claimBuilder = claimBuilder;
        this.bindEvents();
    }

    public SelectReasonController(@NonNull Bundle bundle) {
        super(bundle);
        this.presenter = new SelectReasonPresenter();
        // Gson returns null for a null JSON string, so a bundle without CLAIM_BUILDER leaves
        // claimBuilder null.
        this.claimBuilder = new Gson().fromJson(getArgs().getString("CLAIM_BUILDER"), Claim.ClaimBuilder.class);
        this.bindEvents();
    }

    @Override
    public final void bindEvents() {
        // The chosen reason is set on the claim, and the description screen opens for it.
        this.disposables = new CompositeDisposable(
                ((SelectReasonPresenter) this.presenter).categorySubject
                        .subscribe(new ScreenActionConsumer(this, 10))
        );
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SelectReasonView(inflater.getContext());
    }
}
