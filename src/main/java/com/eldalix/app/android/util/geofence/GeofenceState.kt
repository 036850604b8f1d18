/*
 * Maps each tracked geofence condition to the label string persisted by setGeofenceState. Unknown
 * is the fallback when nothing was stored.
 */
package com.eldalix.app.android.util.geofence

import com.eldalix.app.android.util.geofence.GeofenceConstants.ENTER
import com.eldalix.app.android.util.geofence.GeofenceConstants.ERROR
import com.eldalix.app.android.util.geofence.GeofenceConstants.EXIT
import com.eldalix.app.android.util.geofence.GeofenceConstants.UNKNOWN

enum class GeofenceState(val state: String) {
    Enter(ENTER),
    Exit(EXIT),
    Error(ERROR),
    Unknown(UNKNOWN)
}
