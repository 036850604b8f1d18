/*
 * Shows the cells held by a view model shared across the activity. When a row is tapped, it stores
 * that cell there and leaves the screen. onViewCreated sets up the toolbar, starts observing
 * allCells, then calls loadCells. Each emission builds a fresh CellAdapter that reads selectedCell
 * at that moment and reports taps back to this fragment. Because the view model belongs to the
 * activity, the stored selection outlives this fragment.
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
import com.eldalix.app.android.databinding.FragmentCellSelectBinding
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.base.BaseChildFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChildFragment::class)
class CellSelectFragment : Hilt_CellSelectFragment(), CellAdapter.CellInterface {
    private lateinit var binding: FragmentCellSelectBinding
    private val baseUrlViewModel: BaseUrlViewModel by activityViewModels()

    private fun setupToolBar() {
        binding.settingCellSelectToolbar.setDefaultToolBar(
            getString(R.string.CellSelectTitle),
            R.drawable.ic_action_back,
            getString(R.string.Navigate_Up)
        ) {
            handleBackPress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCellSelectBinding.inflate(inflater, container, false)

        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onItemSelect(cell: String) {
        // Stores the key before handleBackPress, so the choice is already in the shared view model
        // when this screen is left.
        baseUrlViewModel.setSelectedCell(cell)
        handleBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        observeCells()
        baseUrlViewModel.loadCells()
    }

    private fun observeCells() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and does
        // not touch a stale binding.
        baseUrlViewModel.allCells.observe(viewLifecycleOwner) {
            binding.fragmentCellSelectRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // The fragment itself is the CellInterface, so a row tap ends in onItemSelect.
                adapter = CellAdapter(it, baseUrlViewModel.selectedCell, this@CellSelectFragment)
            }
        }
    }
}
