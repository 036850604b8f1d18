/*
 * Declares the operations a web-based account flow calls into: storing membership cards with their
 * licenses, updating a saved payment card with a success callback, and closing the payment and
 * no-thanks web views.
 */
package com.eldalix.app.account.utils

import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreLicenseType

interface AccountsWebInterface {

    /**
     * fetchFromWeb and isUpdate default to true when omitted.
     */
    suspend fun insertMembershipCardData(
        membershipCards : List<CoreDigitalCardType>,
        licenseType : List<CoreLicenseType>,
        fetchFromWeb : Boolean = true,
        isUpdate : Boolean = true
    )

    fun closePaymentWebView()
    fun closeNoThanksWebView()
    suspend fun updatePaymentDmc( isNew: Boolean,isSaved: Boolean,paymentToken: String,lastCardNumber: String,maskedCardNumber: String,isDefaultCard: Boolean,
                                  onSuccess: () -> Unit)
}
