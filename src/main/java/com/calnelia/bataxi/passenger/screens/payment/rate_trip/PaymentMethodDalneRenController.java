/*
 * Adapts the trip-rating controller to the payment flow. The trip constructor sets the title and
 * subscribes PaymentRateConsumer instances to two presenter subjects. Request outcomes arrive
 * through the visitor methods: success opens home, and failure shows a snackbar with the error
 * code. Creating the view retitles the host PaymentActivity's toolbar and turns off its
 * navigation.
 */
package com.calnelia.bataxi.passenger.screens.payment.rate_trip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import ar.gob.buenosaires.bataxi.pasajero.R;

import app.payment.PaymentRateConsumer;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.domain.utils.RequestResultVisitor;
import com.calnelia.bataxi.passenger.PaymentActivity;
import com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenPresenter;
import com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenView;
import com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenViewController;

import io.reactivex.disposables.CompositeDisposable;

public final class PaymentMethodDalneRenController extends DalneRenViewController implements RequestResultVisitor {

    public PaymentMethodDalneRenController(@NonNull TaxiTrip completedTrip) {
        super(completedTrip);
        setViewTitle(R.string.rate_your_experience);
        // Only this constructor binds events; this class never calls bindEvents for an instance
        // built from a Bundle.
        bindEvents();
    }

    @Override
    public final void bindEvents() {
        // The new CompositeDisposable replaces whatever the field held. The cast requires
        // presenter to be a DalneRenPresenter, and the codes 0 and 1 are the only difference
        // between the two consumers.
        disposables = new CompositeDisposable(
                ((DalneRenPresenter) presenter).ratingResultSubject.subscribe(new PaymentRateConsumer(this, 0)),
                ((DalneRenPresenter) presenter).titleClickSubject.subscribe(new PaymentRateConsumer(this, 1))
        );
    }

    @Override
    public final void visitSucceeded() {
        openHome();
    }

    @Override
    public final void visitFailed(RequestFailed failedRequest) {
        showSnackbar(failedRequest.errorCode);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        if (getActivity() != null) {
            // The host must be a PaymentActivity or these casts throw ClassCastException; with no
            // activity attached, the toolbar and navigation are left as they are.
            Toolbar toolbar = ((PaymentActivity) getActivity()).toolbar;
            if (toolbar != null) {
                toolbar.setTitle(((PaymentActivity)getActivity()).getString(R.string.rate_trip_completed_toolbar));
            }
            ((PaymentActivity)getActivity()).setNavigationEnabled(false);
        }
        return new DalneRenView(inflater.getContext());
    }

    public final boolean isBackAllowed() {
        return true;
    }

    public PaymentMethodDalneRenController(@NonNull Bundle args) {
        super(args);
    }
}
