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

public final class SelectReasonController extends NavigatorController<SelectReasonPresenter> {

    @Nullable public final Claim.ClaimBuilder claimBuilder;

    public SelectReasonController(@NonNull Claim.ClaimBuilder claimBuilder) {
        // The builder is stored as Gson JSON under "CLAIM_BUILDER". The Bundle constructor reads
        // the same key back, so both must use it.
        l.putString("CLAIM_BUILDER", new Gson().toJson(claimBuilder));
        // The presenter must exist before bindEvents, which casts it and reads its
        // categorySubject.
        this.presenter = new SelectReasonPresenter();
        this.claimBuilder = claimBuilder;
        this.bindEvents();
    }

    public SelectReasonController(@NonNull Bundle bundle) {
        super(bundle);
        this.presenter = new SelectReasonPresenter();
        // Restored from JSON, so it may be null. This is why the field is @Nullable.
        this.claimBuilder = new Gson().fromJson(l.getString("CLAIM_BUILDER"), Claim.ClaimBuilder.class);
    }

    @Override
    public final void bindEvents() {
        // The lambda sets the claim's reason to the chosen resource. requireNonNull throws
        // NullPointerException if claimBuilder is null.
        this.disposables = new CompositeDisposable(
                ((SelectReasonPresenter) this.presenter).categorySubject
                        .r(claimResource -> Objects.requireNonNull(claimBuilder)
                                .setReason(claimResource.getStringRes()))
        );
    }

    @NonNull
    @Override
    public final View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SelectReasonView(inflater.getContext());
    }
}
