/*
 * Keeps the lost-object form state and turns it into a claim. updateName and updateDescription
 * store each edit and recompute the send button from isFormValid. submitClaim copies both values
 * into the shared claim builder and publishes it on claimSubject, which the controller subscribes
 * to. onViewReady subscribes to the view's streams, and render writes the stored text and button
 * state back into a view.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.lost_object;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gardara.bindings.LostObjectConsumer;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.MissingItemClaim;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.utils.StringUtils;

import io.reactivex.subjects.PublishSubject;

import app.logout.ScreenActionConsumer;

public final class LostObjectPresenter extends Presenter {
    @Expose
    private MissingItemClaim.Builder missingItemClaimBuilder;
    @Expose
    @Nullable
    private String objectName;
    @Expose
    @Nullable
    private String objectDescription;

    /**
     * A PublishSubject reaches only subscribers present at emission time, so the controller must
     * subscribe before the first submit.
     */
    public final PublishSubject<MissingItemClaim.Builder> claimSubject = PublishSubject.create();

    public LostObjectPresenter() {}

    public LostObjectPresenter(@NonNull MissingItemClaim.Builder claimBuilder) {
        missingItemClaimBuilder = claimBuilder;
    }

    /**
     * Recomputes from both fields, not only the one that changed: name "Umbrella" with description
     * "" still leaves send disabled.
     */
    public static void updateName(LostObjectPresenter presenter, ILostObjectView view, String objectName) {
        presenter.objectName = objectName;
        view.setButtonEnabled(presenter.isFormValid());
    }

    public static void updateDescription(LostObjectPresenter presenter, ILostObjectView view, String objectDescription) {
        presenter.objectDescription = objectDescription;
        view.setButtonEnabled(presenter.isFormValid());
    }

    /**
     * The builder is mutated in place and the same instance is emitted, so a second submit
     * overwrites the item name and description on the object sent before.
     */
    public static void submitClaim(LostObjectPresenter presenter) {
        DbC.assertNotNullWithMessage(presenter.objectName, "Object lost name can't be null");
        DbC.assertNotNullWithMessage(presenter.objectDescription, "Object lost description can't be null");

        MissingItemClaim.Builder builder = presenter.missingItemClaimBuilder;
        builder.setDescription(presenter.objectDescription);
        builder.setItemName(presenter.objectName);
        presenter.claimSubject.onNext(builder);
    }

    @Override
    public final void onViewReady(@NonNull Object rawView) {
        final ILostObjectView view = (ILostObjectView) rawView;

        addDisposables(
                view.nameChanges().subscribe(new LostObjectConsumer(this, view, 0)),
                view.descriptionChanges().subscribe(new LostObjectConsumer(this, view, 1)),
                view.sendClicks().subscribe(new ScreenActionConsumer(this, 14))
        );
    }

    @Override
    public final void render(@NonNull Object rawView) {
        final ILostObjectView view = (ILostObjectView) rawView;

        view.setButtonEnabled(isFormValid());
        view.setName(objectName);
        view.setDescription(objectDescription);
    }

    public final boolean isFormValid() {
        // Both must be non-null and non-empty; for example, name "Wallet" with description null
        // gives false.
        return !StringUtils.isNullOrEmpty(objectName) && !StringUtils.isNullOrEmpty(objectDescription);
    }
}
