/*
 * Stores digital membership cards and license types through two DAOs. Membership numbers are
 * encrypted before every lookup or write, and cards are decrypted when read for callers. The
 * update methods share one pattern on the IO dispatcher: look up a card by its encrypted number,
 * decrypt it, change fields, re-encrypt it and write it back once. insert replaces both tables
 * wholesale. The configuration flows emit one value, or nothing when the key has no value.
 */
package com.eldalix.app.dmc.repository.remote

import android.util.Log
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

/**
 * [MembershipRepositoryImpl] implements [MembershipRepository]
 */
internal class MembershipRepositoryImpl @Inject constructor(
    private val mCardDao: CoreDigitalCardTypeDao,
    private val mLicenseDao: CoreLicenseTypeDao,
    private val util: EncryptDecryptUtils,
    private val configuration: Configuration,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : MembershipRepository {

    /**
     * The number is encrypted before the query, so it can match license numbers that insert stored
     * in encrypted form. This uses the same DAO query as getBusinessLicenses.
     */
    override fun getLicenses(licenseNumber: String): Flow<List<CoreLicenseType>> {
        return mLicenseDao.getBusinessLicenses(licenseNumber.toEncryptedMembershipNumberString(util))
    }

    override fun getBusinessLicenses(businessMembershipNumber: String
    ): Flow<List<CoreLicenseType>> {
        return mLicenseDao.getBusinessLicenses(businessMembershipNumber.toEncryptedMembershipNumberString(util))
    }

    /**
     * Each list emitted by the card table is mapped through decryption, so collectors see readable
     * cards. getMembershipCards reads the same source but leaves the rows as stored.
     */
    override fun getAllMembershipCards(): Flow<List<CoreDigitalCardType>> {
        return mCardDao.getAllCards().map {
            it.toDecryptedListOfDigitalCardType(util)
        }
    }

    /**
     * @see [MembershipRepository.getMembershipCards]
     */
    override fun getMembershipCards(): Flow<List<CoreDigitalMembershipCardData?>> {
        return mCardDao.getAllCards()
    }

    /**
     * Call order matters here: both tables are cleared before anything is added, so the result is
     * a replacement, not a merge.
     */
    override suspend fun insert(
        cardTypes: List<CoreDigitalCardType>,
        licenseTypes: List<CoreLicenseType>,
        encryptLicenseNumbers: Boolean,
    ) {
        // Any exception is logged and swallowed, so a failure partway through can leave the tables
        // empty or half filled, and the caller is not told.
        try {
            mCardDao.deleteAll()
            mLicenseDao.deleteAll()
            Log.d("AepIdentity", "Inserting membership cards: ${cardTypes.size}")
            cardTypes.forEach {
                // A card whose encrypted form comes back null is skipped rather than inserted.
                it.toEncryptedDigitalMembershipCardData(util)
                    ?.let { data ->
                        with(mCardDao) { data.insert() }
                    }
            }
            licenseTypes.forEach {
                // The encrypted number is assigned to the caller's own object, so items in
                // licenseTypes hold the encrypted value afterwards. When the flag is false,
                // numbers are stored exactly as passed.
                if (encryptLicenseNumbers) {
                    it.licenseMemberCardNumber = it.licenseMemberCardNumber?.toEncryptedMembershipNumberString(util)
                }
                mLicenseDao.insert(it)
            }
        } catch (ex: Exception) {
            Log.d("AepIdentity", ex.message.toString())
            ex.printStackTrace()
        }
    }

    /**
     * @see [MembershipRepository.fetchHoldExpiryDate]
     */
    override fun fetchHoldExpiryDate(
    ): Flow<Int> {
        // The flow is cold, so the configuration is read again on each collection. A null value
        // ends the flow without emitting.
        return flow<Int> {
            configuration.getValue(HOLD_EXPIRY_KEY, Int::class.java)?.let {
                emit(it)
            }
        }
    }

    /**
     * @see [MembershipRepository.fetchGasStationTextFromConfig]
     */
    override fun fetchGasStationTextFromConfig(
    ): Flow<String> {
        // Unlike the other configuration flows, the value is read once when this method is called,
        // and every later collection replays that same value.
        val gasStationText = configuration.getValue(GAS_STATION_TEXT, String::class.java)
        return flow<String> {
            gasStationText?.let { emit(it) }
        }
    }

    /**
     * @see [MembershipRepository.deleteAllMemberships]
     */
    override suspend fun deleteAllMemberships(
    ) {
        // Only the card table is cleared; license rows stay in place.
        withContext(ioDispatcher) {
            mCardDao.deleteAll()
        }
    }

    /**
     * @see [MembershipRepository.updatePaymentLink]
     */
    override suspend fun updatePaymentLink(
        isPaymentEnabled: Boolean, isCCLinked: Boolean, membershipNumber: String
    ) {
        // isCobranded is always written as false here, and ccProductType and ccDigits are not
        // passed, so those stored values are kept.
        withContext(ioDispatcher) {
            // take(1) updates at most once; the first emission ends collection, and without a
            // matching card nothing is written.
            getDigitalMembershipCardData(
                membershipNumber,
                isPaymentEnabled,
                isCCLinked,
                isCobranded = false
            ).take(1).filterNotNull().collectLatest { digitalMembershipCardData ->
                //updating the digital membership card data for hasPayment and isLinked
                //credit card variable
                with(mCardDao) { digitalMembershipCardData.update() }
            }
        }
    }

    override suspend fun updatePaymentByMembershipNumber(
        isPaymentEnabled: Boolean,
        isCCLinked: Boolean,
        ccProductType: String,
        ccDigits: String,
        membershipNumber: String,
        isCobranded: Boolean,
        completed: () -> Unit
    ) {
        // completed runs inside the collector, so it executes on ioDispatcher rather than on the
        // caller's context.
        withContext(ioDispatcher) {
            getDigitalMembershipCardData(
                membershipNumber = membershipNumber,
                isPaymentEnabled = isPaymentEnabled,
                isCCLinked = isCCLinked,
                ccProductType = ccProductType,
                ccDigits = ccDigits,
                isCobranded = isCobranded
            )
                .distinctUntilChanged()
                .take(1).filterNotNull().collectLatest { digitalMembershipCardData ->
                    //updating the digital membership card data for hasPayment and isLinked
                    //credit card variable
                    with(mCardDao) { digitalMembershipCardData.update() }
                    // This runs only after the update, so it is not called when no card matches.
                    completed()
                }
        }
    }

    /**
     * @see [MembershipRepository.updateRewardsBalancePaymentLink]
     */
    override suspend fun updateRewardsBalancePaymentLink(
        isPaymentEnabled: Boolean,
        rewardsBalance: String,
        lastPurchaseDate: String,
        startDate: String,
        isCCLinked: Boolean,
        membershipNumber: String,
        isCobranded: Boolean
    ) {
        // The rewards balance, last purchase date and start date overwrite the stored values. The
        // card-product fields are left unset, so stored ones survive.
        withContext(ioDispatcher) {
            getDigitalMembershipCardData(
                membershipNumber,
                isPaymentEnabled,
                isCCLinked,
                rewardsBalance,
                lastPurchaseDate,
                startDate,
                isCobranded = isCobranded,
            )
                .distinctUntilChanged()
                .take(1).filterNotNull().collectLatest { digitalMembershipCardData ->
                    with(mCardDao) { digitalMembershipCardData.update() }
                }
        }
    }

    /**
     * The DAO flow emits the matching row or null. A null row maps to null, and the caller's
     * filterNotNull then drops it. The membership number, hasPayment, isCCLinked and isCobranded
     * are always overwritten. Each nullable argument replaces its field only when non-null. For
     * example, rewardsBalance "120" with ccDigits null sets rewardBalance to "120" and keeps the
     * stored ccDigits.
     */
    private suspend fun getDigitalMembershipCardData(
        membershipNumber: String,
        isPaymentEnabled: Boolean,
        isCCLinked: Boolean,
        rewardsBalance: String? = null,
        lastPurchaseDate: String? = null,
        startDate: String? = null,
        ccProductType: String? = null,
        ccDigits: String? = null,
        isCobranded: Boolean
    ): Flow<CoreDigitalMembershipCardData?> {
        return mCardDao.getCard(membershipNumber.toEncryptedMembershipNumberString(util)).map {
            it?.toDecryptedDigitalCardType(util)?.let {
                // The plain number is written back onto the decrypted card, and the re-encryption
                // below turns it into the stored form again.
                it.memberCardNumber = membershipNumber
                it.hasPayment = isPaymentEnabled
                rewardsBalance?.let { rewardsBalance ->
                    it.rewardBalance = rewardsBalance
                }
                lastPurchaseDate?.let { lastPurchaseDate ->
                    it.lastPurchaseDate = lastPurchaseDate
                }
                startDate?.let { holdExpiry ->
                    it.startDate = holdExpiry
                }
                ccProductType?.let { ccProductType ->
                    it.ccProductType = ccProductType
                }
                ccDigits?.let { ccDigits ->
                    it.ccDigits = ccDigits
                }
                it.isCCLinked = isCCLinked
                it.isCobranded = isCobranded
                // Re-encryption may yield null, and that emission is then dropped downstream like
                // a missing card.
                it.toEncryptedDigitalMembershipCardData(util)
            }
        }

    }

    /**
     * If no card matches, nothing is written and completed is never called.
     */
    override suspend fun updateDWByMembershipNumber(
        isDWEnabled: Boolean,
        membershipNumber: String,
        completed: () -> Unit
    ) {
        withContext(ioDispatcher) {
            getDigitalMembershipCardDataWithDW(
                membershipNumber = membershipNumber,
                isDWEnabled = isDWEnabled
            )
                .distinctUntilChanged()
                .take(1).filterNotNull().collectLatest { digitalMembershipCardData ->
                    with(mCardDao) { digitalMembershipCardData.update() }
                    completed()
                }
        }
    }

    /**
     * Retrieves a Flow of DigitalMembershipCardData object for the given membership number.
     *
     * @param membershipNumber The membership number.
     * @return A Flow of DigitalMembershipCardData object.
     */
    private fun getDigitalMembershipCardDataWithDW(
        membershipNumber: String,
        isDWEnabled: Boolean? = null
    ): Flow<CoreDigitalMembershipCardData?> {
        // Only the DW flag is touched: a null isDWEnabled re-encrypts the card with every field
        // unchanged.
        return mCardDao.getCard(membershipNumber.toEncryptedMembershipNumberString(util)).map {
            it.toDecryptedDigitalCardType(util).let {
                isDWEnabled?.let { isDW ->
                    it.isDWEnabled = isDW
                }
                it.toEncryptedDigitalMembershipCardData(util)
            }
        }
    }

    /**
     * @see [MembershipRepository.getDelayForValidateApi]
     */
    override fun getDelayForValidateApi(): Flow<Long> {
        // The delay is read as a Long from configuration on each collection. No value means no
        // emission, so collectors waiting for one never receive it.
        return flow<Long> {
            configuration.getValue(VALIDATION_DELAY_TIME, Long::class.java)?.let {
                emit(it)
            }
        }
    }

    override fun fetchCopyrightText(): Flow<String> {
        return flow<String> {
            configuration.getValue(COPYRIGHT_RES_KEY, String::class.java)
                ?.let { emit(it) }
        }
    }

    /**
     * These are the configuration keys used by the flow methods above.
     */
    companion object {
        private const val HOLD_EXPIRY_KEY = "expiry_hold_days"
        private const val GAS_STATION_TEXT = "gas_station_text"
        private const val VALIDATION_DELAY_TIME = "dmc_validation_duration"
        private const val COPYRIGHT_RES_KEY = "copyright"
    }
}
