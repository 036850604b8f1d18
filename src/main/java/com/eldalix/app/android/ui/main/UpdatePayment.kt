/*
 * Forwards linked-card payment details to the accounts web interface, always marked as new, and
 * calls completed once that update succeeds.
 */
package com.eldalix.app.android.ui.main

suspend fun WebViewFragmentHelper.updatePayment(
    isCCLinked: Boolean,
    ccProductType: String,
    ccDigits: String,
    membershipNumber: String,
    isCobranded: Boolean,
    completed: () -> Unit,
) {
    accountsWebInterface.updatePaymentDmc(
        isNew = true,
        isSaved = isCCLinked,
        paymentToken = ccProductType,
        lastCardNumber = ccDigits,
        maskedCardNumber = membershipNumber,
        isDefaultCard = isCobranded,
        onSuccess = completed
    )
}
