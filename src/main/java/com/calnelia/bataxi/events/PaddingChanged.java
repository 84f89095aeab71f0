package com.calnelia.bataxi.events;

/**
 * Triggered when padding of a fragment is changed
 */
public class PaddingChanged extends Event {}
