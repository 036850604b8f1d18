package com.eldalix.app.geofence.domain.util

import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.geofence.domain.usecase.RepromptAction
import com.eldalix.app.model.warehouse.WarehouseModel

/**
 * Kotlin suspend methods: each returns the result, or the suspension marker with the result
 * delivered later through $completion.
 */
interface GeofenceRepromptConfiguration {
    suspend fun determineRepromptAction(warehouse: WarehouseModel, membershipStatus: MembershipStatus, userMembershipCardNumber: String, userMembershipCardType: String): RepromptAction

    suspend fun getRepromptUiStatus(): Int

    suspend fun setRepromptUiStatus(status: Int)

    suspend fun handleNotNowClick()

    suspend fun handleUserDismissal()
}
