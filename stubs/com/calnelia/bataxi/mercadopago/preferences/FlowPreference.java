// Stand-in for preferences.FlowPreference of the repackaged MercadoPago SDK (no artifact exists):
// which optional screens the checkout flow leaves out.
package com.calnelia.bataxi.mercadopago.preferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FlowPreference {

    /** Names of the screens and features turned off, as the Builder's disable calls name them. */
    public final Set<String> disabled;

    public FlowPreference(Builder builder) {
        this.disabled = Collections.unmodifiableSet(new LinkedHashSet<>(builder.disabled));
    }

    public static class Builder {
        final Set<String> disabled = new LinkedHashSet<>();

        private Builder disable(String name) {
            disabled.add(name);
            return this;
        }

        public Builder disableReviewAndConfirmScreen() {
            return disable("reviewAndConfirmScreen");
        }

        public Builder disablePaymentRejectedScreen() {
            return disable("paymentRejectedScreen");
        }

        public Builder disablePaymentApprovedScreen() {
            return disable("paymentApprovedScreen");
        }

        public Builder disablePaymentPendingScreen() {
            return disable("paymentPendingScreen");
        }

        public Builder disablePaymentResultScreen() {
            return disable("paymentResultScreen");
        }

        public Builder disableDiscount() {
            return disable("discount");
        }

        public Builder disableBankDeals() {
            return disable("bankDeals");
        }

        public Builder disableInstallmentsReviewScreen() {
            return disable("installmentsReviewScreen");
        }

        public Builder disableCongratsScreen() {
            return disable("congratsScreen");
        }
    }
}
