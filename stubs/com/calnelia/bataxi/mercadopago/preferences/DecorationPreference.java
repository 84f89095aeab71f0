// Stand-in for preferences.DecorationPreference of the repackaged MercadoPago SDK (no artifact
// exists): the colour the SDK screens are tinted with.
package com.calnelia.bataxi.mercadopago.preferences;

import androidx.annotation.ColorInt;

public class DecorationPreference {

    public final Integer baseColor;

    public DecorationPreference(Builder builder) {
        this.baseColor = builder.baseColor;
    }

    public static class Builder {
        Integer baseColor;

        public Builder setBaseColor(@ColorInt int baseColor) {
            this.baseColor = baseColor;
            return this;
        }
    }
}
