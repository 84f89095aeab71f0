package com.calnelia.bataxi.passenger.webservice.log_out;

import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.preferences.LogOutInfoStore;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.SessionStore;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

import javax.inject.Inject;

import app.logout.ScreenActionConsumer;

import app.webservice.WebServiceResponseMapper;

/**
 * Injection runs in this constructor, so the stores are filled before any subclass constructor
 * body runs.
 */
public abstract class PassengerLogOutService implements LogOutService {
    /*inyecto dependencias*/
    @Inject
    public SessionStore sessionStore;
    @Inject
    public PassengerStore passengerStore;
    @Inject
    public LogOutInfoStore logOutInfoStore;

    public PassengerLogOutService() {
        Injector.inject(this);
    }

    @Override
    public final void logOut() {
        // Read before the passenger preference is deleted. A missing passenger counts as not a
        // guest.
        boolean isGuest = this.passengerStore.getPassenger() != null && this.passengerStore.getPassenger().isGuestUser;
        this.sessionStore.preferences.clear();
        this.passengerStore.preferences.clear();
        // The guest flag is written to LogOutInfoStore, which logOut does not clear, so it
        // outlasts the deleted session and passenger.
        this.logOutInfoStore.preferences.getBoolean(this.logOutInfoStore.isGuestUserKey).set(isGuest);
    }

    @Override
    public final Observable<Object> observeLogOut() {
        // Built on the session stream, so this follows changes to the stored session rather than a
        // single request.
        // The stored token is revoked on the server; each answer then clears the local data.
        Observable observable = new ObservableMap<>(this.sessionStore.observeSession(), WebServiceResponseMapper.loginNameExtractor)
                .flatMap(new com.google.firebase.components.a_2(this,3));
        return observable.doOnNext(new ScreenActionConsumer(this,20));
    }

}
