// Stand-in for presenters.InstallmentsPresenter of the repackaged MercadoPago SDK (no artifact
// exists): keeps which installments view is shown and which installment option was picked.
package com.calnelia.bataxi.mercadopago.presenters;

import com.calnelia.bataxi.mercadopago.InstallmentsActivity;
import com.calnelia.bataxi.mercadopago.core.PaymentAnswer;

public class InstallmentsPresenter {

    public final InstallmentsActivity activity;
    public Object discount;
    public boolean directDiscountEnabled;
    public boolean secondaryViewShown;
    /** Index of the picked option; -1 while none is picked. */
    public int selectedInstallment = -1;

    public InstallmentsPresenter(InstallmentsActivity activity) {
        this.activity = activity;
    }

    public void onMainViewShown() {
        secondaryViewShown = false;
    }

    public void onInstallmentSelected(int position) {
        selectedInstallment = position;
        PaymentAnswer.finish(activity);
    }
}
