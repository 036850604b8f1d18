/*
 * Passes the delay to the view model's setDelay, adding no logic of its own.
 */
package com.eldalix.app.account.presentation.ui

class DelayUpdater(private val viewModel: AccountViewModel) {
    suspend fun update(delay: Long) {
        viewModel.setDelay(delay)
    }
}
