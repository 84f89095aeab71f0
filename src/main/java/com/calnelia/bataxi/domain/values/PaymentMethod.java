package com.calnelia.bataxi.domain.values;

/** How a booking or a payment is paid: in cash, or by card through MercadoPago. */
public enum PaymentMethod {
    CASH,
    MERCADOPAGO
}
