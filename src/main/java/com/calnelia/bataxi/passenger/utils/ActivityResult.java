/*
 * Declares an empty public class with no fields or methods.
 */
package com.calnelia.bataxi.passenger.utils;

public class ActivityResult {}
