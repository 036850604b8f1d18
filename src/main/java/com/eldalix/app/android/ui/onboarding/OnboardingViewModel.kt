/*
 * View model for the onboarding screens. It asks the repository whether a given onboarding process
 * should prompt, turns the permissions not yet set into the strings the pager displays, and marks
 * a process complete. Results reach the UI through permissionStrings, which logs each list as it
 * passes. Start decisions and permission states go to the onboarding logger. Shopping context
 * events from the injected source are also exposed as LiveData.
 */
package com.eldalix.app.android.ui.onboarding

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.eldalix.app.android.data.onboarding.OnboardingProcess
import com.eldalix.app.android.data.onboarding.OnboardingRepository
import com.eldalix.app.android.data.onboarding.model.OnboardingPromptState
import com.eldalix.app.android.data.onboarding.model.mapToPrintable
import com.eldalix.app.android.di.GsonPrettyPrinting
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val onboardingLogger: OnboardingLogger,
    private val generalPreferences: GeneralPreferences,
    private val pushNotificationManager: PushNotificationManager,
    @GsonPrettyPrinting private val gson: Gson,
    shoppingContextsEvents: ShoppingContextsEventsImpl
) : ViewModel() {

    private val _permissionStrings = MutableLiveData<List<String>>()
    /**
     * The mapping runs for each value set while permissionStrings is observed. It logs the screens
     * and passes the list through unchanged.
     */
    val permissionStrings = _permissionStrings.map {
        onboardingLogger.printOnboardingScreens(it)
        it
    }

    /**
     * Exposes the [ShoppingContextsEvents] events as LiveData
     */
    val shoppingContextsEvents = shoppingContextsEvents.events.asLiveData()

    /**
     * Keeps only the first string of each not-yet-set permission, in repository order, as the key
     * the pager passes to each fragment.
     */
    private fun getNotYetSetPermissionStrings(
        activity: FragmentActivity,
        onboardingProcess: OnboardingProcess
    ) = onboardingRepository.getNotYetSetPermissions(activity, onboardingProcess).map {
        it.permissions.first()
    }.toCollection(ArrayList())

    /**
     * Serialises the onboarding info with the injected pretty-printing Gson, for the log line in
     * shouldOnboardingStartUp only.
     */
    private fun getPrintableOnboardingInfo(
        activity: FragmentActivity,
        onboardingProcess: OnboardingProcess
    ) = onboardingRepository.getOnboardingInfo(activity, onboardingProcess).mapToPrintable(gson)

    /**
     * Completes the onboarding process for [onboardingProcess]
     */
    fun completeOnboardingProcess(onboardingProcess: OnboardingProcess) {
        onboardingRepository.completeOnboardingProcess(onboardingProcess)
        onboardingLogger.printCompleteOnboardingProcess()
    }

    /**
     * Load Pretty Please data to be displayed on the onboarding screens. The data to display
     * depends on the specified [onboardingProcess]
     */
    fun loadPermissionStringsForOnboardingScreens(
        activity: FragmentActivity,
        onboardingProcess: OnboardingProcess
    ) {
        // Uses the non-logging check. When the process should not prompt, an empty list is posted,
        // which gives the pager zero pages.
        val strings = if (shouldOnboardingProcessStartUp(activity, onboardingProcess)) {
            getNotYetSetPermissionStrings(activity, onboardingProcess)
        } else {
            emptyList()
        }
        // value is set synchronously, so this must run on the main thread.
        _permissionStrings.value = strings
    }

    /**
     * Determines if the app start onboarding process should be started
     */
    fun shouldAppStartOnboardingStartUp(activity: FragmentActivity, ): Boolean {
        return shouldOnboardingStartUp(activity, OnboardingProcess.APP_START)
    }

    /**
     * True only for ONBOARDING_SHOULD_PROMPT, and any other prompt state counts as false.
     */
    @VisibleForTesting
    fun shouldOnboardingProcessStartUp(
        activity: FragmentActivity,
        onboardingProcess: OnboardingProcess
    ) = onboardingRepository.shouldOnboardingStartUp(activity, onboardingProcess) ==
            OnboardingPromptState.ONBOARDING_SHOULD_PROMPT

    /**
     * Determines if [onboardingProcess] should be started, logging the onboarding info and,
     * when it should start, the state of its permissions.
     *
     * @return true if the onboarding process should be started; false otherwise
     */
    fun shouldOnboardingStartUp(
        activity: FragmentActivity,
        onboardingProcess: OnboardingProcess
    ) = shouldOnboardingProcessStartUp(activity, onboardingProcess).also { shouldStartUp ->
        onboardingLogger.printShouldOnboardingStartUp(
            shouldStartUp,
            getPrintableOnboardingInfo(activity, onboardingProcess)
        )
        // The boolean is returned unchanged after logging. The onboarding info above is built and
        // logged in either case, but permission states are logged only when the process will
        // start.
        if (shouldStartUp) {
            onboardingLogger.printPermissions(
                activity,
                generalPreferences,
                pushNotificationManager,
                onboardingRepository.getPermissions(onboardingProcess)
            )
        }
    }
}
