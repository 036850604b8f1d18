/*
 * Wraps a dialer-launching lambda as a one-argument function, passing the phone string unchanged.
 */
package com.eldalix.app.warehouse.presentation.component

@Suppress("FunctionName")
internal class DialPhoneCallback(
    private val launchDialer: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(phone: String) {
        launchDialer(phone)
    }
}
