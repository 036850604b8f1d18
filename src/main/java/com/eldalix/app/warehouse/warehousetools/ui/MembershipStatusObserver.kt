/*
 * Stores each incoming membership status in the view model and acts only when an order button
 * click is pending. On VALID it updates the email address, then navigates to cake or cookie orders
 * based on the last click action. On EXPIRED it clears the pending click, closes the login screen
 * and opens the accounts tab. Other statuses are only stored.
 */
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
                // Navigation waits until the email update finishes.
                job.await()
                delay(500)
                // Cleared here, so a later VALID status does not repeat the update and navigation.
                // Any other action leaves navigation unchanged.
                model.isWarehouseOrderButtonClicked = false
                when (model.lastButtonClickAction) {
                    "cake" -> model._navigation.value = "warehouse_tools_to_cake_orders"
                    "cookie" -> model._navigation.value = "warehouse_tools_to_cookie_orders"
                }
            }
        } else if (status == MembershipStatus.EXPIRED && model.isWarehouseOrderButtonClicked) {
            model.isWarehouseOrderButtonClicked = false
            model.closeDMCLoginScreen()
            model.navigateToAccountsTab()
        }
    }
}
