/*
 * Defers one of several actions behind a single Runnable. The constructor stores a target, an
 * argument and a kind, and run casts both objects to the types that kind expects. Kinds 0 to 4
 * forward to a job service or to websocket channel and connection listeners. Any other kind starts
 * GuessingCardActivity for a result. A kind paired with the wrong objects fails with a
 * ClassCastException when run, not when built.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Intent;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.channel.impl.InternalChannel;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.connection.websocket.WebSocketConnection;
import com.calnelia.bataxi.mercadopago.CardVaultActivity;
import com.calnelia.bataxi.mercadopago.GuessingCardActivity;
import com.calnelia.bataxi.mercadopago.core.MercadoPagoComponents;
import com.calnelia.bataxi.mercadopago.util.JsonUtil;

import java.math.BigDecimal;

// Shared runnable; kind selects which deferred action runs with target and argument.
public final class b_2 implements Runnable {
  public final Object target;
  public final Object argument;
  public final int kind;
  @Override
  public final void run() {
    switch (kind){
      // Passes false as jobFinished's reschedule flag.
      case 0:
        ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
        break;
      case 1:
        ((SubscriptionEventListener) target).c((PusherEvent) argument);
        break;
      case 2:
        // The channel's j() result must be a PrivateChannelEventListener. It receives the
        // exception's message, then the exception itself.
        final Exception ex = (Exception) argument;
        ((PrivateChannelEventListener) ((InternalChannel) target).j()).d(ex.getMessage(), ex);
        break;
      case 3:
        ((ConnectionEventListener) target).a((ConnectionStateChange) argument);
        break;
      // Reports the exception under a fixed message, with null as the middle argument.
      case 4:
        ((WebSocketConnection) target).k("An exception was thrown by the websocket", null, (Exception) argument);
        break;
      // Kind 5 and every unlisted value land here. target is the CardVaultActivity, and argument
      // is the activity that starts the next screen.
      default:
        CardVaultActivity activity = (CardVaultActivity) target;
        Activity parent = (Activity) argument;

        MercadoPagoComponents.Activities.GuessingCardActivityBuilder builder = new MercadoPagoComponents.Activities.GuessingCardActivityBuilder();
        builder.activity = parent;
        builder.merchantPublicKey = activity.merchantPublicKey;
        builder.siteId = activity.presenter.site.getId();
        builder.amount = activity.presenter.amount;
        builder.payerEmail = activity.presenter.payerEmail;
        builder.payerAccessToken = activity.payerAccessToken;
        builder.discount = activity.presenter.discount;
        builder.discountEnabled = activity.presenter.discountEnabled;
        builder.directDiscountEnabled = activity.presenter.directDiscountEnabled;
        builder.showBankDeals = activity.showBankDeals;
        builder.paymentPreference = activity.presenter.paymentPreference;
        builder.paymentMethodList = activity.presenter.paymentMethodList;
        builder.showDiscount = activity.presenter.showDiscount;
        builder.decorationPreference = activity.decorationPreference;
        builder.paymentRecovery = activity.presenter.paymentRecovery;
        // Checked after copying the fields. It fails when there is no parent activity, or when
        // both the merchant public key and the payer access token are null.
        if (builder.activity == null) {
          throw new IllegalStateException("activity is null");
        }
        if (builder.merchantPublicKey == null && builder.payerAccessToken == null) {
          throw new IllegalStateException("key is null");
        }
        Intent intent = new Intent(builder.activity, GuessingCardActivity.class);
        intent.putExtra("merchantPublicKey", builder.merchantPublicKey);
        intent.putExtra("siteId", builder.siteId);
        // showBankDeals and amount are added only when non-null, so the receiver sees them as
        // absent. amount travels as BigDecimal.toString, so 150.50 becomes "150.50".
        Boolean showBankDeals = builder.showBankDeals;
        if (showBankDeals != null) {
          intent.putExtra("showBankDeals", showBankDeals);
        }
        // Structured values travel as JSON strings from JsonUtil, and card is always the JSON form
        // of null.
        intent.putExtra("paymentPreference", JsonUtil.getInstance().toJson(builder.paymentPreference));
        intent.putExtra("paymentMethodList", JsonUtil.getInstance().toJson(builder.paymentMethodList));
        intent.putExtra("decorationPreference", JsonUtil.getInstance().toJson(builder.decorationPreference));
        intent.putExtra("paymentRecovery", JsonUtil.getInstance().toJson(builder.paymentRecovery));
        intent.putExtra("card", JsonUtil.getInstance().toJson(null));
        BigDecimal amount = builder.amount;
        if (amount != null) {
          intent.putExtra("amount", amount.toString());
        }
        intent.putExtra("payerEmail", builder.payerEmail);
        intent.putExtra("payerAccessToken", builder.payerAccessToken);
        intent.putExtra("discount", JsonUtil.getInstance().toJson(builder.discount));
        intent.putExtra("discountEnabled", builder.discountEnabled);
        intent.putExtra("directDiscountEnabled", builder.directDiscountEnabled);
        intent.putExtra("showDiscount", builder.showDiscount);
        // Started from the parent activity with request code 13, so the result returns to that
        // activity's onActivityResult.
        builder.activity.startActivityForResult(intent, 13);
        // The slide animation is set on the CardVaultActivity right after the start call.
        activity.overridePendingTransition(R.anim.mpsdk_slide_right_to_left_in, R.anim.mpsdk_slide_right_to_left_out);
        break;
    }
  }

  public b_2(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }
}
