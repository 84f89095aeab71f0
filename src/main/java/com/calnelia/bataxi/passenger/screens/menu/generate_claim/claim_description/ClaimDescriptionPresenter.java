/*
 * Holds the claim description state and sends the finished claim. Clicks on the view's continue
 * button are relayed into the continueClicks subject, and its text changes go to a
 * ClaimDescriptionPresenterActions callback. In this class, problemDescription is only written by
 * the static injectProblemDescription. submitClaim copies that text into the builder and calls
 * ClaimService, with success and failure going to ClaimDescriptionPresenterActions indexed 1 and
 * 2. Both injected fields must be set before submitClaim runs.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Claim;
import com.calnelia.bataxi.domain.utils.RequestResult;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.webservice.generate_claim.ClaimService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import menu.claim_rx.ClaimDescriptionPresenterActions;

public final class ClaimDescriptionPresenter extends Presenter {

    /**
     * Both constructors create the subjects, so the controller can subscribe before any view
     * exists. A PublishSubject only passes on values emitted after a subscription.
     */
    @NonNull
    public final PublishSubject<Nothing> continueClicks;
    @NonNull
    public final PublishSubject<RequestResult> requestResults;

    @Inject public Schedulers schedulers;
    @Inject public ClaimService claimService;

    @Expose @NonNull private final Claim.ClaimBuilder claimBuilder;
    @Expose @StringRes private final int claimReason;
    @Expose @Nullable private String problemDescription;

    public ClaimDescriptionPresenter() {
        continueClicks = PublishSubject.create();
        requestResults = PublishSubject.create();
        claimBuilder = new Claim.ClaimBuilder();
        // With DEFAULT_VALUE (0), setClaimReasonText leaves the section title unchanged.
        claimReason = ClaimDescriptionView.DEFAULT_VALUE;
    }

    public ClaimDescriptionPresenter(@StringRes int claimReason, @NonNull Claim.ClaimBuilder claimBuilder) {
        continueClicks = PublishSubject.create();
        requestResults = PublishSubject.create();
        this.claimBuilder = claimBuilder;
        this.claimReason = claimReason;
    }

    @Override
    public final void render(@NonNull Object view) {
        // Pushes the stored reason and description into the view; a null description is passed
        // through unchanged.
        IClaimDescriptionView claimForm = (IClaimDescriptionView) view;
        claimForm.setClaimReasonText(claimReason);
        claimForm.setProblemDescription(problemDescription);
    }

    @Override
    public final void onViewReady(@NonNull Object view) {
        IClaimDescriptionView claimForm = (IClaimDescriptionView) view;
        // Each click on the view is forwarded into the presenter's own subject, so the
        // controller's single subscription outlives any one view.
        addDisposables(new Disposable[]{
                claimForm.continueClicks().subscribe(continueClicks::onNext),
                claimForm.problemDescriptionChanges().subscribe(new ClaimDescriptionPresenterActions(this, 0))
        });
    }

    public static void injectProblemDescription(ClaimDescriptionPresenter presenter, String description) {
        presenter.problemDescription = description;
    }

    /**
     * Example: with the description "late driver", the builder receives that text and a new Claim
     * is built from it. The request then subscribes on the computation scheduler and delivers
     * results on io. A null description is copied into the builder as null.
     */
    public final void submitClaim() {
        claimBuilder.setClaimDescription(problemDescription);

        Observable<Nothing> observable = claimService.createClaim(new Claim(claimBuilder))
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.io());
        Action onComplete = Functions.EMPTY_ACTION;
        observable.subscribe(
                new ClaimDescriptionPresenterActions(this, 1),
                new ClaimDescriptionPresenterActions(this, 2),
                onComplete);
    }

}
