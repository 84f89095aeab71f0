// Stand-in for CardVaultActivity of the repackaged MercadoPago SDK (no artifact exists): the screen
// where a card is entered and saved. It reads its launch settings, then closes with the stand-in's
// answer (unpaid: RESULT_CANCELED, no card saved).
package com.calnelia.bataxi.mercadopago;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnelia.bataxi.mercadopago.core.PaymentAnswer;
import com.calnelia.bataxi.mercadopago.preferences.DecorationPreference;
import com.calnelia.bataxi.mercadopago.presenters.CardVaultPresenter;
import com.calnelia.bataxi.mercadopago.util.JsonUtil;

public class CardVaultActivity extends AppCompatActivity {

    public String merchantPublicKey;
    public String payerAccessToken;
    public Boolean showBankDeals;
    public DecorationPreference decorationPreference;
    public final CardVaultPresenter presenter = new CardVaultPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        merchantPublicKey = getIntent().getStringExtra("merchantPublicKey");
        payerAccessToken = getIntent().getStringExtra("payerAccessToken");
        decorationPreference = JsonUtil.getInstance()
                .fromJson(getIntent().getStringExtra("decorationPreference"), DecorationPreference.class);
        PaymentAnswer.finish(this);
    }
}
