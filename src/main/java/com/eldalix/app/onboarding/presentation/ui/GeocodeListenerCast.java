package com.eldalix.app.onboarding.presentation.ui;

import android.location.Geocoder;

public final class GeocodeListenerCast {

    /** Casts the given object to a geocoder result listener. */
    public static Geocoder.GeocodeListener asGeocodeListener(Object received) {
        // A null argument passes through as null. Any other non-listener object throws
        // ClassCastException.
        return (Geocoder.GeocodeListener) received;
    }
}
