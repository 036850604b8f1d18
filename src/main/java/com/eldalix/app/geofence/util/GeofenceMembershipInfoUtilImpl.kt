package com.eldalix.app.geofence.util

import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Utility class responsible for managing geofence-related membership information.
 *
 * This class stores and retrieves geofence membership card details and membership types from preferences.
 * It also ensures stale data is cleared when the user is logged in but the primary membership card is missing.
 *
 * @property dataStorePrefManager Abstraction layer for preferences.
 */
@Singleton
class GeofenceMembershipInfoUtilImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager
) : GeofenceMembershipInfoUtil {

    private suspend fun isLoggedIn(): Boolean {
        return dataStorePrefManager.getLoggedIn()
    }

    /**
     * Determines whether previously stored geofence membership info
     * should be cleared due to an invalid state.
     *
     * Conditions for clearing:
     * - User is logged in
     * - Primary membership number is missing
     * - Stored geofence membership number exists
     *
     * @return `true` if stored membership info should be cleared, `false` otherwise.
     */
    private suspend fun shouldResetStoredMembershipInfo(): Boolean {
        // A logged-out user never triggers a reset, so stored geofence info survives logout. The
        // && chain also skips both card reads when not logged in.
        return isLoggedIn()
                && dataStorePrefManager.getMemberCardNumber().isNullOrEmpty()
                && dataStorePrefManager.getGeofenceMemberCardNumber().isNotEmpty()
    }

    /**
     * Retrieves the stored geofence membership information.
     *
     * If [shouldResetStoredMembershipInfo] returns true, the stored
     * geofence membership card number and membership types
     * are reset.
     *
     * @return Pair containing:
     *  - First: List of membership types associated with geofence.
     *  - Second: Geofence membership card number.
     */
    override suspend fun getGeofenceMembershipInfo(): Pair<List<String>, String> {
        // The clear runs before the read, so the same call returns the reset values (empty list
        // and empty string) instead of the stale ones.
        if (shouldResetStoredMembershipInfo()) {
            dataStorePrefManager.setGeofenceMemberShipType(emptyList())
            dataStorePrefManager.setGeofenceMemberCardNumber("")
        }
        return (dataStorePrefManager.getGeofenceMemberShipType() to dataStorePrefManager.getGeofenceMemberCardNumber())
    }

    /**
     * Stores geofence membership information.
     *
     * @param memberCardNumber The geofence membership card number.
     *               If null, an empty string is stored.
     * @param membershipTypes List of membership types associated with the geofence.
     */
    override suspend fun storeGeofenceMembershipInfo(
        memberCardNumber: String?,
        membershipTypes: List<String>
    ) {
        // Null is stored as "", so a missing card reads as empty and matches the isNotEmpty check
        // that decides a reset. The card and the types are written in two separate calls.
        dataStorePrefManager.setGeofenceMemberCardNumber(memberCardNumber ?: "")
        dataStorePrefManager.setGeofenceMemberShipType(membershipTypes)
    }


}
