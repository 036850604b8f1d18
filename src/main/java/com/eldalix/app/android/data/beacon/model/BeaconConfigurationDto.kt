/*
 * Combines the actions, config and logics sections, all three required, into one configuration.
 */
package com.eldalix.app.android.data.beacon.model

data class BeaconConfigurationDto(
    val actions: BeaconActionsDto,
    val config: BeaconConfigDto,
    val logics: BeaconLogicsDto,
)
