/*
 * Shows the current environment and cell keys and opens a selection screen for each. A tap on a
 * row adds the matching selection fragment into menu_child_fragment_container and records it on
 * the back stack. Both selection screens share the activity-scoped BaseUrlViewModel with this
 * screen. Whenever isBaseURLUpdated emits, the two labels are reread from that view model.
 */
package com.eldalix.app.android.ui.setting.baseurl

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentSettingRemoteConfigBinding
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.base.BaseChildFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChildFragment::class)
class SettingRemoteConfigFragment : Hilt_SettingRemoteConfigFragment() {
    private lateinit var binding: FragmentSettingRemoteConfigBinding
    /**
     * This is the same activity-scoped instance that EnvironmentSelectFragment writes to, so a
     * choice made there is visible here.
     */
    private val baseUrlViewModel: BaseUrlViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSettingRemoteConfigBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()

        binding.fragmentSettingsEnvironmentContainer.setOnClickListener {
            parentFragmentManager.beginTransaction().apply {
                // The transaction uses add, not replace, so this fragment and its observers stay
                // alive underneath the selection screen.
                add(R.id.menu_child_fragment_container, EnvironmentSelectFragment())
                // Because the transaction is on the back stack, going back pops only the selection
                // screen and returns here.
                addToBackStack(
                    EnvironmentSelectFragment::class.java.name,
                )
            }.commit()
        }

        binding.fragmentSettingsCellContainer.setOnClickListener {
            parentFragmentManager.beginTransaction().apply {
                add(R.id.menu_child_fragment_container, CellSelectFragment())
                addToBackStack(
                    CellSelectFragment::class.java.name,
                )
            }.commit()
        }

        updateValues()
    }

    private fun setupToolBar() {
        with(binding.settingRemoteConfigToolbar) {
            setDefaultToolBar(
                getString(R.string.RemoteConfigTitle),
                R.drawable.ic_action_back,
                getString(R.string.Navigate_Up),
            ) { handleBackPress() }
        }
    }

    private fun updateValues() {
        // The emitted value is ignored and serves only as a trigger. LiveData sends a new observer
        // its latest value, so the labels are also filled when the view is created if a value
        // already exists.
        baseUrlViewModel.isBaseURLUpdated.observe(viewLifecycleOwner) {
            // Shows the stored environment key rather than the value passed to
            // setSelectedEnvironment. Whatever the view model keeps in selectedEnvironmentKey is
            // what appears here.
            binding.fragmentSettingsEnvironmentValue.text = baseUrlViewModel.selectedEnvironmentKey
            binding.fragmentSettingsCellValue.text = baseUrlViewModel.selectedCellKey
        }
    }
}
