/*
 * Decides whether a geofence reprompt popup should be shown for a warehouse, and records each
 * shown prompt in locally stored counters. determineRepromptAction reads the reprompt config and
 * stored state, then checks four things in order: a base eligibility gate (membership data,
 * location and membership-type flags, permissions), a counter-reset rule, a limit on asks, and a
 * minimum gap in epoch days. Only when all of them pass is the new state saved and ShowPopup
 * returned. Any other outcome or exception yields DoNotShow, while coroutine cancellation is
 * rethrown. The onboarding flag kept in the repository changes how asks are counted, and
 * applyTabSpecificDelay only suspends.
 */
package com.eldalix.app.geofence.domain.util

import android.content.Context
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider
import com.eldalix.app.geofence.data.config.GeofenceRepromptConfig
import com.eldalix.app.geofence.domain.repository.GeofenceRepromptStateRepository
import com.eldalix.app.geofence.domain.usecase.GeofenceRepromptLocalState
import com.eldalix.app.geofence.domain.usecase.RepromptAction
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.util.GeofenceMembershipInfoUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.util.logfile.LogFile
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import javax.inject.Inject

/**
 * Holds no mutable fields of its own, so each call reads counters, onboarding flag and membership
 * data fresh from the injected services.
 */
class RepromptConfigurationImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val geofenceConfigProvider: GeofenceConfigProvider,
    private val repromptStateRepository: GeofenceRepromptStateRepository,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val geofenceMembershipInfoUtil: GeofenceMembershipInfoUtil,
    private val dateTimeProvider: DateTimeProvider,
    private val dmcModernizationRemoteConfig: DMCModernizationRemoteConfig,
    private val sharedMembershipService: SharedMembershipService

) : RepromptConfiguration {

    companion object {
        private const val TAG = "RepromptConfigurationImpl"
    }

    override suspend fun determineRepromptAction(model: WarehouseModel): RepromptAction {
        try {
            LogFile.d(context, "$TAG : determineRepromptAction)+")

            // 1. Fetch Centralized Configuration (from GeofenceConfigProvider)
            val repromptConfig = geofenceConfigProvider.getRepromptConfig()
                ?: return RepromptAction.DoNotShow // Safely exit if config is missing

            // 2. Fetch Local User State
            val repromptState = repromptStateRepository.getRepromptState()
            // Epoch days are the unit for every gap comparison below, and lastAskedEpochDay is
            // stored in the same unit when a prompt is saved.
            val currentEpochDay = dateTimeProvider.getCurrentEpochDay()
            val isGeofenceOnboardingEnabled = repromptStateRepository.getGeoFenceOnboardingInProgress()

            // 3. Pre-calculate conditions needed for core eligibility checks
            val kindCode = sharedMembershipService.membershipData.value.kindCode
            val cardNumber = sharedMembershipService.membershipData.value.memberCardNumber
            // Membership values come from the current snapshot of membershipData, read once per
            // call and passed on as strings to the eligibility checks.
            val userMembershipKindTypes = kindCode.toString()
            val memberCardNumber = cardNumber.toString()
            val baseEligibilityCriteria = isBaseEligibilityCriteriaMet(
                model = model,
                userMembershipCardTypes = userMembershipKindTypes,
                featureFlag = geofenceFeatureFlag,
                memberCardNumber = memberCardNumber
            )
            // Returning here means no counters are evaluated or saved, so an ineligible user
            // leaves the stored state untouched.
            if (!baseEligibilityCriteria) {
                LogFile.d(
                    context,
                    "$TAG : determineRepromptAction : isBaseEligibilityCriteriaMet() : RepromptAction.DoNotShow"
                )
                return RepromptAction.DoNotShow
            }
            // 4. Core Business Rules

            //1. Eligibility calculations
            val shouldResetCounters = evaluateResetCondition(
                state = repromptState,
                config = repromptConfig,
                currentEpochDay = currentEpochDay
            )
            // While onboarding is in progress, or when a reset is due, past asks are ignored for
            // the limit check. For example, with timesAsked 3 and a reset due, the effective count
            // is 0.
            val effectiveTimesAskedSinceLastReset =if (shouldResetCounters || isGeofenceOnboardingEnabled) 0 else repromptState.timesAskedSinceLastReset
            LogFile.d(context, "$TAG : determineRepromptAction : shouldResetCounters = $shouldResetCounters")
            LogFile.d(context, "$TAG : determineRepromptAction : effectiveTimesAsked = $effectiveTimesAskedSinceLastReset")

            //2. Time lapsed and max ask calculations
            val isTimesWithinLimit = isTimesAskedWithinLimit(effectiveTimesAskedSinceLastReset, repromptConfig)
            // With maxTimesAskedThreshold 3 and an effective count of 3 the check fails, so the
            // popup stays hidden until a reset cycle is due.
            if (!isTimesWithinLimit) {
                LogFile.d(context, "$TAG : determineRepromptAction : isTimesAskedWithinLimit() : RepromptAction.DoNotShow")
                return RepromptAction.DoNotShow
            }
            // This gap check uses the stored lastAskedEpochDay even when counters reset, so a
            // reset never bypasses askFrequencyDays.
            val isFrequencyMet = isSufficientTimeSinceLastPrompt(repromptState, repromptConfig, currentEpochDay)
            if (!isFrequencyMet) {
                LogFile.d(context, "$TAG : determineRepromptAction : isSufficientTimeSinceLastPrompt() : RepromptAction.DoNotShow")
                return RepromptAction.DoNotShow
            }

            // 5. Calculate New State Data
            val newState = calculateNewRepromptState(
                currentState = repromptState,
                shouldReset = shouldResetCounters,
                currentEpochDay = currentEpochDay,
                isOnBoardingInProgress = isGeofenceOnboardingEnabled
            )

            // 6. Commit and Return
            repromptStateRepository.saveRepromptState(newState)
            // State is saved before ShowPopup is returned, so the prompt counts as asked once it
            // is decided on. If the save throws, the catch below returns DoNotShow.
            LogFile.d(context, "$TAG : determineRepromptAction)- RepromptAction.ShowPopup")
            return RepromptAction.ShowPopup

        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being turned into a
            // DoNotShow result by the generic catch.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one from a missing config field or from saving, ends in
            // DoNotShow.
            LogFile.d(context, "$TAG : determineRepromptAction)- RepromptAction.DoNotShow : Exception = ${e.message}")
            return RepromptAction.DoNotShow
        }

    }

    /**
     * Waits for the configured warehouse ask delay, if it is positive.
     */
    override suspend fun applyTabSpecificDelay() {
        // Fetch the necessary configuration from the provider
        val config = geofenceConfigProvider.getRepromptConfig()

        // 1. Determine the configured warehouse delay value:
        val delayInSeconds: Number?
        // 2. Check for a valid delay value:
        delayInSeconds = config?.askDelayInSecondsWarehouse
        // The Number is truncated by toInt, so 2.7 seconds becomes a 2000 ms delay. A null config,
        // a null value, or a value that truncates to 0 or less returns at once.
        delayInSeconds?.takeIf { it.toInt() > 0 }?.let {
            val delayInMillis = it.toInt() * 1000L
            delay(delayInMillis)
        }
    }

    override suspend fun setGeoFenceOnboardingInProgress(isOnboarding: Boolean){
        repromptStateRepository.setGeoFenceOnboardingInProgress(isOnboarding)
    }

    internal suspend fun isValidForGeofenceReprompt(model: WarehouseModel, userMembershipCardTypes: String, featureFlag: GeofenceFeatureFlag,memberCardNumber:String): Boolean {

        var isValid = true
        // The testing flag skips the membership, location and membership-type checks entirely and
        // reports the member as valid.
        if (featureFlag.doNotNeedMembershipForTestingPurposes()) {
            LogFile.d(context, "$TAG : isValidForGeofenceReprompt)- $isValid !!")
            return isValid
        }
        LogFile.d(context, "$TAG : isValidForGeofenceReprompt)+ ")
        LogFile.d(context, "$TAG : isValidForGeofenceReprompt : userMembershipCardTypes = $userMembershipCardTypes")
        LogFile.d(context, "$TAG : isValidForGeofenceReprompt : isMemberCardNumberBlank = ${memberCardNumber.isBlank()}")

        // An empty kind string or a blank card number (including whitespace only) fails before
        // either feature-flag check is called.
        if (userMembershipCardTypes.isEmpty() || memberCardNumber.isBlank()) {
            isValid = false
            LogFile.d(context, "$TAG : isValidForGeofenceReprompt)- $isValid")
            return false
        } else {
            val isEligibleGeoLocation = featureFlag.isEligibleGeoLocation(model)
            val isEligibleMembershipType =
                featureFlag.isEligibleMembershipType(userMembershipCardTypes)

            // Both the location check and the membership-type check must pass for the member to be
            // valid.
            isValid = if (isEligibleGeoLocation && isEligibleMembershipType) {
                true
            } else {
                false
            }
            LogFile.d(context, "$TAG : isValidForGeofenceReprompt : isEligibleGeoLocation = $isEligibleGeoLocation")
            LogFile.d(context, "$TAG : isValidForGeofenceReprompt : isEligibleMembershipType = $isEligibleMembershipType")
            LogFile.d(context, "$TAG : isValidForGeofenceReprompt = $isValid")
        }

        return isValid
    }

    // === FINAL CONDITION HELPERS ===

    private suspend fun isBaseEligibilityCriteriaMet(
        model: WarehouseModel,
        userMembershipCardTypes: String,
        featureFlag: GeofenceFeatureFlag,
        memberCardNumber: String
    ): Boolean {

        val hasAllRequiredPermissions = featureFlag.hasAllRequiredPermissions()
        val isValidForGeofenceReprompt = isValidForGeofenceReprompt(
            model = model,
            userMembershipCardTypes = userMembershipCardTypes,
            featureFlag = featureFlag,
            memberCardNumber = memberCardNumber
        )

        LogFile.d(context, "$TAG : isBaseEligibilityCriteriaMet : hasAllRequiredPermissions = $hasAllRequiredPermissions")
        LogFile.d(context, "$TAG : isBaseEligibilityCriteriaMet : isValidForGeofenceReprompt = $isValidForGeofenceReprompt")

        // Eligibility requires that at least one permission is still missing and that the member
        // checks passed. With all permissions already granted, the result is false.
        val isValid = if (!hasAllRequiredPermissions && isValidForGeofenceReprompt)
            true
        else
            false
        LogFile.d(context, "$TAG : isBaseEligibilityCriteriaMet = $isValid")
        return isValid
    }

    private fun evaluateResetCondition(
        state: GeofenceRepromptLocalState,
        config: GeofenceRepromptConfig,
        currentEpochDay: Long
    ): Boolean {

        // This is the first day a reset becomes due, not a day count. For example, lastAsked 100
        // with resetIntervalDays 30 gives day 130, so a reset applies from day 130 onward.
        val daysSinceLastPrompt = state.lastAskedEpochDay + config.resetIntervalDays!!
        val isMinDaysLapsed = currentEpochDay >= daysSinceLastPrompt

        // Reset only while the reset count is below the maximum number of reset cycles
        return isMinDaysLapsed && state.resetCount < config.maxResetCountThreshold!!
    }

    private fun isTimesAskedWithinLimit(
        timesAsked: Int,
        config: GeofenceRepromptConfig
    ): Boolean {
        // Strictly less than, so a threshold of 3 allows asks while the effective count is 0, 1 or
        // 2.
        return timesAsked < config.maxTimesAskedThreshold!!
    }

    private fun isSufficientTimeSinceLastPrompt(
        state: GeofenceRepromptLocalState,
        config: GeofenceRepromptConfig,
        currentEpochDay: Long
    ): Boolean {
        // With lastAsked 100 and askFrequencyDays 7, prompting is allowed from day 107 onward.
        val daysSinceLastPrompt = state.lastAskedEpochDay + config.askFrequencyDays!!
        return currentEpochDay >= daysSinceLastPrompt
    }

    private fun calculateNewRepromptState(
        currentState: GeofenceRepromptLocalState,
        shouldReset: Boolean,
        currentEpochDay: Long,
        isOnBoardingInProgress: Boolean
    ): GeofenceRepromptLocalState {

        // Each reset that leads to a shown prompt uses up one of the maxResetCountThreshold cycles
        // checked in evaluateResetCondition.
        val newResetCount = if (shouldReset) currentState.resetCount + 1 else currentState.resetCount

        // After a reset the count restarts at 1, since this prompt is the first of the new cycle.
        // During onboarding without a reset the count is kept unchanged, and otherwise it grows by
        // one. For example, 2 becomes 3.
        var timesAsked : Int = 1
        if(shouldReset) {
           timesAsked = 1
        } else {
            if(isOnBoardingInProgress) {
                timesAsked = currentState.timesAskedSinceLastReset
            } else {
                timesAsked = currentState.timesAskedSinceLastReset + 1
            }
        }

        return GeofenceRepromptLocalState(
            timesAskedSinceLastReset = timesAsked,
            resetCount = newResetCount,
            lastAskedEpochDay = currentEpochDay,
        )
    }
}
