/*
 * Stores one wallet snapshot in a preferences DataStore obtained from DmcDataStore, flattening the
 * nested wallet data into separate typed keys and rebuilding it on read. setWalletPreferences
 * writes every key in one edit, getWalletPreferences reads the current snapshot once and fills
 * absent keys with defaults, and resetWalletDataStore removes all keys. Reads and resets log
 * failures and swallow them, while writes log and rethrow, so only writers see a failure.
 */
package com.eldalix.app.dmc.repository.local.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.data.mapper.LinkedDmcPaymentCard
import com.eldalix.app.dmc.data.mapper.WalletAvailableBalance
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.presentation.util.DmcDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

@Singleton
class DmcLocalRepositoryImpl @Inject constructor(
    private val dmcDataStore: DmcDataStore,
    private val logger: Logger,
) : DmcWalletLocalRepository {

    /**
     * The read and write paths share these key objects, so changing a key's name string leaves
     * values stored under the old name unreadable.
     */
    companion object {
        internal val TAG = Companion::class.java.simpleName

        const val PREFERENCES_NAME = "costco_dmc_datastore_preferences"
        val PREFERENCES_AUTO_APPLY_WALLET_ITEMS =
            booleanPreferencesKey(name = "costco_apply_wallet_items_at_point_of_sale")
        val PREFERENCES_COSTCO_BALANCE =
            booleanPreferencesKey(name = "costco_balance_at_point_of_sale")
        val PREFERENCES_COSTCO_ANY_WHERE_VISA =
            booleanPreferencesKey(name = "costco_anywhere_visa_at_point_of_sale")

        val PREFERENCES_CURRENCY = stringPreferencesKey(name = "currency")
        val PREFERENCES_AMOUNT = doublePreferencesKey(name = "amount")
        val PREFERENCES_MEMBERSHIP_NUMBER =
            stringPreferencesKey(name = "membership_number")
        val PREFERENCES_UTC_TIME = stringPreferencesKey(name = "utc_time")

        val PREFERENCES_IS_COBRANDED_CARD = booleanPreferencesKey("is_cobranded")
        val PREFERENCES_ACCOUNT_NUMBER =
            stringPreferencesKey(name = "display_account_number")
    }

    /**
     * Cold flow: each collection reads the latest stored snapshot once through first() and emits
     * at most one value, so edits made later are not seen by a collector that has already received
     * it.
     */
    override fun getWalletPreferences(membershipNumber: String): Flow<WalletPreferencesData> =
        flow {
            val walletPreferences = try {
                val prefs = dmcDataStore.getDmcDataStore().data.first()
                // Stays nullable, so a store that was never written yields null, while any store
                // written by setWalletPreferences yields at least an empty string.
                val membershipNumber = prefs[PREFERENCES_MEMBERSHIP_NUMBER]
                // Absent flags read as false, which cannot be told apart from a stored false.
                val autoApplyPrefs = AutoApplyPreferences(
                    autoApplyCostcoWalletItemsAtPointOfSale = prefs[PREFERENCES_AUTO_APPLY_WALLET_ITEMS] ?: false,
                    useCostcoBalanceAtPointOfSale = prefs[PREFERENCES_COSTCO_BALANCE] ?: false,
                    useCostcoAnywhereVisaAtPointOfSale = prefs[PREFERENCES_COSTCO_ANY_WHERE_VISA] ?: false
                )
                val balance = WalletAvailableBalance(
                    currency = prefs[PREFERENCES_CURRENCY] ?: "",
                    amount = prefs[PREFERENCES_AMOUNT] ?: 0.0
                )
                // Left nullable on read, but a write with updatedUtc = null stores "", so the
                // round trip returns "" rather than null.
                val updatedUtc = prefs[PREFERENCES_UTC_TIME]
                val isCobranded = prefs[PREFERENCES_IS_COBRANDED_CARD] ?: false
                val accountNumber = prefs[PREFERENCES_ACCOUNT_NUMBER] ?: ""
                val dmcLinkedPaymentCard = LinkedDmcPaymentCard(
                    displayAccountNumber = accountNumber,
                    isCobranded = isCobranded
                )
                WalletPreferencesData(
                    membershipNumber = membershipNumber,
                    autoApplyPreferences = autoApplyPrefs,
                    walletCurrentBalance = balance,
                    updatedUtc = updatedUtc,
                    dmcLinkedPaymentCard = dmcLinkedPaymentCard
                )
            } catch (cancellation: CancellationException) {
                // CancellationException is itself an Exception, so without this branch the last
                // catch would log it and swallow the collector's cancellation.
                throw cancellation
            } catch (error: Error) {
                // JVM Errors are logged and suppressed as well, and the flow then completes empty.
                recordError(error)
                null
            } catch (exception: Exception) {
                recordException(exception)
                null
            }
            // A null result means the read failed, so the flow completes without emitting
            // anything.
            walletPreferences?.let { emit(it) }
        }

    override suspend fun resetWalletDataStore() {
        try {
            // The clear is applied atomically by edit. Failures are only logged, so a caller
            // cannot tell whether the reset took effect.
            dmcDataStore.getDmcDataStore().edit { preferences ->
                preferences.clear()
            }
        } catch (error: Error) {
            recordError(error)
        } catch (exception: Exception) {
            recordException(exception)
        }
    }

    override suspend fun setWalletPreferences(
        membershipNumber: String,
        data: WalletPreferencesData
    ) {
        try {
            // Every key is written inside one edit, so readers see either the whole new snapshot
            // or the old one. Null sections collapse to defaults: for example, a null
            // autoApplyPreferences writes three false flags.
            dmcDataStore.getDmcDataStore().edit { preferences ->
                preferences[PREFERENCES_AUTO_APPLY_WALLET_ITEMS] =
                    data.autoApplyPreferences?.autoApplyCostcoWalletItemsAtPointOfSale ?: false

                preferences[PREFERENCES_COSTCO_BALANCE] =
                    data.autoApplyPreferences?.useCostcoBalanceAtPointOfSale ?: false

                preferences[PREFERENCES_COSTCO_ANY_WHERE_VISA] =
                    data.autoApplyPreferences?.useCostcoAnywhereVisaAtPointOfSale ?: false

                preferences[PREFERENCES_CURRENCY] = data.walletCurrentBalance?.currency ?: ""
                preferences[PREFERENCES_AMOUNT] = data.walletCurrentBalance?.amount ?: 0.0
                // A null membership number is stored as "", which getWalletPreferences later
                // returns as "" rather than null.
                preferences[PREFERENCES_MEMBERSHIP_NUMBER] = data.membershipNumber ?: ""

                preferences[PREFERENCES_UTC_TIME] = data.updatedUtc ?: ""

                preferences[PREFERENCES_IS_COBRANDED_CARD] =
                    data.dmcLinkedPaymentCard?.isCobranded ?: false
                preferences[PREFERENCES_ACCOUNT_NUMBER] =
                    data.dmcLinkedPaymentCard?.displayAccountNumber ?: ""
            }
        } catch (error: Error) {
            recordError(error)
            // Rethrown after logging so the caller learns that the write did not happen.
            throw error
        } catch (exception: Exception) {
            recordException(exception)
            throw exception
        }
    }

    /**
     * The message is built by concatenation, so a throwable with no message logs as "Error
     * occurred null".
     */
    private fun recordError(error: Error) {
        logger.error(TAG, "Error occurred " + error.message, error)
    }

    /**
     * Same as recordError but with the "Exception occurred" prefix, so the log text shows which
     * catch branch ran.
     */
    private fun recordException(exception: Exception) {
        logger.error(TAG, "Exception occurred " + exception.message, exception)
    }
}
