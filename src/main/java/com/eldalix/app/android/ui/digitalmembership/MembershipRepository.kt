/*
 * Stores membership cards and business licenses in local DAOs in encrypted form and hands them
 * back decrypted or as LiveData. Card numbers are encrypted before every lookup, so queries
 * compare encrypted values with encrypted values. The payment and balance updates share one
 * read-modify-write helper: read the stored card, decrypt it, patch fields, re-encrypt it, then
 * pass it to the DAO's update. The insert method replaces both tables wholesale. The
 * storeMembershipInformation method separately writes a summary of the first card to DataStore.
 */
package com.eldalix.app.android.ui.digitalmembership

import androidx.lifecycle.LiveData
import com.eldalix.app.android.data.source.local.DigitalCardTypeDao
import com.eldalix.app.android.data.source.local.LicenseTypeDao
import com.eldalix.app.android.ui.digitalmembership.model.DigitalMembershipCardData
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType
import com.eldalix.app.android.ui.digitalmembership.model.toDecryptedDigitalCardType
import com.eldalix.app.android.ui.digitalmembership.model.toDecryptedListOfDigitalCardType
import com.eldalix.app.android.ui.digitalmembership.model.toEncryptedDigitalMembershipCardData
import com.eldalix.app.android.ui.digitalmembership.model.toEncryptedMembershipNumberString
import com.eldalix.app.android.util.EncryptionDecryptionUtils
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.ui.account.model.DigitalCardType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class MembershipRepository @Inject constructor(
    private val mCardDao: DigitalCardTypeDao,
    private val mLicenseDao: LicenseTypeDao,
    private val util: EncryptionDecryptionUtils,
    private val dataStorePref: DataStorePref,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Only the payment flag and the card-linked flag change; every other stored field keeps its
     * value because the helper's optional arguments stay null.
     */
    suspend fun updatePaymentLink(hasPayment: Boolean, isCcLinked: Boolean, membershipNumber: String) {
        getDigitalMembershipCardData(
            membershipNumber = membershipNumber,
            hasPayment = hasPayment,
            isCcLinked = isCcLinked,
        ).also { mCardDao.update(it) }
    }

    /**
     * Also overwrites the card product type and digits. Balance and date fields are left as
     * stored.
     */
    suspend fun updatePaymentByMembershipNumber(hasPayment: Boolean, isCcLinked: Boolean, ccProductType: String, ccDigits: String, membershipNumber: String) {
        getDigitalMembershipCardData(
            membershipNumber = membershipNumber,
            hasPayment = hasPayment,
            isCcLinked = isCcLinked,
            ccProductType = ccProductType,
            ccDigits = ccDigits
        ).also { mCardDao.update(it) }
    }

    /**
     * The new balance goes into the card's rewardBalance field. The purchase and start dates are
     * replaced too, while the card product type and digits keep their stored values.
     */
    suspend fun updateRewardsBalancePaymentLink(
        hasPayment: Boolean,
        newBalance: String,
        lastPurchaseDate: String,
        startDate: String,
        isCcLinked: Boolean,
        membershipNumber: String,
    ) {
        getDigitalMembershipCardData(
            membershipNumber = membershipNumber,
            hasPayment = hasPayment,
            isCcLinked = isCcLinked,
            newBalance = newBalance,
            lastPurchaseDate = lastPurchaseDate,
            startDate = startDate
        ).also { mCardDao.update(it) }
    }

    /**
     * Runs on the IO dispatcher and decrypts each stored row into a DigitalCardType.
     */
    suspend fun getAllMembershipCards(): List<DigitalCardType> = withContext(ioDispatcher) {
        mCardDao.getAllCards().toDecryptedListOfDigitalCardType(util)
    }

    /**
     * The rows are returned in the stored entity type with no decrypt step applied.
     */
    fun getMembershipCards(): LiveData<List<DigitalMembershipCardData>> {
        return mCardDao.loadAllCards()
    }

    /**
     * The lookup key must be encrypted the same way as in insert, or getCard will not match the
     * stored row. The hasPayment and isCcLinked values are always applied. A null optional
     * argument means "keep the stored value", so an empty string still overwrites.
     */
    private suspend fun getDigitalMembershipCardData(
        membershipNumber: String,
        hasPayment: Boolean,
        isCcLinked: Boolean,
        newBalance: String? = null,
        lastPurchaseDate: String? = null,
        startDate: String? = null,
        ccProductType: String? = null,
        ccDigits: String? = null,
    ): DigitalMembershipCardData {
        return mCardDao.getCard(membershipNumber.toEncryptedMembershipNumberString(util))
            .toDecryptedDigitalCardType(util)
            .apply {
                this.hasPayment = hasPayment
                newBalance?.let { rewardBalance = it }
                lastPurchaseDate?.let { this.lastPurchaseDate = it }
                startDate?.let { this.startDate = it }
                ccProductType?.let { this.ccProductType = it }
                ccDigits?.let { this.ccDigits = it }
                setCCLinked(isCcLinked)
            }.toEncryptedDigitalMembershipCardData(util)
    }

    /**
     * The number is encrypted first because the license table stores encrypted member card
     * numbers.
     */
    suspend fun getBusinessLicenses(businessMembershipNumber: String): LiveData<List<LicenseType>> {
        return mLicenseDao
            .getBusinessLicenses(businessMembershipNumber.toEncryptedMembershipNumberString(util))
    }

    /**
     * Both tables are cleared before the new rows are written. If an exception is thrown partway,
     * it is only printed, so rows deleted or inserted before that point stay as they are.
     */
    suspend fun insert(digitalCardTypes: List<DigitalCardType>, licenseTypes: List<LicenseType>) {
        try {
            mCardDao.deleteAll()
            mLicenseDao.deleteAll()
            digitalCardTypes.forEach { cardType ->
                cardType
                    .toEncryptedDigitalMembershipCardData(util)
                    .also { mCardDao.insert(it) }

            }

            licenseTypes.forEach {
                // Mutates the caller's LicenseType objects in place. A null card number stays
                // null.
                it.licenseMemberCardNumber = it.licenseMemberCardNumber?.toEncryptedMembershipNumberString(util)
                mLicenseDao.insert(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes "number|firstlast" built from the first card, for example "123|AnnLee". On an empty
     * list the index access throws, the exception is printed, and nothing is stored.
     */
    suspend fun storeMembershipInformation(digitalCardTypes: List<DigitalCardType>) {
        try {
            dataStorePref.apply {
                setValue(
                    "membership_data", "${digitalCardTypes[0].memberCardNumber}|${digitalCardTypes[0].firstName}${digitalCardTypes[0].lastName}"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The stored licenses of one card, read once (getBusinessLicenses' rows as a list).
     */
    suspend fun getBusinessLicenseList(businessMembershipNumber: String): List<LicenseType> = withContext(ioDispatcher) {
        // Filtering compares encrypted strings, so a row matches only when encrypting this number
        // yields the same string that insert stored.
        val encryptedNumber = businessMembershipNumber.toEncryptedMembershipNumberString(util)
        mLicenseDao.getAllLicenses().filter { it.licenseMemberCardNumber == encryptedNumber }
    }

    suspend fun getAllLicenses(): List<LicenseType> = withContext(ioDispatcher) {
        mLicenseDao.getAllLicenses()
    }

    suspend fun getLicenses(licenseNumber: String): LiveData<List<LicenseType>> {
        return mLicenseDao
            .getBusinessLicenses(licenseNumber.toEncryptedMembershipNumberString(util))
    }

    /**
     * Unlike the other members, this is not a suspend function and does not switch to the IO
     * dispatcher.
     */
    fun deleteAllDMCs() {
        mCardDao.deleteAll()
    }
}
