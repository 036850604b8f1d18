/*
 * Decides, for each onboarding process, whether onboarding should be prompted, and records when a
 * process is finished using completion flags in GeneralPreferences. PermissionProvider supplies
 * the permissions a process needs. Each one is checked against the preferences and push
 * notification state, and only those still unset count. The resulting prompt state also feeds
 * OnboardingInfoMapper to build the onboarding info.
 */
package com.eldalix.app.android.data.onboarding

import androidx.fragment.app.FragmentActivity
import com.eldalix.app.android.data.onboarding.OnboardingProcess.APP_START
import com.eldalix.app.android.data.onboarding.OnboardingProcess.WAREHOUSE_LOCATOR
import com.eldalix.app.android.data.onboarding.model.OnboardingInfo
import com.eldalix.app.android.data.onboarding.model.OnboardingInfoMapper
import com.eldalix.app.android.data.onboarding.model.OnboardingPromptState.ONBOARDING_NOT_PROMPT_DUE_TO_COMPLETED
import com.eldalix.app.android.data.onboarding.model.OnboardingPromptState.ONBOARDING_NOT_PROMPT_DUE_TO_NO_NOT_YET_SET_PERMISSIONS
import com.eldalix.app.android.data.onboarding.model.OnboardingPromptState.ONBOARDING_SHOULD_PROMPT
import com.eldalix.app.android.util.permission.Permission
import com.eldalix.app.android.util.permission.PermissionState
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingRepositoryImpl @Inject constructor(
    private val onboardingInfoMapper: OnboardingInfoMapper,
    private val permissionProvider: PermissionProvider,
    private val generalPreferences: GeneralPreferences,
    private val pushNotificationManager: PushNotificationManager
) : OnboardingRepository {

    override fun getNotYetSetPermissions(
        activity: FragmentActivity,
        onboardingProcess: OnboardingProcess
    ): List<Permission> {
        // Resolves the process to its permission list through getPermissions, then keeps only the
        // unset ones. For example, if a process lists one permission and it is in any state other
        // than not-yet-set, the result is empty.
        return getNotYetSetPermissions(activity, getPermissions(onboardingProcess))
    }

    private fun getNotYetSetPermissions(activity: FragmentActivity, list: List<Permission>): List<Permission> {
        return list.filter { it.isNotYetSet(activity) }.toMutableList()
    }

    private fun hasNotYetSetPermissions(activity: FragmentActivity, process: OnboardingProcess): Boolean {
        return getNotYetSetPermissions(activity, process).isNotEmpty()
    }

    /**
     * A permission counts as unset only when getState, given the shared preferences and push
     * notification manager, reports PERMISSION_NOT_YET_SET.
     */
    private fun Permission.isNotYetSet(activity: FragmentActivity): Boolean {
        return getState(
            activity,
            generalPreferences = generalPreferences,
            pushNotificationManager = pushNotificationManager
        ) == PermissionState.PERMISSION_NOT_YET_SET
    }

    /**
     * Sets the completion flag for the process. Once it is set, shouldOnboardingStartUp returns
     * the completed state for that process without looking at permissions again.
     */
    override fun completeOnboardingProcess(onboardingProcess: OnboardingProcess) {
        when (onboardingProcess) {
            APP_START -> generalPreferences.isAppStartOnboardingCompleted = true
            WAREHOUSE_LOCATOR -> generalPreferences.isWarehouseLocatorOnboardingCompleted = true
        }
    }

    /**
     * Evaluates the prompt state afresh on each call and passes it to the mapper, so the info
     * reflects the current preferences and permissions.
     */
    override fun getOnboardingInfo(activity: FragmentActivity, onboardingProcess: OnboardingProcess): OnboardingInfo =
        onboardingInfoMapper.getOnboardingInfo(shouldOnboardingStartUp(activity, onboardingProcess))

    override fun getPermissions(onboardingProcess: OnboardingProcess): List<Permission> =
        permissionProvider.getPermissions(onboardingProcess)

    /**
     * Both processes apply the same order of checks: the completion flag comes first, then an
     * empty list of unset permissions, and only otherwise a prompt. For example, APP_START not
     * completed with its push notification permission still unset gives ONBOARDING_SHOULD_PROMPT.
     * Once that permission leaves the unset state, it gives the no-not-yet-set-permissions state
     * instead.
     */
    override fun shouldOnboardingStartUp(activity: FragmentActivity, onboardingProcess: OnboardingProcess) =
        when (onboardingProcess) {
            APP_START -> if (generalPreferences.isAppStartOnboardingCompleted) {
                ONBOARDING_NOT_PROMPT_DUE_TO_COMPLETED
            } else if (!hasNotYetSetPermissions(activity, onboardingProcess)) {
                ONBOARDING_NOT_PROMPT_DUE_TO_NO_NOT_YET_SET_PERMISSIONS
            } else {
                ONBOARDING_SHOULD_PROMPT
            }

            WAREHOUSE_LOCATOR -> if (generalPreferences.isWarehouseLocatorOnboardingCompleted) {
                ONBOARDING_NOT_PROMPT_DUE_TO_COMPLETED
            } else if (!hasNotYetSetPermissions(activity, onboardingProcess)) {
                ONBOARDING_NOT_PROMPT_DUE_TO_NO_NOT_YET_SET_PERMISSIONS
            } else {
                ONBOARDING_SHOULD_PROMPT
            }
        }
}
