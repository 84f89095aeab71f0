package com.calnelia.bataxi.domain.services;

/**
 * Key-value persistent data storage
 */
public interface KeyValueStore {
}
