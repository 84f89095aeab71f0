package com.calnelia.bataxi.domain.utils;

/**
 * Application context configuration
 */
public final class RuntimeConfiguration {
}
