package com.eldalix.app.warehouse.warehousetools.ui

import com.eldalix.app.data.MembershipStatus
import kotlinx.coroutines.delay

internal class MembershipStatusObserver(
    private val model: WarehouseToolsViewModel,
) {
    suspend operator fun invoke(status: MembershipStatus) {
        model._membershipStatus.value = status
        if (status == MembershipStatus.VALID) {
            if (model.isWarehouseOrderButtonClicked && model._membershipStatus.value == MembershipStatus.VALID) {
                val job = model.updateEmailAddress()
                // Navigation waits for the email update to finish, then 500 ms more.
                job.await()
                delay(500)
                // Any other action leaves navigation unchanged, and the click flag stays set on
                // this path.
                when (model.lastButtonClickAction) {
                    "cake" -> model._navigation.value = "warehouse_tools_to_cake_orders"
                    "cookie" -> model._navigation.value = "warehouse_tools_to_cookie_orders"
                }
            }
        } else if (status == MembershipStatus.EXPIRED && model.isWarehouseOrderButtonClicked) {
            // Cleared first, so a later EXPIRED status does not repeat the close and redirect.
            model.isWarehouseOrderButtonClicked = false
            model.closeDMCLoginScreen()
            model.navigateToAccountsTab()
        }
    }
}
