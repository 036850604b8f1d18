package com.eldalix.app.android.data.geofence

import com.eldalix.app.android.data.base.RemoteConfigProvider
import com.eldalix.app.android.data.geofence.model.GeofenceConfigurationDto

/**
 * A remote config provider that exposes dto data from Firebase for geofence feature
 */
interface GeofenceRemoteConfigProvider : RemoteConfigProvider<GeofenceConfigurationDto>
