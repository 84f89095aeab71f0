// Stand-in for model.PaymentData of the repackaged MercadoPago SDK (no artifact exists): what the
// checkout hands back in its "paymentData" extra once a card was entered (card, expiry, holder).
package com.calnelia.bataxi.mercadopago.model;

public class PaymentData {

    private CardData cardData;
    private Expiration expiration;
    private Holder holder;

    public CardData getCardData() {
        return cardData;
    }

    public Expiration getExpiration() {
        return expiration;
    }

    public Holder getHolder() {
        return holder;
    }

    public static class CardData {
        private String number;

        public String getNumber() {
            return number;
        }
    }

    public static class Expiration {
        private int date;

        public int getDate() {
            return date;
        }
    }

    public static class Holder {
        private String name;

        public String getName() {
            return name;
        }
    }
}
