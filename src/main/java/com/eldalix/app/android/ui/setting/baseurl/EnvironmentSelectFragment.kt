/*
 * Shows the available environments in a list and records the user's pick in the activity-scoped
 * BaseUrlViewModel. Once the view exists, the toolbar is set up, the fragment starts observing the
 * environment list, and only then asks the view model to load it. Each list emission replaces the
 * RecyclerView's adapter. A tap on a row comes back through onItemSelect, which stores the choice
 * and leaves via handleBackPress.
 */
package com.eldalix.app.android.ui.setting.baseurl

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentEnvironmentSelectBinding
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.base.BaseChildFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChildFragment::class)
class EnvironmentSelectFragment : Hilt_EnvironmentSelectFragment(), EnvironmentAdapter.EnvironmentInterface {
    private lateinit var binding: FragmentEnvironmentSelectBinding
    /**
     * Scoped to the activity, so the fragment that opened this screen reads the same selection
     * after it returns.
     */
    private val baseUrlViewModel: BaseUrlViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEnvironmentSelectBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onItemSelect(environment: String) {
        baseUrlViewModel.setSelectedEnvironment(environment)
        // Uses the same exit as the toolbar's back icon, so a pick and a back tap leave the screen
        // the same way.
        handleBackPress()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        observeEnvironments()
        // The observer is registered before the load call, so whatever the load publishes reaches
        // the list.
        baseUrlViewModel.loadEnvironments()
    }

    private fun setupToolBar() {
        with(binding.settingEnvironmentSelectToolbar) {
            setDefaultToolBar(
                getString(R.string.EnvSelectTitle),
                R.drawable.ic_action_back,
                getString(R.string.Navigate_Up),
            ) { handleBackPress() }
        }
    }

    private fun observeEnvironments() {
        baseUrlViewModel.allEnvironments.observe(viewLifecycleOwner) { environments ->
            binding.fragmentEnvironmentSelectRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // A fresh layout manager and adapter are built on every emission, using the
                // selected environment read at that moment and this fragment as the click
                // callback.
                adapter = EnvironmentAdapter(environments, baseUrlViewModel.selectedEnvironment, this@EnvironmentSelectFragment)
            }
        }
    }
}
