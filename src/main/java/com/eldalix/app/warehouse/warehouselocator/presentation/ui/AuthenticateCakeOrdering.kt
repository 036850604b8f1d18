/*
 * Gates cake ordering on passkey authentication, calling onFailure when the passkey is disabled or
 * authentication fails and onSuccess when it succeeds.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

internal suspend fun WarehouseLocatorFragment.authenticateCakeOrdering(
    onFailure: () -> Unit,
    onSuccess: () -> Unit,
) {
    if (!passkeyViewModel.isCakeOrderingPasskeyEnabled()) {
        onFailure()
    } else {
        // If the fragment has no activity, nothing runs and neither callback is called.
        activity?.let { fragmentActivity ->
            passkeyViewModel.authenticateUser(
                context = fragmentActivity,
                onResult = { isAuthenticated ->
                    if (isAuthenticated) {
                        onSuccess()
                    } else {
                        onFailure()
                    }
                },
            )
        }
    }
}
