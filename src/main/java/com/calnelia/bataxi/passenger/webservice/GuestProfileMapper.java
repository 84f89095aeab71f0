/*
 * Rx Function applied to a guest token Response, using the guest data captured by the constructor.
 * It builds a Profile from the name, gender and phone, pairs it with the response's access token,
 * and returns an Observable of that single pair. That pair is passed to LogConsumer.loginTracker
 * when it is emitted.
 */
package com.calnelia.bataxi.passenger.webservice;

import androidx.core.util.Pair;

import baid.gcba.com.loginbaid.Profile;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;

import java.util.Locale;
import java.util.Objects;

import app.home.handlers.LogConsumer;

public final class GuestProfileMapper implements Function {

    public final GuestUserLoginService loginService;
    public final String firstName;
    public final String lastName;
    public final String gender;
    public final String phone;

    @Override
    public final Object apply(final Object param) {
        final GuestUserLoginService service = loginService;
        final String first = firstName;
        final String last = lastName;
        final String genderName = gender;
        final String phoneNumber = phone;

        // An argument of any other type throws ClassCastException.
        final GuestUserLoginService.Response result = (GuestUserLoginService.Response) param;
        Objects.requireNonNull(service);
        String value;
        Profile.Gender profileGender;
        if (genderName != null) {
            // Gender labels are matched after lowercasing in the default locale, so "Masculino"
            // gives MALE, "Femenino" gives FEMALE, and "Otro (X)", any other text or null give
            // OTHER.
            value = genderName.toLowerCase(Locale.getDefault());

            Objects.requireNonNull(value);
            switch (value) {
                case "otro (x)":
                    profileGender = Profile.Gender.OTHER;
                    break;
                case "masculino":
                    profileGender = Profile.Gender.MALE;
                    break;
                case "femenino":
                    profileGender = Profile.Gender.FEMALE;
                    break;
                default:
                    profileGender = Profile.Gender.OTHER;

            }
        } else {
            profileGender = Profile.Gender.OTHER;
        }

        final Profile profile = new Profile(first, last, null, profileGender, null);
        // String.valueOf turns a null phone into the text "null" instead of leaving the field
        // null.
        profile.cellphone = String.valueOf(phoneNumber);

        value = result.accessToken;
        // The token is taken as it is, so the pair carries null when the response had no
        // access_token.
        Observable observable = Observable.just(new Pair(profile, value));

        LogConsumer loginTracker = LogConsumer.loginTracker;
        Consumer onError = Functions.emptyConsumer();
        Action onComplete = Functions.EMPTY_ACTION;
        return observable.doOnNext(loginTracker).doOnError(onError).doOnComplete(onComplete);
    }

    public GuestProfileMapper(final GuestUserLoginService loginService, final String firstName, final String lastName,
                       final String gender, final String phone) {
        this.loginService = loginService;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.phone = phone;

    }
}
