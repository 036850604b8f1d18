/*
 * Holds one delivery code and hands it to the stored callback when invoked.
 */
package com.eldalix.app.android.ui.main

class DeliveryCodeCallback(
    private val callback: (String) -> Unit,
    private val deliveryCode: String
) {
    suspend fun invokeSuspend() {
        callback.invoke(deliveryCode)
    }
}
