/*
 * Contract for reporting two geofence events, each given a callback that accepts a Boolean and
 * returns Unit.
 */
package com.eldalix.app.geofence.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface GeofenceLogger {

    void reportGeofenceRemoteConfigFailure(@NotNull Function1<? super Boolean, Unit> updateGeofenceCache);

    void reportUserReportEvent(@NotNull Function1<? super Boolean, Unit> updateGeofenceCache);

}
