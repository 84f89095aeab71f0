package com.google.firebase.components;

import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutWS;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.home.trip_confirmation.TripConfirmationPresenter;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;
import com.calnelia.bataxi.passenger.webservice.log_out.LogOutRetrofitService;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import rx.functions.Action1;

/**
 * App callbacks merged into one class (the package is where the build placed them); kind picks
 * the callback and fixes the type of target.
 */
public final class a_2 implements Consumer<Object>, Action1<Throwable>, Function<Object, Object> {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Trip confirmation clicks: 0 chooses cash, 1 card, 2 submits the request; 3 forwards the click
     * to the subject in target.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object o) {
        switch (kind) {
            case 0:
                ((TripConfirmationPresenter) target).setPaymentMethod(PaymentMethod.CASH);
                break;
            case 1:
                ((TripConfirmationPresenter) target).setPaymentMethod(PaymentMethod.CARD);
                break;
            case 2:
                TripConfirmationPresenter.submitRequest((TripConfirmationPresenter) target);
                break;
            default:
                ((PublishSubject<Nothing>) target).onNext(Nothing.INSTANCE);
                break;
        }
    }

    /**
     * An error of the corner lookup ends the results subject in target.
     */
    @Override
    public void call(Throwable throwable) {
        ((PublishSubject<?>) target).onError(throwable);
    }

    /**
     * The stored session token is revoked on the server through the log-out service in target.
     */
    @Override
    public Object apply(Object token) {
        return ((LogOutRetrofitService) target).retrofit.create(LogOutWS.class).revokeToken((String) token);
    }
}
