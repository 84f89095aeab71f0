// Stand-in for presenters.CardVaultPresenter of the repackaged MercadoPago SDK (no artifact exists):
// the payment settings CardVaultActivity passes on to the card-number screen.
package com.calnelia.bataxi.mercadopago.presenters;

import com.calnelia.bataxi.mercadopago.model.Site;

import java.math.BigDecimal;
import java.util.List;

public class CardVaultPresenter {
    public Site site;
    public BigDecimal amount;
    public String payerEmail;
    public Object discount;
    public boolean discountEnabled;
    public boolean directDiscountEnabled;
    public Object paymentPreference;
    public List<Object> paymentMethodList;
    public boolean showDiscount;
    public Object paymentRecovery;
}
