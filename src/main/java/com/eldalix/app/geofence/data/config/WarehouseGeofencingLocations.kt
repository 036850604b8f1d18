/*
 * Holds serializable configuration with two optional rule groups, read from the "memberships" and
 * "locations" keys, each set to a new default instance when its key is absent.
 */
package com.eldalix.app.geofence.data.config

import android.annotation.SuppressLint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class WarehouseGeofencingLocations(
    @SerialName("memberships")
    val membershipRules: MembershipRules? = MembershipRules(),
    @SerialName("locations")
    val locationRules: LocationRules? = LocationRules(),
)
