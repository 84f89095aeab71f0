// Stand-in for core.MercadoPagoComponents of the repackaged MercadoPago SDK (no artifact exists): the
// launch settings of the SDK screens. The app fills a builder and builds the Intent itself.
package com.calnelia.bataxi.mercadopago.core;

import android.app.Activity;

import com.calnelia.bataxi.mercadopago.model.Card;
import com.calnelia.bataxi.mercadopago.preferences.DecorationPreference;

import java.math.BigDecimal;
import java.util.List;

public class MercadoPagoComponents {

    public static class Activities {

        /** For CustomerCardsActivity: the saved cards and the texts of the list. */
        public static class SavedCardsActivityBuilder {
            public Activity activity;
            public List<Card> cards;
            public String title;
            public String customActionMessage;
            public String selectionConfirmPromptText;
        }

        /** For GuessingCardActivity (card-number entry); the objects travel to it as JSON. */
        public static class GuessingCardActivityBuilder {
            public Activity activity;
            public String merchantPublicKey;
            public String siteId;
            public BigDecimal amount;
            public String payerEmail;
            public String payerAccessToken;
            public Object discount;
            public boolean discountEnabled;
            public boolean directDiscountEnabled;
            public Boolean showBankDeals;
            public Object paymentPreference;
            public List<Object> paymentMethodList;
            public boolean showDiscount;
            public DecorationPreference decorationPreference;
            public Object paymentRecovery;
        }
    }
}
