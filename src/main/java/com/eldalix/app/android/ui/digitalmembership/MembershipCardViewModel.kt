/*
 * Backs the membership card screen by reading and deleting stored digital membership cards through
 * MembershipRepository, exposing business license lists, recording login state and forwarding
 * screen events to analytics. Card data reaches callers in two ways: init builds a LiveData that
 * reloads every card whenever the repository's stored rows change, and getAllCards hands it out.
 * getMembershipCards and getBusinessLicenseList instead block the calling thread until the data
 * arrives. The businessLicenses field is assigned only inside the coroutine that
 * requestBusinessLicenses starts, so that call must come first. deleteDMC and setLoggedIn run
 * asynchronously in viewModelScope and are cancelled when the ViewModel is cleared.
 */
package com.eldalix.app.android.ui.digitalmembership

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.di.IoDispatcher
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.account.model.DigitalCardType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class MembershipCardViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val memberShipRepository: MembershipRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val appConfigRepository: AppConfigRepository,
    private val dataStorePref: DataStorePref,
    private val store: Store<GlobalAppState>,
    private val dataStorePrefManager: DataStorePrefManager,
) : ViewModel() {
    /**
     * Reading this before requestBusinessLicenses' coroutine assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var businessLicenses: LiveData<List<LicenseType>>

    fun deleteDMC() {
        // Returns at once, before the rows are deleted.
        viewModelScope.launch(ioDispatcher) {
            memberShipRepository.deleteAllDMCs()
        }
    }

    fun getMembershipCards(): List<DigitalCardType> {
        // Starts empty and is replaced by the repository's list inside the job; the join below
        // makes sure that assignment is done before the return.
        var modelTypes: List<DigitalCardType> = ArrayList()
        val loadJob = viewModelScope.launch(ioDispatcher) {
            modelTypes = memberShipRepository.getAllMembershipCards()
        }
        runBlocking {
            // Block until the cards have been loaded on the IO dispatcher
            loadJob.join()
        }
        return modelTypes
    }

    /**
     * Stays null until init runs, and nothing loads until an observer makes it active.
     */
    private var allCards: LiveData<List<DigitalCardType>>? = null

    /**
     * Loads the card LiveData only once (MembershipCardActivity calls it on each creation); later
     * calls keep the same instance, so existing observers stay attached.
     */
    fun init() {
        if (allCards != null) return
        // Each change of the stored rows loads the decrypted cards again on the IO dispatcher.
        allCards = memberShipRepository.getMembershipCards().switchMap {
            // switchMap drops the previous inner LiveData on each source change, so the result of
            // an older load that is still running is never forwarded.
            liveData(ioDispatcher) { emit(memberShipRepository.getAllMembershipCards()) }
        }
    }

    /**
     * Returns null if init has not been called yet.
     */
    fun getAllCards(): LiveData<List<DigitalCardType>>? = allCards

    /**
     * Blocks the calling thread until the card's stored business licenses load (the card back
     * lists them).
     */
    fun getBusinessLicenseList(businessMembershipNumber: String): List<LicenseType> = runBlocking(ioDispatcher) {
        memberShipRepository.getBusinessLicenseList(businessMembershipNumber)
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        // Within one coroutine, the flag is first persisted under "isLoggedIn" and then the same
        // value is dispatched to the global store.
        viewModelScope.launch {
            dataStorePref.setValue("isLoggedIn", isLoggedIn)
            store.dispatch(LoginAction.LoggedIn(isLoggedIn))
        }
    }

    fun requestBusinessLicenses(businessMembershipNumber: String) {
        viewModelScope.launch {
            // Each call replaces the field with a new LiveData, so anything still observing the
            // earlier instance never sees the licenses for the newer number.
            businessLicenses = memberShipRepository.getBusinessLicenses(businessMembershipNumber)
        }
    }

    fun getNavigationItemUrlFromDmc(): String {
        return appConfigRepository.getNavigationItemUrlFromDmc()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun hasDataStoreMemberCardNumber(): Boolean {
        // Stays false if the lookup throws IllegalStateException, so a failed lookup is treated
        // the same as having no card number.
        var result = false
        try {
            // Blocks the calling thread until the lookup finishes on the IO dispatcher
            result = runBlocking(ioDispatcher) {
                // Null and empty both count as absent; a stored value such as "12345" gives true.
                !dataStorePrefManager.getMemberCardNumber().isNullOrEmpty()
            }
        } catch (e: IllegalStateException) {
        }
        return result
    }

    /**
     * These analytics methods only forward to AnalyticsManager and keep no state of their own.
     */
    fun reportRenewMembershipAnalytics() {
        analyticsManager.reportRenewMembership()
    }

    fun reportDigitalMembershipValidationAnalytics() {
        analyticsManager.reportDigitalMembershipValidation()
    }

    fun reportDigitalMembershipInvalidatedAnalytics() {
        analyticsManager.reportDigitalMembershipInvalidated()
    }

    /**
     * The message is passed on unchanged.
     */
    fun reportDigitalMembershipValidationTimeoutAnalytics(message: String) {
        analyticsManager.reportDigitalMembershipValidationTimeout(message)
    }

    fun reportAddPaymentAnalytics() {
        analyticsManager.reportAddPayment()
    }

    fun reportPer2RewardAnalytics() {
        analyticsManager.reportPer2Reward()
    }

    fun reportMembershipDetailsAnalytics() {
        analyticsManager.reportMembershipDetails()
    }

    fun reportBusinessLicensesAnalytics() {
        analyticsManager.reportBusinessLicenses()
    }
}
