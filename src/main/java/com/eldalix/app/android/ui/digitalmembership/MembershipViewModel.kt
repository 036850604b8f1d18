/*
 * Holds membership card data for the screen and passes writes through to the repository. Cards
 * reach the UI once requestMembershipCards ties the repository's LiveData to a lifecycle owner.
 * Each emission is then decrypted on the injected dispatcher and posted to the LiveData that
 * getMembershipCards exposes, so that LiveData stays empty until the request is made.
 * getAllMembershipCards is a separate synchronous read that blocks its caller. The insert and
 * update methods launch in viewModelScope and return right away, reporting no result.
 */
package com.eldalix.app.android.ui.digitalmembership

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.base.UserActivityViewModel
import com.eldalix.app.android.ui.digitalmembership.model.DigitalMembershipCardData
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType
import com.eldalix.app.android.ui.digitalmembership.model.toDecryptedListOfDigitalCardType
import com.eldalix.app.android.util.EncryptionDecryptionUtils
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.common.util.UserType
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.account.model.DigitalCardType

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
public class MembershipViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val memberShipRepository: MembershipRepository,
    private val util: EncryptionDecryptionUtils,
    private val generalPreferences: GeneralPreferences,
    private val dispatcher: CoroutineDispatcher,
    private val appReviewController: AppReviewController,
    private val dataStorePrefManager: DataStorePrefManager
) : UserActivityViewModel(
    appReviewController,
) {
    private val _membershipCards = MutableLiveData<List<DigitalCardType>>()
    /**
     * One shared observer instance is used, and LiveData rejects adding the same observer under a
     * different lifecycle owner. Decryption runs on the dispatcher rather than on the main thread,
     * where the observer is called.
     */
    private val membershipCardsObserver: Observer<List<DigitalMembershipCardData>> =
        Observer { digitalMembershipCardDataList ->
            viewModelScope.launch(dispatcher) {
                val list =
                    digitalMembershipCardDataList.toDecryptedListOfDigitalCardType(util)
                // postValue is needed because this runs off the main thread. If several posts
                // happen before the main thread runs, only the latest list is delivered.
                _membershipCards.postValue(list)
            }
        }

    public val onMembershipCardRegistrationSuccess: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    // Blocks the calling thread until the cards have been loaded from the repository.
    @Suppress("RunBlocking")
    public fun getAllMembershipCards(): List<DigitalCardType> {
        // Stays empty if the launched job never assigns it, for example when viewModelScope is
        // already cancelled and join returns at once.
        var cards: List<DigitalCardType> = ArrayList()
        val membershipCardJob = viewModelScope.launch(context = dispatcher) {
            cards = memberShipRepository.getAllMembershipCards()
        }
        // Joining makes the assignment from the coroutine complete before cards is returned.
        runBlocking {
            membershipCardJob.join()
        }
        return cards
    }

    public fun getMembershipCards(): LiveData<List<DigitalCardType>> {
        return _membershipCards
    }

    public fun insertDigitalCardsAndLicenses(
        digitalCardTypes: List<DigitalCardType>,
        licenseTypes: List<LicenseType>
    ) {
        // An empty card list skips every step, including the repository insert. Otherwise only the
        // first card's member number is written to both preference stores.
        if (digitalCardTypes.isNotEmpty()) {
            viewModelScope.launch(dispatcher) {
                generalPreferences.setMemberCardNumber(digitalCardTypes[0].memberCardNumber)
                dataStorePrefManager.setMemberCardNumber(digitalCardTypes[0].memberCardNumber)
                // All steps run in order within one coroutine, so if the insert throws, the review
                // task and storeMembershipInformation are not reached.
                memberShipRepository.insert(digitalCardTypes, licenseTypes)
                appReviewController.onTaskCompleted(UserType.DIGITAL_MEMBERSHIP_CARD)
                memberShipRepository.storeMembershipInformation(digitalCardTypes)
            }
        }
    }

    public fun onMembershipCardShown() {
        viewModelScope.launch {
            // Runs on viewModelScope's default dispatcher, not the injected one. Only a non-null
            // task id is recorded through addTaskId.
            appReviewController.onUserActivityStarted(UserActivityType.MEMBERSHIP_CARD)
                ?.let { taskId ->
                    addTaskId(taskId)
                }
        }
    }

    public fun reportDMCPageLoadAnalytics() {
        analyticsManager.reportDMCPageLoad()
    }

    public fun requestMembershipCards(lifecycleOwner: LifecycleOwner) {
        // Each call registers the observer again with the given owner, and it is removed when that
        // owner is destroyed.
        memberShipRepository.getMembershipCards()
            .observe(lifecycleOwner, membershipCardsObserver)
    }

    public fun updatePayment(
        hasPayment: Boolean,
        isCCLinked: Boolean,
        ccProductType: String,
        ccDigits: String,
        membershipNumber: String
    ) {
        // Fire-and-forget: callers get no completion or failure signal, and the work is cancelled
        // if the ViewModel is cleared.
        viewModelScope.launch(dispatcher) {
            memberShipRepository.updatePaymentByMembershipNumber(
                hasPayment,
                isCCLinked,
                ccProductType,
                ccDigits,
                membershipNumber
            )
        }
    }

    public fun updatePaymentLink(
        hasPayment: Boolean,
        isCcLinked: Boolean,
        membershipNumber: String
    ) {
        viewModelScope.launch(dispatcher) {
            memberShipRepository.updatePaymentLink(hasPayment, isCcLinked, membershipNumber)
        }
    }

    public fun updateRewardsBalancePaymentLink(
        hasPayment: Boolean,
        newBalance: String,
        lastPurchaseDate: String,
        startDate: String,
        isCcLinked: Boolean,
        membershipNumber: String
    ) {
        viewModelScope.launch(dispatcher) {
            memberShipRepository.updateRewardsBalancePaymentLink(
                hasPayment,
                newBalance,
                lastPurchaseDate,
                startDate,
                isCcLinked,
                membershipNumber
            )
        }
    }
}
