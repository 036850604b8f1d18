/*
 * Shows one onboarding permission screen. The permission name given to newInstance travels through
 * the fragment arguments and is read in onCreate. It then drives both the load request to the
 * activity-scoped PrettyPleaseViewModel and the filter on what that view model emits. Because the
 * host activity shares one view model, several of these screens can observe the same prettyPlease
 * stream, and each binds only the item whose permission matches its own. The view binding is
 * created in onCreateView and used afterwards by the observer and the orientation handler.
 */
package com.eldalix.app.android.ui.onboarding

import androidx.fragment.app.Fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.eldalix.app.android.R
import com.eldalix.app.android.data.onboarding.model.AppNotificationPermissionPrettyPlease
import com.eldalix.app.android.databinding.FragmentOnboardingBinding
import com.eldalix.app.android.util.permission.Permission
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

/**
 * Bundle key under which newInstance stores the permission name and onCreate reads it back.
 */
private const val ARG_PERMISSION = "ARG_PERMISSION"

@AndroidEntryPoint(Fragment::class)
class PrettyPleaseFragment : Hilt_PrettyPleaseFragment() {

    private val prettyPleaseViewModel: PrettyPleaseViewModel by activityViewModels()
    private lateinit var binding: FragmentOnboardingBinding
    private lateinit var permissionStr: String

    companion object {

        @JvmStatic
        fun newInstance(
            permission: String
        ): PrettyPleaseFragment {
            val fragment = PrettyPleaseFragment()
            val args = Bundle()
            args.putString(ARG_PERMISSION, permission)
            fragment.arguments = args
            return fragment
        }
    }

    private fun observePrettyPlease() {
        prettyPleaseViewModel.prettyPlease.observe(viewLifecycleOwner) {

            // Only the app notification screen keeps the not-allow text. This check runs on every
            // emitted item, before the permission filter below, and never makes the view visible
            // again.
            if (it !is AppNotificationPermissionPrettyPlease) {
                binding.notAllowTextView.isVisible = false
            }
            // Parses the stored name again on each emission, so a value loaded for another
            // permission is ignored. For example, a location item reaching a push notification
            // screen leaves that screen's binding unchanged.
            if (it.permission == Permission.from(permissionStr)) {
                binding.prettyPlease = it
                binding.executePendingBindings()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait crops the image to fill its view and landscape fits the whole image; any other
        // orientation keeps the current scale type.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.permissionImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.permissionImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance has no argument and fails here instead of later
        // in loadPrettyPlease.
        permissionStr = arguments?.getString(ARG_PERMISSION)
            ?: throw IllegalStateException("Unknown permission")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePrettyPlease()
        prettyPleaseViewModel.loadPrettyPlease(permissionStr)
        applyFeatureFlag()
    }

    private fun applyFeatureFlag() {
        // Skipped when the fragment has no context. The Roboto regular font handed to defaultFonts
        // may be null if ResourcesCompat cannot load it.
        context?.let {
            FeatureFlagFonts().defaultFonts(
                ResourcesCompat.getFont(
                    it,
                    R.font.roboto_regular
                )
            )
        }
    }
}
