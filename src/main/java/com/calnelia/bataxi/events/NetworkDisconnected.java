package com.calnelia.bataxi.events;

/**
 * Network disconnected event
 */
public class NetworkDisconnected extends Event {}
