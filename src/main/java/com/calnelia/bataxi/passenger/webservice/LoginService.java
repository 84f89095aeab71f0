/*
 * Coordinates login for the passenger app from a BaId source, the BA Taxi token service and the
 * injected Schedulers and SessionStore. observeLogin exposes the stored session as a stream after
 * screening its notifications. Login runs as three steps meant to be chained: createBaTaxiUser
 * yields the BA ID access token, getSession turns it into a Profile, and registerToken yields the
 * Profile paired with the BA Taxi token. Each step is built by LoginStep with its own type number.
 */
package com.calnelia.bataxi.passenger.webservice;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import baid.gcba.com.loginbaid.Profile;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.preferences.SessionStore;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDematerialize;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMaterialize;

import java.util.Objects;

import javax.inject.Inject;

import menu.claim_rx.RxFunctionSwitch;

public class LoginService {

    @Inject
    public Schedulers schedulers;

    @Inject
    public SessionStore sessionStore;

    @NonNull
    public final BaId baId;
    @NonNull
    public final BaTaxiLoginService baTaxiLoginService;

    public LoginService(@NonNull final BaId baId,
                        @NonNull final BaTaxiLoginService baTaxiLoginService) {
        this.baId = baId;
        this.baTaxiLoginService = baTaxiLoginService;
        // Injection runs last, so schedulers and sessionStore are null until the constructor has
        // finished.
        Injector.inject(this);
    }

    public LoginService(@NonNull final BaId baId,
                        @NonNull final BaTaxiLoginService baTaxiLoginService,
                        @NonNull final GuestUserLoginService guestUserLoginService) {
        this.baId = baId;
        this.baTaxiLoginService = baTaxiLoginService;
        Injector.inject(this);
    }

    /**
     * BaIdApi implements this interface on top of the BA ID library, and each method returns a
     * Single that starts the request only on subscription.
     */
    public interface BaId {
        Single<String> getAccessToken();
        Single<Profile> fetchProfile(String accessToken);
    }

    public final Observable<Pair<Profile, String>> observeLogin() {
        Observable observable = sessionStore.observeSession();
        Objects.requireNonNull(observable);
        // Materializing wraps every item, error and completion as a Notification, so the predicate
        // in the filter below can drop errors or completion as well as plain items.
        observable = new ObservableMaterialize(observable);
        RxFunctionSwitch predicate = RxFunctionSwitch.tokenSourceSecond;
        observable = new ObservableFilter(observable, predicate);
        // With identity as the selector, each Notification left after filtering is turned back
        // into its own event.
        observable = new ObservableDematerialize(observable, Functions.identity());
        return observable;
    }

    /**
     * First step of the BA ID login: once logged in there, asks BA ID for its access token.
     */
    @SuppressWarnings("unchecked")
    public final Observable<String> createBaTaxiUser(final Boolean loggedIn) {
        // The cast is unchecked, so a step that emits a value of another type fails only later,
        // when a downstream consumer uses that value.
        return (Observable<String>) new LoginStep(this, 0).apply(loggedIn);
    }

    /**
     * Second step: the BA ID profile of that access token.
     */
    @SuppressWarnings("unchecked")
    public final Observable<Profile> getSession(final String accessToken) {
        return (Observable<Profile>) new LoginStep(this, 1).apply(accessToken);
    }

    /**
     * Last step: the BA Taxi token for the profile (POST /oauth/token, which registers this
     * device's push token), stored with the profile as the session.
     */
    @SuppressWarnings("unchecked")
    public final Observable<Pair<Profile, String>> registerToken(final Profile profile) {
        Observable<Pair<Profile, String>> session = (Observable<Pair<Profile, String>>) new LoginStep(this, 2).apply(profile);
        // A second LoginStep of the same type acts as the doOnNext consumer, so it runs on each
        // emitted pair before downstream sees it.
        return session.doOnNext(new LoginStep(this, 2));
    }

}
