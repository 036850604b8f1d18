/*
 * Shows the splash screen as a full-screen dialog fragment whose content is the Compose
 * SplashPageComponent. The view model is shared with the host activity, so the analytics event and
 * animator scale sent from onCreate reach the same instance the component reads. When the
 * component calls its finisher, the dialog dismisses itself, allowing state loss. If the host
 * activity implements SplashPageState, it is told each time this fragment resumes.
 */
package com.eldalix.app.android.transformation.splash.ui

import androidx.fragment.app.DialogFragment

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import com.eldalix.app.android.R
import com.eldalix.app.android.transformation.splash.component.SplashPageComponent
import com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel
import com.eldalix.app.splash.presentation.ui.SplashPageState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class SplashPageFragment : Hilt_SplashPageFragment() {

    private val splashPageViewModel: SplashPageViewModel by activityViewModels()
    private var splashPageState: SplashPageState? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is stored only when it implements SplashPageState; otherwise the resume
        // callback is skipped.
        if(requireActivity() is SplashPageState) {
            splashPageState = requireActivity() as SplashPageState
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is created; the fullscreen no-title theme makes the
        // splash cover the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        sendAnalyticEvent()
        setReduceMotionEnabledDisabled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the view leaves the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SplashPageComponent(splashPageFinisher = {
                    dismissAllowingStateLoss()
                }, splashPageViewModel = splashPageViewModel)
            }
            // Gives accessibility services a pane title, so the splash is announced as loading.
            ViewCompat.setAccessibilityPaneTitle(
                this,
                requireActivity().getString(R.string.str_accessibility_loading)
            )
        }
    }

    private fun sendAnalyticEvent() {
        splashPageViewModel.reportSplashStarted()
    }

    private fun setReduceMotionEnabledDisabled() {
        // Reading the system animator scale throws when the setting is absent; 1.0, normal speed,
        // is then used instead.
        val animationDurationScale = try {
            Settings.Global.getFloat(
                requireActivity().contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE
            )
        } catch (e: Exception) {
            SplashPageViewModel.REDUCE_MOTION_DEFAULT_VALUE
        }
        splashPageViewModel.checkReduceMotionEnabled(animationDurationScale)
    }

    override fun onResume() {
        super.onResume()
        splashPageState?.onSplashPageResumed()
    }

    companion object {

        const val TAG = "SplashPageFragment"

        @JvmStatic
        fun newInstance(): SplashPageFragment {
            return SplashPageFragment()
        }
    }
}
