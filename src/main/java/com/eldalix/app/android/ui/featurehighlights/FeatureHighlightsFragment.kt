/*
 * Shows one page of the feature highlights pager, the item at the index given to newInstance.
 * onCreate reads that index from the arguments. onViewCreated sets the typeface, builds the bullet
 * list, and then observes the content held by the activity's view model. Each emission rebinds the
 * page and gives the item's bullets, image and color to the bullet adapter. All pages share that
 * one view model and each picks its own item by index; onResume reports a page load with that
 * item's title.
 */
package com.eldalix.app.android.ui.featurehighlights

import androidx.fragment.app.Fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldalix.app.android.databinding.FragmentFeatureHighlightsBinding
import com.eldalix.app.android.ui.error.ErrorHandler
import com.eldalix.app.android.ui.featurehighlights.model.UiFeatureHighlightsContent
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Bundle key where newInstance stores the page index and onCreate reads it back.
 */
private const val ARG_ITEM_POSITION = "ARG_ITEM_POSITION"

@AndroidEntryPoint(Fragment::class)
class FeatureHighlightsFragment : Hilt_FeatureHighlightsFragment() {

    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentFeatureHighlightsBinding

    private val binding get() = _binding
    /**
     * Scoped to the host activity, so every page reads the same featureHighlights data.
     */
    private val featureHighlightsViewModel: FeatureHighlightsViewModel by activityViewModels()
    /**
     * Assigned only inside the observer, once for each emission.
     */
    private lateinit var featureHighlightsContent: UiFeatureHighlightsContent
    private lateinit var featureHighlightsBulletAdapter: FeatureHighlightsBulletAdapter
    private var itemPosition = 0
    /**
     * Set in onViewCreated before setupRecyclerView, because the adapter takes it at construction.
     */
    lateinit var typeface: Typeface

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var errorHandler: ErrorHandler

    companion object {
        @JvmStatic
        fun newInstance(position: Int) = FeatureHighlightsFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ITEM_POSITION, position)
            }
        }
    }

    /**
     * With 3 items, size minus 1 is 2, so only index 2 is the last page. Null items give null,
     * which never equals an Int, so the result is false.
     */
    private fun isLastItem(): Boolean =
        featureHighlightsContent.items?.size?.minus(1) == itemPosition

    private fun observeFeatureHighlights() {
        // The fragment view is the owner, so this observer follows the fragment view's lifecycle,
        // not the activity's.
        featureHighlightsViewModel.featureHighlights.observe(viewLifecycleOwner) {
            featureHighlightsContent = it
            setupFeatureHighlights()
        }
    }

    private fun reportPageLoad() {
        // Nothing is reported when items, the item or its title is null.
        featureHighlightsContent.items?.get(itemPosition)?.title?.let {
            featureHighlightsViewModel.reportFeatureHighlightPageLoad(it)
        }
    }

    private fun setupFeatureHighlights() {
        // Set before the empty check, so the flag updates even when there are no items.
        binding.isLastItem = isLastItem()

        // True only when items is non-null and has at least one element.
        if (featureHighlightsContent.items?.isEmpty() == false) {
            featureHighlightsContent.items?.get(itemPosition)?.let { item ->
                item.bullets?.let { bullets ->
                    featureHighlightsBulletAdapter.setFeatureHighlightsBulletList(
                        featureHighlightsBulletList = bullets,
                        defaultBulletImage = item.bulletImage,
                        defaultBulletColor = item.bulletColor?.let {
                            "#$it"
                        })
                }

                binding.featureHighlightsContent = featureHighlightsContent
                binding.featureHighlightsItem = item
                // Applies the new binding values at once instead of on the next frame.
                binding.executePendingBindings()
            }

        }
    }

    private fun setupRecyclerView() {
        featureHighlightsBulletAdapter = FeatureHighlightsBulletAdapter(
            errorHandler,
            typeface,
        )
        // LinearLayoutManager lists the bullets vertically by default.
        binding.iconRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.iconRecyclerView.adapter = featureHighlightsBulletAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is missing, so the exception fires only when there is no
        // arguments bundle.
        itemPosition = arguments?.getInt(ARG_ITEM_POSITION)
            ?: throw IllegalStateException("Unknown Feature Item")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeatureHighlightsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the page resumes, so returning to the page reports another load.
        reportPageLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        typeface = designToken.typographySet.fontTypeface
        // The adapter must exist before observing starts, because the observer callback passes
        // bullets to it.
        setupRecyclerView()
        observeFeatureHighlights()
        // view.rootView is the top of the window's view hierarchy, so the typeface is applied
        // beyond this fragment's own views.
        FeatureFlagFonts().defaultFonts(typeface, view.rootView)
    }
}
