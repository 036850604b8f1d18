/*
 * Sends checkFor through setDeliveryCodeToEcomm while it differs from the stored zip code,
 * otherwise flags deliveryCodeUpdated.
 */
package com.eldalix.app.android.ui.main

import com.eldalix.app.android.util.isNullOrEmpty

suspend fun WebViewFragmentHelper.verifyDeliveryCode(checkFor: String) {
    if (checkFor.isNullOrEmpty()) {
        mainViewModel.deliveryCodeUpdated.value = true
    } else if ((mainWebViewViewModel.getDeliveryZipCode() != checkFor) && (mainViewModel.deliveryCodeUpdated.value != true) && mainWebViewViewModel.zipCodeRetryCount <= 3) {
        mainWebViewViewModel.zipCodeRetryCount += 1
        setDeliveryCodeToEcomm(checkFor)
    } else {
        mainViewModel.deliveryCodeUpdated.value = true
    }
}
