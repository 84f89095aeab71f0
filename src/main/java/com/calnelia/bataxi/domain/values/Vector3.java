package com.calnelia.bataxi.domain.values;

/**
 * Tridimensional data formats
 */

public class Vector3 {
}
