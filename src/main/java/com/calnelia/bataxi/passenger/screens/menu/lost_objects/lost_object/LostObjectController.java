/*
 * Hosts the lost-object form step. It creates a presenter around a claim builder and builds the
 * form view. It then hands each claim builder that the presenter publishes on claimSubject to a
 * screen-action consumer bound to this controller.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.lost_object;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.MissingItemClaim;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.disposables.CompositeDisposable;

import app.logout.ScreenActionConsumer;

public final class LostObjectController extends NavigatorController<LostObjectPresenter> {
    /**
     * Unlike the builder constructor, this one does not call bindEvents itself.
     */
    public LostObjectController() {
        presenter = new LostObjectPresenter(new MissingItemClaim.Builder());
    }

    public LostObjectController(@NonNull MissingItemClaim.Builder claimBuilder) {
        presenter = new LostObjectPresenter(claimBuilder);

        bindEvents();
    }

    @Override
    public final void bindEvents() {
        // Replaces disposables with a set holding only the claimSubject subscription, so call this
        // once per controller rather than adding to an existing set.
        disposables = new CompositeDisposable(
                presenter.claimSubject.subscribe(new ScreenActionConsumer(this, 13))
        );
    }

    @NonNull
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup container
    ) {
        return new LostObjectView(inflater.getContext());
    }
}
