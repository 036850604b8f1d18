/*
 * Shows a settings screen whose toolbar leads back and whose layout holds an empty container,
 * which the injected provider fills with the completed app options. The layout is inflated in
 * onCreateView, and the toolbar and provider are set up in onViewCreated, once the view exists.
 */
package com.eldalix.app.android.ui.setting

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldalix.app.android.R
import com.eldalix.app.android.config.CompletedAppOptionsProvider
import com.eldalix.app.android.ui.customview.CostcoToolbar
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.base.BaseChildFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * This fragment has only a container into which the completed app options are attached.
 */

@AndroidEntryPoint(BaseChildFragment::class)
class SettingDebugMenuFragment : Hilt_SettingDebugMenuFragment() {
    @Inject
    lateinit var completedAppOptionsProvider: CompletedAppOptionsProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_setting_debug_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes the screen fail at once with a NullPointerException if the layout lacks
        // this toolbar id. The trailing lambda hands the back action to the base class's
        // handleBackPress.
        view.findViewById<CostcoToolbar>(R.id.setting_debug_menu_toolbar)!!.setDefaultToolBar(
            getString(R.string.Settings_Title),
            R.drawable.ic_action_back,
            getString(R.string.Navigate_Up),
        ) {
            handleBackPress()
        }

        // Passes the hosting activity, not this fragment, plus the id of a container in the layout
        // just inflated, so this call must stay after inflation.
        completedAppOptionsProvider.attach(requireActivity(), R.id.setting_debug_menu_fragment_container)
    }
}
