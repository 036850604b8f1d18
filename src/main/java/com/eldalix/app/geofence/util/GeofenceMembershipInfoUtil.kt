package com.eldalix.app.geofence.util

import kotlin.Pair

/**
 * Suspend functions seen from Java: the Continuation comes last and the Object result is the value
 * or a suspension marker.
 */
interface GeofenceMembershipInfoUtil {
    /**
     * Stores the geofence membership info.
     *
     * @param membershipId   The membership id.
     * @param membershipList The list of membership ids.
     */
    suspend fun storeGeofenceMembershipInfo(memberCardNumber: String?, membershipTypes: List<String>)

    /**
     * The pair's first item is the list and its second the id, the reverse of the argument order
     * in storeGeofenceMembershipInfo.
     */
    suspend fun getGeofenceMembershipInfo(): Pair<List<String>, String>
}
