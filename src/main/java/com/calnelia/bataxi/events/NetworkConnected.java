package com.calnelia.bataxi.events;

/**
 * Network connected event
 */
public class NetworkConnected extends Event {}
