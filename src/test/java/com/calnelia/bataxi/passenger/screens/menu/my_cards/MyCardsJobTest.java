package com.calnelia.bataxi.passenger.screens.menu.my_cards;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.returnResult;
import static com.calnelia.bataxi.passenger.JobSupport.startedForResult;
import static com.calnelia.bataxi.passenger.JobSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;
import com.calnelia.bataxi.mercadopago.CardVaultActivity;
import com.calnelia.bataxi.mercadopago.CustomerCardsActivity;
import com.calnelia.bataxi.mercadopago.core.MercadoPagoCheckout;
import com.calnelia.bataxi.mercadopago.core.PaymentAnswer;
import com.calnelia.bataxi.passenger.JobSupport;
import com.calnelia.bataxi.passenger.MenuActivity;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;
import com.google.gson.JsonParser;

import io.reactivex.observers.TestObserver;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "my cards" lists the cards the backend answers; a card entered in the MercadoPago checkout is declined by the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyCardsJobTest {
    private final JobSupport job = new JobSupport();

    @Before
    public void setUp() throws Exception {
        job.startWithRemoteConfig("\"mp_public_key_remote\": \"TEST-stand-in-key\"");
    }

    @After
    public void tearDown() throws Exception {
        PaymentAnswer.resetForTests();
        job.stop();
    }

    @Test
    public void theListComesFromTheBackendAndANewCardIsDeclined() throws Exception {
        String token = job.guestSession();
        // A card saved earlier: only test code switches the billing stand-in to paid, and back.
        job.standIns.backend.setCardPaymentsApproved(true);
        new OkHttpClient().newCall(new Request.Builder().url(job.standIns.backend.baseUrl() + "/1/passengers/me/cards")
                .header("Authorization", "Bearer " + token)
                .post(new FormBody.Builder().add("card_token", "card-4242").add("payment_method_id", "visa").build())
                .build()).execute().close();
        job.standIns.backend.setCardPaymentsApproved(false);
        // The remote config as HomeActivity fetches it at the app's start (the MercadoPago public key).
        TestObserver<RemoteConfigService> fetched = RemoteConfigService.getInstance().fetchRemoteConfig().test();
        await(() -> fetched.valueCount() > 0);

        MenuActivity menu = JobSupport.openMenu(MenuItemEnum.MY_CARDS);
        // The SDK's card list gets the backend's cards; the passenger taps "Agregar" there (OK, no card chosen).
        PaymentAnswer.payForTests(Activity.RESULT_OK, new Intent());
        CustomerCardsActivity list = startedForResult(menu, CustomerCardsActivity.class);
        assertEquals("card-4242", JsonParser.parseString(list.getIntent().getStringExtra("cards"))
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
        returnResult(menu, list);

        // The checkout's card screen hands back the card the passenger typed.
        PaymentAnswer.payForTests(MercadoPagoCheckout.PAYMENT_DATA_RESULT_CODE, new Intent().putExtra("paymentData",
                "{\"cardData\": {\"number\": \"4509953566233704\"}, \"expiration\": {\"date\": 1130}, \"holder\": {\"name\": \"ANA PAZ\"}}"));
        CardVaultActivity vault = startedForResult(menu, CardVaultActivity.class);
        returnResult(menu, vault);

        String declined = menu.getString(R.string.add_card_error);
        assertNotNull(texts(menu.getWindow().getDecorView()).toString(),
                await(() -> texts(menu.getWindow().getDecorView()).contains(declined)));
    }
}
