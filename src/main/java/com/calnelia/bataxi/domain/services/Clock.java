package com.calnelia.bataxi.domain.services;

/**
 * Abstraction of time services
 */
public interface Clock {
}
