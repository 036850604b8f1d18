/*
 * Two callbacks for a listener: low battery and the user staying.
 */
package com.eldalix.app.geofence.service;

public interface LocationUpdateRequestListener {
    void onBatteryLow();
    void onUserStayed();
}
