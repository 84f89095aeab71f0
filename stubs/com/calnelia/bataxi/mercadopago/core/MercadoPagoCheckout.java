// Stand-in for core.MercadoPagoCheckout of the repackaged MercadoPago SDK (no artifact exists): the
// add-card checkout. It opens the card screen for a result under CHECKOUT_REQUEST_CODE; a paid answer
// comes back as PAYMENT_DATA_RESULT_CODE with a "paymentData" extra (JSON of PaymentData).
package com.calnelia.bataxi.mercadopago.core;

import android.app.Activity;
import android.content.Intent;

import com.calnelia.bataxi.mercadopago.CardVaultActivity;
import com.calnelia.bataxi.mercadopago.preferences.CheckoutPreference;
import com.calnelia.bataxi.mercadopago.preferences.DecorationPreference;
import com.calnelia.bataxi.mercadopago.preferences.FlowPreference;
import com.calnelia.bataxi.mercadopago.util.JsonUtil;

public class MercadoPagoCheckout {

    public static final int CHECKOUT_REQUEST_CODE = 5;
    public static final int PAYMENT_DATA_RESULT_CODE = 6;

    public final Activity activity;
    public final String publicKey;
    public final CheckoutPreference checkoutPreference;
    public final DecorationPreference decorationPreference;
    public final FlowPreference flowPreference;

    public MercadoPagoCheckout(Builder builder) {
        this.activity = builder.activity;
        this.publicKey = builder.publicKey;
        this.checkoutPreference = builder.checkoutPreference;
        this.decorationPreference = builder.decorationPreference;
        this.flowPreference = builder.flowPreference;
    }

    public void startForPaymentData() {
        Intent intent = new Intent(activity, CardVaultActivity.class);
        intent.putExtra("merchantPublicKey", publicKey);
        intent.putExtra("checkoutPreference", JsonUtil.getInstance().toJson(checkoutPreference));
        intent.putExtra("decorationPreference", JsonUtil.getInstance().toJson(decorationPreference));
        intent.putExtra("flowPreference", JsonUtil.getInstance().toJson(flowPreference));
        activity.startActivityForResult(intent, CHECKOUT_REQUEST_CODE);
    }

    public static class Builder {
        public Activity activity;
        public String publicKey;
        public CheckoutPreference checkoutPreference;
        public DecorationPreference decorationPreference;
        public FlowPreference flowPreference;
    }
}
