/*
 * Stores and reads digital membership cards and licenses through two DAOs. Membership numbers are
 * encrypted before they reach storage, and card rows are decrypted on the way out with the
 * EncryptDecryptUtils extensions. Configuration values are exposed as flows that emit once when
 * the key has a value and complete empty otherwise. The three payment updates share one path:
 * getDigitalMembershipCardData finds the stored card by its encrypted number, decrypts it,
 * overwrites fields and re-encrypts it, and then the caller writes the first result back with the
 * DAO's update.
 */
package com.eldalix.app.account.data.repository

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.storage.EncryptDecryptUtils
import com.eldalix.app.storage.database.dao.CoreDigitalCardTypeDao
import com.eldalix.app.storage.database.dao.CoreLicenseTypeDao
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreDigitalMembershipCardData
import com.eldalix.app.storage.database.entity.CoreLicenseType
import com.eldalix.app.storage.database.entity.toDecryptedDigitalCardType
import com.eldalix.app.storage.database.entity.toDecryptedListOfDigitalCardType
import com.eldalix.app.storage.database.entity.toEncryptedDigitalMembershipCardData
import com.eldalix.app.storage.database.entity.toEncryptedMembershipNumberString
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class MembershipRepositoryImpl @Inject constructor(
    private val mCardDao: CoreDigitalCardTypeDao,
    private val mLicenseDao: CoreLicenseTypeDao,
    private val util: EncryptDecryptUtils,
    private val configuration: Configuration,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher
) : MembershipRepository {

    /**
     * Clears only the card table; license rows stay, whereas insert clears both tables.
     */
    override suspend fun deleteAllMemberships() {
        withContext(ioDispatcher) { mCardDao.deleteAll() }
    }

    /**
     * Emits the DAO rows as stored, still encrypted; getAllMembershipCards maps the same query to
     * decrypted card types.
     */
    override fun getMembershipCards(): Flow<List<CoreDigitalMembershipCardData>> = mCardDao.getAllCards()

    override fun getAllMembershipCards(): Flow<List<CoreDigitalCardType>> =
        mCardDao.getAllCards().map { it.toDecryptedListOfDigitalCardType(util) }

    /**
     * The plain number is encrypted first, so the query compares it against the encrypted form the
     * rows hold.
     */
    override fun getBusinessLicenses(businessMembershipNumber: String): Flow<List<CoreLicenseType>> =
        mLicenseDao.getBusinessLicenses(
            businessMembershipNumber.toEncryptedMembershipNumberString(
                util
            )
        )

    /**
     * Runs the same DAO query as getBusinessLicenses, so a license number is encrypted and matched
     * exactly as a business membership number is.
     */
    override fun getLicenses(licenseNumber: String): Flow<List<CoreLicenseType>> =
        mLicenseDao.getBusinessLicenses(licenseNumber.toEncryptedMembershipNumberString(util))

    /**
     * The configuration is read each time the flow is collected, not when this method is called.
     */
    override fun fetchCopyrightText(): Flow<String> = flow {
        val value = configuration.getValue("copyright", String::class.java)
        value?.let {
            emit(it)
        }
    }
    override fun getDelayForValidateApi(): Flow<Long> = flow {
        val value = configuration.getValue("dmc_validation_duration", Long::class.java)
        value?.let {
            emit(it)
        }
    }

    override fun fetchHoldExpiryDate(): Flow<Int> = flow {
        val value = configuration.getValue("expiry_hold_days", Int::class.java)
        value?.let {
            emit(it)
        }
    }

    /**
     * Unlike the other configuration getters, the key is read once, when this method is called,
     * and every collection of the returned flow emits that captured value.
     */
    override fun fetchGasStationTextFromConfig(): Flow<String> {
        val getGasStationText = configuration.getValue("gas_station_text", String::class.java)
        return flow {
            getGasStationText?.let { emit(it) }
        }
    }

    override suspend fun insert(
        digitalCardTypes: List<CoreDigitalCardType>, licenseTypes: List<CoreLicenseType>, isEncryptionRequired: Boolean
    ) {
        try {
            // Both tables are emptied first, so the given lists replace all stored cards and
            // licenses rather than merging with them.
            mCardDao.deleteAll()
            mLicenseDao.deleteAll()
            for (card in digitalCardTypes) {
                // A card whose encrypted conversion returns null is skipped without any error.
                card.toEncryptedDigitalMembershipCardData(util)?.let {
                    with(mCardDao) { it.insert() }
                }
            }

            licenseTypes.forEach {
                // License numbers are encrypted only when the flag is set, while cards are always
                // encrypted. The license object is changed in place, so the caller's list holds
                // the encrypted number afterwards.
                if (isEncryptionRequired) {
                    it.licenseMemberCardNumber =
                        it.licenseMemberCardNumber?.toEncryptedMembershipNumberString(
                            util
                        )
                }
                mLicenseDao.insert(it)
            }
        } catch (e: Exception) {
            // Any exception stops the remaining deletes and inserts and is only printed. Rows
            // already deleted or inserted are not restored here, and the caller sees no error.
            e.printStackTrace()
        }

    }

    override suspend fun updatePaymentByMembershipNumber(
        hasPayment: Boolean,
        isCCLinked: Boolean,
        ccProductType: String,
        ccDigits: String,
        membershipNumber: String,
        completed: () -> Unit
    ) {
        // take(1) writes only the first existing card for this number. completed runs only after
        // that write. If no card matches, nothing is written and this returns after the first
        // emission of the DAO flow.
        withContext(ioDispatcher) {
            getDigitalMembershipCardData(
                membershipNumber = membershipNumber,
                hasPayment = hasPayment,
                isCcLinked = isCCLinked,
                ccProductType = ccProductType,
                ccDigits = ccDigits
            ).distinctUntilChanged().take(1).filterNotNull().collectLatest { dmcData ->
                with(mCardDao) { dmcData.update() }
                // This callback runs inside the ioDispatcher context, so the caller must switch
                // threads itself if it touches UI state.
                completed()
            }
        }

    }

    override suspend fun updatePaymentLink(
        hasPayment: Boolean, isCcLinked: Boolean, membershipNumber: String
    ) {
        withContext(ioDispatcher) {
            // Only the payment and link flags are passed, so the balance, dates and card product
            // fields keep their decrypted stored values.
            getDigitalMembershipCardData(
                membershipNumber = membershipNumber, hasPayment = hasPayment, isCcLinked = isCcLinked
            ).take(1).filterNotNull().collectLatest { dmcData ->
                with(mCardDao) { dmcData.update() }
            }
        }
    }

    override suspend fun updateRewardsBalancePaymentLink(
        hasPayment: Boolean,
        newBalance: String,
        lastPurchaseDate: String,
        startDate: String,
        isCcLinked: Boolean,
        membershipNumber: String
    ) {
        withContext(ioDispatcher) {
            // The balance and dates are non-null here, so they always overwrite the stored values;
            // for example, newBalance "120" replaces the stored reward balance.
            getDigitalMembershipCardData(
                membershipNumber = membershipNumber,
                hasPayment = hasPayment, newBalance = newBalance,
                lastPurchaseDate = lastPurchaseDate,
                startDate = startDate,
                isCcLinked = isCcLinked
            ).distinctUntilChanged().take(1).filterNotNull().collectLatest { dmcCard ->
                with(mCardDao) { dmcCard.update() }
            }
        }
    }

    /**
     * Returns a cold flow, so the lookup and field changes run only when a caller collects it.
     * Each new emission from the DAO is transformed again.
     */
    private suspend fun getDigitalMembershipCardData(
        membershipNumber: String, hasPayment: Boolean, isCcLinked: Boolean,
        newBalance: String? = null, lastPurchaseDate: String? = null,
        startDate: String? = null, ccProductType: String? = null,
        ccDigits: String? = null
    ): Flow<CoreDigitalMembershipCardData?> {
        // A missing row or a failed decryption maps to null, which the callers drop with
        // filterNotNull. memberCardNumber is reset to the plain input so that re-encryption starts
        // from the same number.
        val dmcData: Flow<CoreDigitalMembershipCardData?> =
            mCardDao.getCard(membershipNumber.toEncryptedMembershipNumberString(util)).map { cData ->
                cData?.let { data ->
                    data.toDecryptedDigitalCardType(util)?.let { cardType ->
                        cardType.memberCardNumber = membershipNumber
                        cardType.hasPayment = hasPayment
                        // Optional fields change only when an argument is given, while hasPayment
                        // and isCcLinked are always set. For example, a null startDate leaves the
                        // decrypted stored start date as it is.
                        newBalance?.let { balance ->
                            cardType.rewardBalance = balance
                        }
                        lastPurchaseDate?.let { lpDate ->
                            cardType.lastPurchaseDate = lpDate
                        }
                        startDate?.let { sDate ->
                            cardType.startDate = sDate
                        }
                        ccProductType?.let {
                            cardType.ccProductType = ccProductType
                        }
                        ccDigits?.let {
                            cardType.ccDigits = ccDigits
                        }
                        cardType.isCCLinked = isCcLinked
                        // Re-encrypts the changed card so the row passed to update stays in the
                        // encrypted form that getCard queries by.
                        cardType.toEncryptedDigitalMembershipCardData(util)
                    }
                }
            }
        return dmcData
    }
}
