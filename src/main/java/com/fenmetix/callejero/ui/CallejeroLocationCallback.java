/*
 * Hands each address found by a location lookup to the view this callback was built with.
 */
package com.fenmetix.callejero.ui;

import com.fenmetix.callejero.LocationCallBack;
import com.fenmetix.callejero.model.StandardizedAddress;

class CallejeroLocationCallback implements LocationCallBack {
    public final CallejeroView view;

    public CallejeroLocationCallback(CallejeroView view) {
        this.view = view;
    }

    @Override
    public final void onAddressFound(StandardizedAddress address) {
        // Replaces both the view's stored selection and its shown text.
        this.view.setSelectedAddress(address);
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
