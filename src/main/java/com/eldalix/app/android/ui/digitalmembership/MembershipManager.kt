/*
 * Declares the membership operations the card screens rely on: building the validation URL,
 * validating a card by profile, device and hash, formatting expiry messages and card descriptions,
 * refreshing the payment link and reward balance, and checking expiry. Validation and card-detail
 * refreshes report their results through the nested callback interfaces instead of return values.
 */
package com.eldalix.app.android.ui.digitalmembership

import android.content.Context
import com.eldalix.app.ui.account.model.DigitalCardType
import org.json.JSONObject

interface MembershipManager {
    /**
     * Nullable, so callers must handle a missing URL.
     */
    fun getBaseDMCValidationUrl(): String?
    fun validateMembershipAndGetResponse(profileId: String, deviceId: String, dmcHash: String, callback: ValidationCallback)
    fun getMembershipExpiredMessage(context: Context, expiredType: Int, expiredDate: String): String
    fun updateRewardBalancePaymentLink(context: Context, accessTokenProvider: String, listener: UpdateMembershipCardDetailsListener)
    fun getCardTypeDescription(context: Context, card: DigitalCardType): String
    fun isMemberExpired(expirationDate: String, autoRenew: Boolean): Boolean

    /**
     * Outcomes of validateMembershipAndGetResponse; only onValid carries data, the JSON response.
     */
    interface ValidationCallback {
        fun onValid(response: JSONObject)
        fun onInvalid()
        fun onTimeout()
    }

    interface UpdateMembershipCardDetailsListener {
        fun updatePaymentLink(hasPayment: Boolean, isCcLinked: Boolean, membershipNumber: String)
        fun updateRewardsBalancePaymentLink(hasPayment: Boolean, newBalance: String, lastPurchaseDate: String, startDate: String, isCcLinked: Boolean, membershipNumber: String)
    }
}
