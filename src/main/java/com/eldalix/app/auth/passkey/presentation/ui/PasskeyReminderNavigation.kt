/*
 * Waits for the given delay, then asks the passkey component to open the register-passkey reminder
 * from the activity.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.app.Activity
import kotlinx.coroutines.delay

class PasskeyReminderNavigation(
    private val delayTime: Long,
    private val viewModel: PasskeyViewModel,
    private val activity: Activity?
) {
    suspend fun run() {
        delay(delayTime)
        // A null activity returns only after the delay has passed, so nothing is navigated.
        viewModel.passkey.navigateToRegisterPasskeyReminder(activity ?: return)
    }
}
