/*
 * Asks the user to allow notifications on an offers-themed screen, then closes the host activity
 * with the answer. Both buttons set the next prompt time and pass the choice to setNotification,
 * which stores it in the onboarding ViewModel and finishes the activity; only the turn-on button
 * also reports analytics. The binding is created in onCreateView and must exist before
 * onViewCreated sets the texts, listeners and fonts.
 */
package com.eldalix.app.android.ui.setting

import com.eldalix.app.android.ui.base.BaseChildFragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentPrettyPleaseBinding
import com.eldalix.app.android.ui.main.MainViewModel
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseChildFragment::class)
class PrettyPleaseFragment @Inject constructor(
    private val generalPreferences: GeneralPreferences,
    private val pushNotificationManager: PushNotificationManager,
    private val typeface: Typeface
) : Hilt_PrettyPleaseFragment() {

    // region private properties
    private lateinit var binding: FragmentPrettyPleaseBinding
    // endregion

    // region ViewModels
    private val onboardingViewModel by viewModels<NewOnboardingViewModel>()

    private val activityViewModel by viewModels<MainViewModel>()
    // endregion

    private fun setNotification(isPermitted: Boolean) {
        onboardingViewModel.setAppNotificationPermissionStatus(isPermitted)
        activity?.let { activity ->
            if (isPermitted && !pushNotificationManager.isSystemNotificationOn()) {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent("ACTION_SHOW_NOTIFICATION_PROMPT")
                )
            }
            activity.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrettyPleaseBinding.inflate(inflater, container, false)
        // Ties any data-binding observation in the layout to this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the offers header and description
        binding.fragmentPrettyPleaseTitle.text =
            resources.getString(R.string.PrettyPlease_Header_Offers)
        binding.fragmentPrettyPleaseDescription.text =
            resources.getString(R.string.PrettyPlease_Description_Offers)

        // Handle button click
        binding.fragmentPrettyPleaseTurnOnButton.setOnClickListener {
            // Both buttons pass false here, so they record the prompt time the same way; they
            // differ only in the analytics call and the permission flag.
            generalPreferences.setNextNotificationPromptTime(false)
            analyticsManager.reportPushNotificationInPrettyPlease()
            setNotification(true)
        }

        binding.fragmentPrettyPleaseMaybeLater.setOnClickListener {
            generalPreferences.setNextNotificationPromptTime(false)
            setNotification(false)
        }
        context?.let {
            // This runs only while the fragment is attached to a context; the typeface comes from
            // the activity's design token.
            FeatureFlagFonts().defaultFonts(typeface, view)
        }
    }
}
