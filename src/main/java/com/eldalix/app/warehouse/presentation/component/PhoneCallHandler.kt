/*
 * Wraps a dialer-launching function so it can be passed as a phone-number callback, forwarding the
 * number unchanged.
 */
package com.eldalix.app.warehouse.presentation.component

internal class PhoneCallHandler(private val launchDialer: (String) -> Unit) : (String) -> Unit {
    override fun invoke(phone: String) {
        launchDialer.invoke(phone)
    }
}
