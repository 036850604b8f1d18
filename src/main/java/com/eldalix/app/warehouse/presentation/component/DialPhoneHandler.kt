package com.eldalix.app.warehouse.presentation.component

/**
 * Represents an action that takes a phone number and dials it using the provided [launchDialer] lambda.
 * This function mimics the behavior of using `::launchDialer` directly.
 *
 * @param launchDialer A function that launches the phone dialer with a given phone number.
 */
class DialPhoneHandler(
    private val launchDialer: (phone: String) -> Unit
) : (String) -> Unit {
    /**
     * The number is passed through unchanged; any formatting or checking is left to launchDialer.
     */
    override fun invoke(phone: String) {
        launchDialer(phone)
    }
}
