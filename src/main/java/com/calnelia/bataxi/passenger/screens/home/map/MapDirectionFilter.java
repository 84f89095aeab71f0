/*
 * One class fills several RxJava and presenter roles, and which role applies depends on the method
 * the caller invokes. As a Function it turns each address-selection event into a direction bit. As
 * a BiFunction it merges two bits, and as a Predicate it passes only a merged value that holds
 * both bits. The call method instead applies a map-view action chosen by kind.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.DirectionEnum;
import com.calnelia.bataxi.events.CallejeroAddressSelected;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class MapDirectionFilter implements Presenter.WithViewDoCallback, Function, BiFunction, Predicate {
    /**
     * The apply and test methods ignore kind, so any instance can serve the bit logic. Kinds 4 to
     * 6 reach the default branch of call.
     */
    public static final MapDirectionFilter showInitialView = new MapDirectionFilter(4);
    public static final MapDirectionFilter showRouteView = new MapDirectionFilter(5);
    public static final MapDirectionFilter showDetailView = new MapDirectionFilter(6);

    public final int kind;

    @Override
    public void call(final Object v) {
        IMapView mapView = (IMapView) v;
        switch (kind) {
            case 0:
                mapView.clearMap();
                break;

            case 1:
                mapView.hidePin();
                break;

            case 2:
                mapView.zoomToRoute();
                break;

            default:
                mapView.showPin();
                break;
        }
    }

    // Origin maps to bit 1, destination to bit 2
    @Override
    public Object apply(Object param) {
        CallejeroAddressSelected selected = (CallejeroAddressSelected) param;
        return selected.direction == DirectionEnum.FROM ? 1 : 2;
    }

    @Override
    public Object apply(Object param1, Object param2) {
        // Example: FROM then TO gives 1 | 2 = 3, which test accepts; FROM twice gives 1 | 1 = 1,
        // which test rejects.
        return ((Integer) param1).intValue() | ((Integer) param2).intValue();
    }

    // True once both origin and destination bits are set
    @Override
    public boolean test(Object param) {
        return ((Integer) param).intValue() == 3;
    }

    public MapDirectionFilter(final int kind) {
        this.kind = kind;
    }
}
