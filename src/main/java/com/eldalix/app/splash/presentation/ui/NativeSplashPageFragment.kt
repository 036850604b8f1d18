/*
 * Shows a full-screen splash dialog whose Compose content is drawn by the activity-scoped view
 * model, and dismisses itself once that view model's finish flag emits true. If every system
 * animation scale is zero, it skips the splash: it tells the view model to finish and dismisses
 * without building a view. While resumed it locks the activity to portrait and notifies the host
 * activity when that activity implements SplashPageState. Pausing releases the orientation lock.
 */
package com.eldalix.app.splash.presentation.ui

import androidx.fragment.app.DialogFragment

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class NativeSplashPageFragment : Hilt_NativeSplashPageFragment() {

    @Inject
    lateinit var designToken: DesignToken

    /**
     * Stays null unless the host activity implements SplashPageState, so the resume callback is
     * then skipped.
     */
    private var splashPageState: SplashPageState? = null
    /**
     * activityViewModels scopes the view model to the activity, so the activity and this fragment
     * share one instance and one finish state.
     */
    private val nativeSplashViewModel by activityViewModels<NativeSplashPageViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (requireActivity() is SplashPageState) {
            splashPageState = requireActivity() as SplashPageState
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val animationsEnabled = animationsEnabled(requireContext())
        // Returning null means onViewCreated never runs, so in this path no finish observer is
        // registered and no page load is reported.
        if (!animationsEnabled) {
            nativeSplashViewModel.finishSplashScreen()
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the host's
            // state has already been saved.
            dismissAllowingStateLoss()
            return null
        }

        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CostcoTheme(designToken = designToken) {
                    nativeSplashViewModel.RenderSDUIComponents()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeFinishSplashScreen()
        nativeSplashViewModel.reportSplashPageLoad()
    }

    override fun onResume() {
        super.onResume()
        splashPageState?.onSplashPageResumed()

        // Set portrait mode when we first resume
        setPortraitMode()
    }

    override fun onPause() {
        super.onPause()

        setPortraitMode(false)
    }

    private fun animationsEnabled(context: Context): Boolean {
        val durationScale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        )
        val transitionScale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.TRANSITION_ANIMATION_SCALE, 1f
        )
        val windowScale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.WINDOW_ANIMATION_SCALE, 1f
        )
        // The splash runs if any one scale is nonzero; for example, animator 0, transition 0 and
        // window 0.5 gives true. A default of 1 treats a missing setting as enabled.
        return durationScale != 0f || transitionScale != 0f || windowScale != 0f
    }

    private fun observeFinishSplashScreen() {
        // The fragment is the lifecycle owner, so updates arrive only while it is started. A false
        // value is ignored and only true dismisses.
        nativeSplashViewModel.finishSplashScreen.observe(this) {
            if (it) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Toggles portrait mode on or off based on parameter.
     */
    private fun setPortraitMode(portraitOnly: Boolean = true) {
        // Passing false sets UNSPECIFIED, which lets the activity rotate again once the splash is
        // paused.
        requireActivity().requestedOrientation = when (portraitOnly) {
            true -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            false -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    companion object {

        const val TAG = "SplashPageFragment"

        @JvmStatic
        fun newInstance(): NativeSplashPageFragment {
            return NativeSplashPageFragment()
        }
    }
}
