/*
 * Declares the storage contract for membership cards, license types and config text. Reads are
 * exposed as Flows and writes as suspend functions, so callers collect reads and call writes from
 * a coroutine.
 */
package com.eldalix.app.account.data.repository

import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreDigitalMembershipCardData
import com.eldalix.app.storage.database.entity.CoreLicenseType
import kotlinx.coroutines.flow.Flow

interface MembershipRepository {
    /**
     * One suspend call receives both card type and license type lists, plus an encryption flag
     * whose effect belongs to the implementing class.
     */
    suspend fun insert(
        digitalCardTypes: List<CoreDigitalCardType>,
        licenseTypes: List<CoreLicenseType>,
        isEncryptionRequired: Boolean,
    )

    fun getMembershipCards(): Flow<List<CoreDigitalMembershipCardData>>
    fun getBusinessLicenses(businessMembershipNumber: String): Flow<List<CoreLicenseType>>
    fun getLicenses(licenseNumber: String): Flow<List<CoreLicenseType>>
    fun getAllMembershipCards(): Flow<List<CoreDigitalCardType>>
    fun fetchCopyrightText(): Flow<String>
    fun fetchGasStationTextFromConfig(): Flow<String>
    fun fetchHoldExpiryDate(): Flow<Int>
    /**
     * The Long? type means collectors must handle a null emission as well as a delay value.
     */
    fun getDelayForValidateApi(): Flow<Long?>
    suspend fun deleteAllMemberships()
    /**
     * Besides suspending, this update takes a completed callback, the only method here with one,
     * and it also carries card product type and digits.
     */
    suspend fun updatePaymentByMembershipNumber(
        hasPayment: Boolean,
        isCCLinked: Boolean,
        ccProductType: String,
        ccDigits: String,
        membershipNumber: String,
        completed: () -> Unit,
    )

    suspend fun updatePaymentLink(
        hasPayment: Boolean,
        isCcLinked: Boolean,
        membershipNumber: String,
    )

    suspend fun updateRewardsBalancePaymentLink(
        hasPayment: Boolean,
        newBalance: String,
        lastPurchaseDate: String,
        startDate: String,
        isCcLinked: Boolean,
        membershipNumber: String,
    )
}
