/*
 * Declares an empty public class with no state or behaviour.
 */
package com.calnelia.bataxi.passenger.utils;

public class CardPaymentFactory {}
