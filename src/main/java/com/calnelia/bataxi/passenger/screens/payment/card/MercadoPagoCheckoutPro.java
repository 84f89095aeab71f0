package com.calnelia.bataxi.passenger.screens.payment.card;

import android.app.Activity;

import com.calnelia.bataxi.mercadopago.preferences.CheckoutPreference;

/**
 * Holds an activity, a preference id, a checkout preference and its init url taken from a Builder.
 */
public class MercadoPagoCheckoutPro {

    //region Properties

    // @formatter:off
    public final Activity activity;
    public final String preferenceId;
    public final CheckoutPreference checkoutPreference;
    public final String initUrl;
    // @formatter:on

    //endregion

    //region Constructors

    public MercadoPagoCheckoutPro(Builder builder) {
        // Fields are copied once, so later changes to the Builder do not reach this object.
        activity = builder.activity;
        preferenceId = builder.preferenceId;
        checkoutPreference = builder.checkoutPreference;
        initUrl = builder.initUrl;
    }

    //endregion

    //region Nested Types

    public static class Builder {

        //region Properties

        public Activity activity;
        public String preferenceId;
        public CheckoutPreference checkoutPreference;
        public String initUrl;

        //endregion
    }

    //endregion
}
