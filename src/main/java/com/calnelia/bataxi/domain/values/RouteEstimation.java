package com.calnelia.bataxi.domain.values;

/**
 * A / B pair of addresses give a travel route estimation
 */
public class RouteEstimation {

    @Override
    public final String toString()
    {
        return "0:null";
    }
}
