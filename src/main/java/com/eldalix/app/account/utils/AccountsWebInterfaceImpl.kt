/*
 * Connects web-view callbacks to the app's state store and its membership storage. When cards
 * arrive, insertMembershipCardData saves the first card's number to preferences and geofence info,
 * then inserts the cards and licenses through the repository. Next it shows the card data, either
 * through the biometrics helper or by dispatching ShowDMCData. It then suspends until the
 * membership service emits a non-empty card list, and only after that marks the user logged in.
 * The close methods each dispatch a single web-view close action, and updatePaymentDmc forwards a
 * payment change to the repository.
 */
package com.eldalix.app.account.utils

import android.util.Log

import com.eldalix.app.account.biometricshelper.BiometricsHelper
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.geofence.util.GeofenceMembershipInfoUtil
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.digitalcard.ShowDataAction
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreLicenseType
import com.eldalix.app.storage.database.entity.getKindCodes
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first

@Singleton
class AccountsWebInterfaceImpl @Inject constructor(
    private val membershipRepository: MembershipRepository,
    private val dataStorePref: DataStorePref,
    private val store: Store<GlobalAppState>,
    private val dataStorePrefManager: DataStorePrefManager,
    private val biometricsHelper: BiometricsHelper,
    private val geofenceMembershipInfoUtil: GeofenceMembershipInfoUtil,
    private val membershipService: MembershipService
) : AccountsWebInterface {

    var helper: String? = null

    /**
     * Clears the geofence info by storing an empty card number and an empty kind-code list. It
     * runs when an insert carries no cards.
     */
    private suspend fun resetGeofenceMembershipInfo() {
        geofenceMembershipInfoUtil.storeGeofenceMembershipInfo("", emptyList())
    }

    /**
     * Takes the card number from the first card only, but the kind codes from the whole list. An
     * empty list leaves the stored info unchanged.
     */
    private suspend fun storeGeofenceMembershipInfo(membershipData: List<CoreDigitalCardType>) {
        //Store current user membership card number and kind codes for geofencing
        if (membershipData.isNotEmpty()) {
            geofenceMembershipInfoUtil.storeGeofenceMembershipInfo(
                memberCardNumber = membershipData[0].memberCardNumber,
                membershipTypes = membershipData.getKindCodes()
            )
        }
    }

    override fun closeNoThanksWebView() {
        store.dispatch(ShowDataAction.CloseWebViewNoThanks("true"))
    }

    override fun closePaymentWebView() {
        store.dispatch(ShowDataAction.CloseWebView(true))
    }

    override suspend fun insertMembershipCardData(
        membershipCardData: List<CoreDigitalCardType>,
        licenseInfo: List<CoreLicenseType>,
        isFromTouch: Boolean,
        hasEditPayment: Boolean
    ) {
        Log.i("DMCLogger", "Room Database - Inserting membership card data with size ${membershipCardData.size}")
        // An empty list only resets the geofence info. Nothing is inserted or dispatched, and the
        // login status is not touched.
        if (membershipCardData.isEmpty()) {
            // Membership data is not available so reset the geofence stored info
            resetGeofenceMembershipInfo()
        } else {
            // Store/Update membership info for reference for geofencing
            dataStorePref.setValue<String?>(
                key = "memberCardNumber",
                value = membershipCardData[0].memberCardNumber
            )
            storeGeofenceMembershipInfo(membershipCardData)
            // Insert the membership data
            membershipRepository.insert(membershipCardData, licenseInfo, isFromTouch)
            // With biometrics enabled, the cards are handed to the helper, whose
            // showDmcDataIfNeeded decides whether to show them. Otherwise ShowDMCData is
            // dispatched at once, carrying hasEditPayment.
            if (biometricsHelper.isBiometricsHelperEnabled()) {
                biometricsHelper.digitalCardTypeList = membershipCardData
                biometricsHelper.showDmcDataIfNeeded()
            } else store.dispatch(
                ShowDataAction.ShowDMCData(
                    true,
                    membershipCardData,
                    hasEditPayment
                )
            )
            // Wait until membership cards are loaded in memory from database
            val cards = membershipService.getAllMembershipCards()
                .first { it.isNotEmpty() }
            Log.i("DMCLogger", "Membership cards loaded after insert: size ${cards.size}")

            // Mark as logged in now that membership data is available
            membershipService.updateLoggedInStatus(true)
            // Login is flagged in the service and the store only after first has returned a
            // non-empty list. If the flow never emits a non-empty list, this call stays suspended
            // and login is never set.
            store.dispatch(LoginAction.LoggedIn(true))
        }
    }


    override suspend fun updatePaymentDmc(
        MemberNumber: Boolean,
        CardHolderName: Boolean,
        CardNumber: String,
        OldCardNumber: String,
        ExpiryDate: String,
        DefaultMethodPayment: Boolean,
        onInsertComplete: () -> Unit
    ) {
        // The success action and onInsertComplete run only inside the lambda passed to the
        // repository, with the dispatch coming before the caller's callback.
        membershipRepository.updatePaymentByMembershipNumber(
            MemberNumber,
            CardHolderName,
            CardNumber,
            OldCardNumber,
            ExpiryDate,
            DefaultMethodPayment,
            {
                // Notify that the payment update succeeded
                store.dispatch(ShowDataAction.ShowDMCDataPaymentSuccessFull(true))
                onInsertComplete()
            })
    }

}
