/*
 * Declares what the onboarding flow needs: deciding whether to prompt at app start for an
 * activity, listing permissions still unset, building pretty-please content for a permission, and
 * recording that onboarding has been completed.
 */
package com.eldalix.app.android.ui.onboarding

import androidx.fragment.app.FragmentActivity
import com.eldalix.app.android.ui.onboarding.model.OnboardingInfo
import com.eldalix.app.android.ui.onboarding.model.OnboardingPromptState
import com.eldalix.app.android.ui.onboarding.model.PrettyPlease
import com.eldalix.app.android.util.permission.Permission

interface OnboardingRepository {
    fun getOnboardingInfo(activity: FragmentActivity): OnboardingInfo
    val permissions: List<Permission>
    fun getPushNotificationPrettyPlease(permission: Permission): PrettyPlease
    fun shouldOnboardingStartUp(activity: FragmentActivity): OnboardingPromptState
    fun getNotYetSetPermissions(activity: FragmentActivity): List<Permission>
    fun setNotNow()
    fun completeOnboardingProcess()
}
