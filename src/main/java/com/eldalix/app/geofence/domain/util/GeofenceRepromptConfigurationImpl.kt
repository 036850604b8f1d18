/*
 * Decides whether to show a popup asking the user to grant geofence permissions, and records the
 * user's responses. determineRepromptAction reads the config, the saved state for the current
 * region and today's epoch day, then applies a series of gates: membership eligibility, UI status,
 * permissions, permanent dismissal and cooldown. It returns DoNotShow at the first gate that
 * fails. handleUserDismissal raises the ask count and stamps the day, which the later cooldown and
 * dismissal checks read. A UI status integer (0, 1 or 2) is shared through the repository. Any
 * exception other than cancellation yields DoNotShow.
 */
package com.eldalix.app.geofence.domain.util

import android.content.Context
import android.util.Log
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider
import com.eldalix.app.geofence.domain.repository.GeofenceAccountRepromptStateRepository
import com.eldalix.app.geofence.domain.usecase.GeofenceRepromptLocalState
import com.eldalix.app.geofence.domain.usecase.RepromptAction
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.util.GeofenceMembershipInfoUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.util.logfile.LogFile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

@Singleton
class GeofenceRepromptConfigurationImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val geofenceAccountRepromptStateRepository: GeofenceAccountRepromptStateRepository,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val dateTimeProvider: DateTimeProvider,
    private val geofenceMembershipInfoUtil: GeofenceMembershipInfoUtil,
    private val geofenceConfigProvider: GeofenceConfigProvider,
    private val localeUtil: LocaleUtil
) : GeofenceRepromptConfiguration {

    companion object {
        private const val TAG = "GeofenceRepromptConfigurationImpl"
    }

    /**
     * The order of checks matters. Eligibility comes first, then status 1 blocks everything.
     * Granted permissions then set status 2 and stop. Only missing permissions reach the
     * dismissal-count and cooldown checks.
     */
    override suspend fun determineRepromptAction(
        warehouse: WarehouseModel,
        membershipStatus: MembershipStatus,
        userMembershipCardNumber: String,
        userMembershipCardType: String
    ): RepromptAction {
        return try {
            // A missing config disables the popup before any state is read or any UI status is
            // written.
            val config = geofenceConfigProvider.getNewRepromptConfig() ?: return RepromptAction.DoNotShow
            // Saved state is keyed by region, so handleUserDismissal must look up the same region
            // for counts to accumulate.
            val regionMatched = localeUtil.getRegion()

            val currentState =
                geofenceAccountRepromptStateRepository.getRepromptState(regionMatched)
            val currentDay = dateTimeProvider.getCurrentEpochDay()

            // 1. System Eligibility
            if (!isValidForGeofenceReprompt(
                    warehouse,
                    membershipStatus,
                    userMembershipCardType,
                    geofenceFeatureFlag,
                    userMembershipCardNumber
                )
            ) {
                return RepromptAction.DoNotShow
            }

            // Track onboarding status
            val status = getRepromptUiStatus()

            // 2. Permission Check
            // If onboarding is still in progress (status 1), don't show anything.
            if (status == 1) {
                LogFile.d(context, "$TAG : Onboarding in progress, returning DoNotShow")
                return RepromptAction.DoNotShow
            }

            // Recording status 2 here means a later revocation of permissions takes the
            // completed-onboarding branch below.
            if (geofenceFeatureFlag.hasAllRequiredPermissions()) {
                LogFile.d(context, "$TAG : All permissions granted. Removing tile.")
                setRepromptUiStatus(2)
                return RepromptAction.DoNotShow
            }

            // If we reach here, permissions are MISSING.
            val maxDismissals = config.timeAskAfterDays?.size?.plus(1) ?: 0

            // Status 2 is the only value that marks finished onboarding. Status 0 goes straight to
            // the shared business rules.
            val hasPreviouslyCompletedOnboarding = status == 2

            // If onboarding was completed before, check the cooldown before resetting the UI status.
            if (hasPreviouslyCompletedOnboarding) {
                LogFile.d(
                    context,
                    "$TAG : Permissions missing but onboarding was completed. Checking cooldown."
                )
                if (isPermanentlyDismissed(
                        currentState,
                        maxDismissals
                    )
                ) {
                    LogFile.d(context, "$TAG : Permanently dismissed, not re-prompting")
                    return RepromptAction.DoNotShow
                }

                if (!isSufficientTimeSinceLastDismissal(
                        currentState,
                        currentDay,
                        config.timeAskAfterDays
                    )
                ) {
                    LogFile.d(
                        context,
                        "$TAG : Within dismissal cooling period after permission revocation."
                    )
                    return RepromptAction.DoNotShow
                }

                LogFile.d(context, "$TAG : Cooldown passed, resetting UI status to NOT_STARTED.")

                // The checks after this block use the same state and day that just passed, so this
                // path ends in ShowPopup with the status reset to 0.
                setRepromptUiStatus(0)
                // Fall through to ShowPopup logic below
            }

            // 3. Business Rules (Days, Cooldown)
            if (isPermanentlyDismissed(
                    currentState,
                    maxDismissals
                )
            ) {
                LogFile.d(context, "$TAG : Permanently dismissed by user.")
                return RepromptAction.DoNotShow
            }
            if (!isSufficientTimeSinceLastDismissal(
                    currentState,
                    currentDay,
                    config.timeAskAfterDays
                )
            ) {
                LogFile.d(context, "$TAG : Within dismissal cooling period.")
                return RepromptAction.DoNotShow
            }

            LogFile.d(context, "$TAG : Conditions met. ShowPopup")
            RepromptAction.ShowPopup
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being turned into DoNotShow
            // by the generic catch below.
            throw e
        } catch (e: Exception) {
            Log.e("DMCLogger", "$TAG : determineRepromptAction failed", e)
            LogFile.d(context, "$TAG : Exception. DoNotShow")
            RepromptAction.DoNotShow
        }
    }

    /**
     * Passes straight through to the repository. In this class, 1 means onboarding in progress, 2
     * means completed and 0 means not started.
     */
    override suspend fun getRepromptUiStatus(): Int {
        return geofenceAccountRepromptStateRepository.getRepromptUiStatus()
    }

    override suspend fun setRepromptUiStatus(status: Int) {
        geofenceAccountRepromptStateRepository.setRepromptUiStatus(status)
    }

    /**
     * Called after the popup is dismissed. The incremented count moves the cooldown to the next
     * entry of timeAskAfterDays, and it eventually reaches the permanent limit.
     */
    override suspend fun handleUserDismissal() {
        val currentState = geofenceAccountRepromptStateRepository.getRepromptState(
            localeUtil.getRegion()
        )

        // The region is written back into the state along with the new count and today's epoch
        // day.
        val updatedState = currentState.copy(
            timesAskedSinceLastReset = currentState.timesAskedSinceLastReset + 1,
            lastAskedEpochDay = dateTimeProvider.getCurrentEpochDay(),
            userRegion = localeUtil.getRegion()
        )

        geofenceAccountRepromptStateRepository.saveRepromptState(updatedState)
    }

    /**
     * Unlike handleUserDismissal, this leaves the ask count and last-asked day unchanged.
     */
    override suspend fun handleNotNowClick() {
        // When a user taps 'Not Now', reset the UI status to not started
        setRepromptUiStatus(0)
    }

    /**
     * maxDismissals is the size of timeAskAfterDays plus one, so a list of [7, 30] allows 3 asks
     * and blocks from the third dismissal on. A null list gives 0, which blocks every state whose
     * count is zero or more.
     */
    private fun isPermanentlyDismissed(
        state: GeofenceRepromptLocalState,
        maxDismissals: Int
    ): Boolean {
        return state.timesAskedSinceLastReset >= maxDismissals
    }

    private fun isSufficientTimeSinceLastDismissal(
        state: GeofenceRepromptLocalState,
        currentDay: Long,
        daysBetweenPrompts: List<Int>?
    ): Boolean {
        // With no dismissals yet, the popup may show immediately.
        if (state.timesAskedSinceLastReset <= 0) return true
        val lastIndex = (daysBetweenPrompts?.size ?: 0) - 1
        if (lastIndex >= 0) {
            // The count selects the cooldown, clamped to the last entry. With [7, 30], a count of
            // 1 uses 7 days and counts of 2 or more use 30. If last asked on day 100 with count 1,
            // day 106 gives 6 < 7 (false) and day 107 passes.
            val index = (state.timesAskedSinceLastReset - 1).coerceIn(0, lastIndex)
            val cooldownDays = daysBetweenPrompts?.get(index) ?: 0
            val daysSinceLastAsk = currentDay - state.lastAskedEpochDay
            return daysSinceLastAsk >= cooldownDays
        }
        // An empty or null list with a positive count never passes the cooldown.
        return false
    }

    /**
     * Takes the feature flag as a parameter rather than using the injected field, and decides
     * eligibility from membership, card data, warehouse location and membership type.
     */
    internal suspend fun isValidForGeofenceReprompt(
        warehouse: WarehouseModel,
        membershipStatus: MembershipStatus,
        userMembershipCardType: String,
        geofenceFeatureFlag: GeofenceFeatureFlag,
        userMembershipCardNumber: String
    ): Boolean {

        // Only whether the card number is blank is logged, not the number itself.
        Log.i("DMCLogger", "$TAG : isValidForGeofenceReprompt : membershipStatus = $membershipStatus, userMembershipCardType = $userMembershipCardType, userMembershipCardNumber = ${!userMembershipCardNumber.isBlank()}")

        // Check if we should bypass eligibility checks for testing purposes
        if (geofenceFeatureFlag.doNotNeedMembershipForTestingPurposes()) {
            // The testing flag skips every membership, location and type check below.
            return true
        }

        // A valid status, a non-blank card type and a non-blank card number are all required
        // before the location and type checks run.
        if (membershipStatus != MembershipStatus.VALID ||
            userMembershipCardType.isBlank() ||
            userMembershipCardNumber.isBlank()
        ) {
            LogFile.d(context, "$TAG : invalide membership ")
            return false
        }

        val isEligibleGeoLocation = geofenceFeatureFlag
            .isEligibleGeoLocation(warehouse)

        val isEligibleMembershipType =  geofenceFeatureFlag.isEligibleMembershipType(
            userMembershipCardType
        )

        Log.i("DMCLogger", "$TAG : isValidForGeofenceReprompt : isEligibleGeoLocation = $isEligibleGeoLocation, isEligibleMembershipType = $isEligibleMembershipType")
        LogFile.d(context, "$TAG : isValidForGeofenceReprompt : isEligibleGeoLocation = ${isEligibleGeoLocation}")
        LogFile.d(context, "$TAG : isValidForGeofenceReprompt : isEligibleMembershipType = ${isEligibleMembershipType}")

        // Both the warehouse location and the membership type must be eligible.
        return isEligibleGeoLocation && isEligibleMembershipType
    }
}
