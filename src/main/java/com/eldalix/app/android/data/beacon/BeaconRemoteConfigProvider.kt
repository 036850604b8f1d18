/*
 * Makes the beacon configuration DTO the value type that this remote config provider supplies.
 */
package com.eldalix.app.android.data.beacon

import com.eldalix.app.android.data.base.RemoteConfigProvider
import com.eldalix.app.android.data.beacon.model.BeaconConfigurationDto

interface BeaconRemoteConfigProvider :
    RemoteConfigProvider<BeaconConfigurationDto>
