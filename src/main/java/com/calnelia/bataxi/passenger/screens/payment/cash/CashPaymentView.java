/*
 * Builds the cash payment screen as a full-size ConstraintLayout from the cash_payment layout and
 * exposes it through ICashPaymentView. The constructor inflates the layout into this view and
 * looks up the amount text and the two buttons, so those ids must exist in the layout. The click
 * methods turn button taps into Nothing streams that the presenter subscribes to.
 */
package com.calnelia.bataxi.passenger.screens.payment.cash;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import menu.claim_rx.RxFunctionSwitch;

public final class CashPaymentView extends ConstraintLayout implements ICashPaymentView {

    @NonNull
    public final TextView amountView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button changeMethodButton;

    public static final int DEFAULT_STATE = 0;

    public CashPaymentView(@NonNull Context context) {
        super(context);
        this.setLayoutParams(
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        );
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Inflating with this view as root attaches the layout's views to it, and the findViewById
        // calls below search them.
        inflate(context, R.layout.cash_payment, this);
        View amount = this.findViewById(R.id.payment_amount);
        DbC.assertNotNull(amount);
        this.amountView = (TextView) amount;
        View confirm = this.findViewById(R.id.confirm_payment);
        DbC.assertNotNull(confirm);
        this.confirmButton = (Button) confirm;
        View changeMethod = this.findViewById(R.id.change_payment_method);
        DbC.assertNotNull(changeMethod);
        this.changeMethodButton = (Button) changeMethod;
    }

    //
    // ICashPaymentView
    //
    @NonNull
    @Override
    public final Observable<Nothing> confirmClicks() {
        // RxView.clicks sets the button's single click listener when subscribed, so a later
        // subscription to a new click stream on the same button takes over from an earlier one.
        return RxView.clicks(this.confirmButton).map(RxFunctionSwitch.cashPaymentSignal);
    }

    @NonNull
    @Override
    public final Observable<Nothing> changeMethodClicks() {
        return RxView.clicks(this.changeMethodButton).map(RxFunctionSwitch.cashPaymentSignalAlt);
    }

    @Override
    public void setPaymentAmountValue(String amount) {
        // The presenter's render calls this with the bill's price text.
        this.amountView.setText(amount);
    }
}
