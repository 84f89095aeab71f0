/*
 * Routes one shared View.OnClickListener to a screen-specific action. The constructor stores a
 * target object and a numeric id, and onClick switches on the id, casts the object to the type
 * that branch expects and runs that action. Each listed case returns at once, so only ids outside
 * 0 to 9 reach the code after the switch. The id and object must agree: a mismatched pair fails
 * with a ClassCastException at click time, not at construction.
 */
package com.fenmetix.callejero.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.mercadopago.CustomerCardsActivity;
import com.calnelia.bataxi.mercadopago.InstallmentsActivity;
import com.calnelia.bataxi.mercadopago.ReviewPaymentMethodsActivity;
import com.calnelia.bataxi.mercadopago.TermsAndConditionsActivity;
import com.calnelia.bataxi.mercadopago.adapters.CustomerCardItemAdapter;
import com.calnelia.bataxi.mercadopago.uicontrollers.reviewandconfirm.ReviewPaymentOffView;
import com.calnelia.bataxi.mercadopago.uicontrollers.reviewandconfirm.ReviewPaymentOnView;
import com.calnelia.bataxi.mercadopago.uicontrollers.reviewandconfirm.SummaryView;
import com.calnelia.bataxi.mercadopago.util.JsonUtil;
import com.calnelia.bataxi.passenger.HomeActivity;
import com.calnelia.bataxi.passenger.LoginErrorActivity;

// Shared click listener; id selects which screen's action runs on the given object.
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Branch selector. 0 to 9 pick a case, and every other value, negative ones included, runs the
     * login-error path after the switch.
     */
    public final int id;
    public final Object object;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                AddressSearchActivity searchActivity = (AddressSearchActivity)this.object;
                String currentAddress = searchActivity.currentAddressView.getText().toString();
                Intent addressResult = new Intent();
                // Echoes the caller's _REQUEST_ID_DATA_ extra back, or 0 when the launching intent
                // had none, so the receiver can match this result to its request.
                addressResult.putExtra("_REQUEST_ID_DATA_", searchActivity.getIntent().getIntExtra("_REQUEST_ID_DATA_", 0));
                addressResult.putExtra("current", currentAddress);
                // The receiver gets result code 15002 in onActivityResult, and the result must be
                // set before finish() to be delivered.
                searchActivity.setResult(15002, addressResult);
                searchActivity.finish();
                return;
            case 1:
                CustomerCardsActivity cardsActivity = (CustomerCardsActivity)this.object;
                cardsActivity.onBackPressed();
                return;
            case 2:
                InstallmentsActivity installmentsActivity = (InstallmentsActivity)this.object;
                // The first click closes the secondary view, restores the main one and tells the
                // presenter. Only a click while the main view shows leaves the screen.
                if (installmentsActivity.isSecondaryViewShown()) {
                    installmentsActivity.secondaryView.setVisibility(View.GONE);
                    installmentsActivity.mainView.setVisibility(View.VISIBLE);
                    installmentsActivity.presenter.onMainViewShown();
                } else {
                    Intent installmentsResult = new Intent();
                    installmentsResult.putExtra("discount", JsonUtil.getInstance().toJson(installmentsActivity.presenter.discount));
                    // discountEnabled is always the JSON text for false, while discount and
                    // directDiscountEnabled come from the presenter unchanged.
                    installmentsResult.putExtra("discountEnabled", JsonUtil.getInstance().toJson(Boolean.FALSE));
                    installmentsResult.putExtra("directDiscountEnabled", installmentsActivity.presenter.directDiscountEnabled);
                    // 0 is Activity.RESULT_CANCELED, so the caller receives these extras with a
                    // cancelled result.
                    installmentsActivity.setResult(0, installmentsResult);
                    installmentsActivity.finish();
                }
                return;
            case 3:
                Activity reviewActivity = (ReviewPaymentMethodsActivity)this.object;
                reviewActivity.finish();
                // Called right after finish() to replace the default exit animation with a
                // slide-down.
                reviewActivity.overridePendingTransition(R.anim.mpsdk_no_change_animation, R.anim.mpsdk_slide_down_activity);
                return;
            case 4:
                ComponentActivity termsActivity = (TermsAndConditionsActivity)this.object;
                termsActivity.onBackPressed();
                return;
            case 5:
                CustomerCardItemAdapter.ViewHolder holder = (CustomerCardItemAdapter.ViewHolder)this.object;
                // Hands the row's item to the listener held by the enclosing adapter.
                holder.outer.listener.onItemSelected(holder.item);
                return;
            case 6:
                ((AppCompatActivity)this.object).onBackPressed();
                return;
            case 7:
                ((ReviewPaymentOffView)this.object).callback.onClicked();
                return;
            case 8:
                ((ReviewPaymentOnView)this.object).callback.onClicked();
                return;
            case 9:
                SummaryView summaryView = (SummaryView)this.object;
                // Opens summaryView.url with whichever app handles ACTION_VIEW for that URI,
                // started from the view's own context.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(summaryView.url));
                summaryView.context.startActivity(viewIntent);
                return;
        }

        // Reached for any id without a case. It opens HomeActivity and finishes the error screen
        // so Back does not return to it.
        LoginErrorActivity loginErrorActivity = (LoginErrorActivity)this.object;
        Intent homeIntent = new Intent(loginErrorActivity, HomeActivity.class);
        loginErrorActivity.startActivity(homeIntent);
        loginErrorActivity.finish();
    }

    public ActivityClickListener(Object object, int id) {
        this.id = id;
        this.object = object;
    }
}
