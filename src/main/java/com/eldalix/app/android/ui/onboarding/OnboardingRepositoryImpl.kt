/*
 * Decides whether the app-start onboarding should prompt and supplies the content it shows.
 * Permissions come from PermissionProvider. Each one is checked against the activity, general
 * preferences and the push notification manager, and only those in PERMISSION_NOT_YET_SET count as
 * pending. shouldOnboardingStartUp gives the stored completed flag priority over pending
 * permissions, and getOnboardingInfo passes that state through OnboardingInfoMapper. Preferences
 * are written only by completeOnboardingProcess, which makes every later check return the
 * completed state.
 */
package com.eldalix.app.android.ui.onboarding

import androidx.fragment.app.FragmentActivity
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import com.eldalix.app.android.ui.onboarding.model.OnboardingInfo
import com.eldalix.app.android.ui.onboarding.model.OnboardingInfoMapper
import com.eldalix.app.android.ui.onboarding.model.OnboardingPromptState
import com.eldalix.app.android.ui.onboarding.model.OnboardingPromptState.ONBOARDING_NOT_PROMPT_DUE_TO_COMPLETED
import com.eldalix.app.android.ui.onboarding.model.OnboardingPromptState.ONBOARDING_NOT_PROMPT_DUE_TO_NO_NOT_YET_SET_PERMISSIONS
import com.eldalix.app.android.ui.onboarding.model.OnboardingPromptState.ONBOARDING_SHOULD_PROMPT
import com.eldalix.app.android.ui.onboarding.model.PrettyPlease
import com.eldalix.app.android.util.permission.Permission
import com.eldalix.app.android.util.permission.PermissionState
import com.eldalix.app.android.util.preferences.GeneralPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingRepositoryImpl @Inject constructor(
    private val onboardingInfoMapper: OnboardingInfoMapper,
    private val permissionProvider: PermissionProvider,
    private val prettyPleaseProvider: PrettyPleaseProvider,
    private val generalPreferences: GeneralPreferences,
    private val pushNotificationManager: PushNotificationManager
) : OnboardingRepository {

    override fun getOnboardingInfo(activity: FragmentActivity): OnboardingInfo {
        val onboardingPromptState = shouldOnboardingStartUp(activity)
        return onboardingInfoMapper.getOnboardingInfo(onboardingPromptState)
    }

    override fun setNotNow() {
    }

    /**
     * Keeps the input order and returns an empty list when no permission is pending or the input
     * is empty.
     */
    private fun getNotYetSetPermissions(
        activity: FragmentActivity,
        permissions: List<Permission>
    ): List<Permission> = permissions.filter { it.isNotYetSet(activity) }

    private fun Permission.isNotYetSet(activity: FragmentActivity): Boolean =
        this.getState(
            activity,
            generalPreferences = generalPreferences,
            pushNotificationManager = pushNotificationManager
        ) == PermissionState.PERMISSION_NOT_YET_SET

    override fun getPushNotificationPrettyPlease(permission: Permission): PrettyPlease =
        prettyPleaseProvider.getPushNotificationPrettyPlease(permission)

    /**
     * The order of the branches matters. Once onboarding is completed, permissions are not
     * examined at all. Otherwise, if the only provided permission is in any state other than
     * PERMISSION_NOT_YET_SET, the pending list is empty and the result is
     * ONBOARDING_NOT_PROMPT_DUE_TO_NO_NOT_YET_SET_PERMISSIONS.
     */
    override fun shouldOnboardingStartUp(activity: FragmentActivity): OnboardingPromptState =
        when {
            generalPreferences.isAppStartOnboardingCompleted -> ONBOARDING_NOT_PROMPT_DUE_TO_COMPLETED
            activity.hasNotYetSetPermissions().not() -> ONBOARDING_NOT_PROMPT_DUE_TO_NO_NOT_YET_SET_PERMISSIONS
            else -> ONBOARDING_SHOULD_PROMPT
        }

    override fun getNotYetSetPermissions(activity: FragmentActivity): List<Permission> =
        getNotYetSetPermissions(activity, permissions)

    /**
     * Resolves to the public single-argument overload, so the check uses the provider's current
     * permission list.
     */
    private fun FragmentActivity.hasNotYetSetPermissions() =
        getNotYetSetPermissions(this).isNotEmpty()

    override fun completeOnboardingProcess() {
        generalPreferences.isAppStartOnboardingCompleted = true
    }

    /**
     * Reads through to the provider on every access rather than caching, so each state check uses
     * the provider's current answer.
     */
    override val permissions: List<Permission>
        get() = permissionProvider.permissions
}
