// Stand-in for util.TextUtil of the repackaged MercadoPago SDK (no artifact exists).
package com.calnelia.bataxi.mercadopago.util;

public final class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
