package com.fenmetix.callejero.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;

import com.fenmetix.callejero.CallejeroOptions;
import com.fenmetix.callejero.SelectionCallback;
import com.fenmetix.callejero.model.StandardizedAddress;

/**
 * View holding the selected address.
 */
public class CallejeroView extends RelativeLayout {

    public StandardizedAddress selectedAddress;
    public static final int DEFAULT_STATE = 0;
    public SelectionCallback selectionCallback;
    /** Shows the selected address's text. */
    public final TextView addressView;

    /**
     * Either fine or coarse location permission is enough to pass this check.
     */
    private void getLastLocation() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The last known fix is reverse geocoded and becomes the selection.
            LocationServices.getFusedLocationProviderClient(getContext()).getLastLocation()
                    .addOnSuccessListener(new EmitterDispatcher(this, 0));
        }
    }
    /**
     * Set a programmatic selected address in the view.
     *
     * @param selectedAddress street address.
     */
    public void setSelectedAddress(String selectedAddress) {
        // Only the address text is set from the plain string.
        StandardizedAddress address = new StandardizedAddress();
        address.setAddress(selectedAddress);

        this.setSelectedAddress(address);
    }

    /**
     * Set a programmatic selected address in the view.
     *
     * @param selectedAddress standardized street address.
     */
    public void setSelectedAddress(StandardizedAddress selectedAddress) {
        // Stored first, so getSelectedAddress returns the new value even if a later step throws; a
        // null argument is stored and then throws on getAddress.
        this.selectedAddress = selectedAddress;

        addressView.setText(selectedAddress.getAddress());
    }

    /**
     * Get the current selected address.
     *
     * @return standardized street address.
     */
    public StandardizedAddress getSelectedAddress() {
        // Null until an address has been set.
        return this.selectedAddress;
    }

    /**
     * Options are currently ignored.
     *
     * @param options options.
     */
    public void setOptions(CallejeroOptions options) {
    }

    /**
     * Define a callback interface to the view.
     *
     * @param selectionCallback address selection callback.
     */
    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    /**
     * Protected: only subclasses or code in this package can construct the view.
     */
    protected CallejeroView(Context context) {
        super(context);
        addressView = new TextView(context);
        addView(addressView);
    }

}
