/*
 * Shows a drill-down department list in a container with a toolbar, putting one DeptListFragment
 * child on the child back stack for each level the user opens. The toolbar title, navigation icon
 * and analytics path are kept in step with the depth of that child back stack. Back presses and
 * the toolbar icon both go through goBack, which pops one child level. At the root, goBack instead
 * pops the activity's stack or moves the task to the background, depending on a feature flag.
 * Selecting an item closes this fragment and asks the host activity to switch bottom-navigation
 * tabs. View-model LiveData triggers the pharmacy launch or shows a linked department item.
 */
package com.eldalix.app.android.ui.department

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.department.model.DeptListObject
import com.eldalix.app.android.ui.main.WebViewCallback
import com.eldalix.app.android.util.LaunchUtil
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil
import com.eldalix.app.android.util.replaceChildFragment
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class DeptListMainFragment : Hilt_DeptListMainFragment(), DeptListFragment.DeptListListener {
    /**
     * Nullable so onDetach can clear it; the launch-item observer reaches the host through it with
     * a safe call.
     */
    private var webViewCallback: WebViewCallback? = null
    private lateinit var bottomNavigationTabChangeListener: BottomNavigationTabChangeListener
    private lateinit var mtoolbar: MaterialToolbar
    private lateinit var backPressCallback: OnBackPressedCallback
    /**
     * Kept as one instance so setupBackStack can remove it before adding it, and repeated setup
     * never registers it twice.
     */
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        setBackButton()
    }

    private val deptListMainViewModel: DeptListMainViewModel by viewModels()

    @Inject
    lateinit var launchUtil: LaunchUtil

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var lucidWorksUtil: LucidWorksUtil

    /**
     * The host must implement both interfaces, or attaching fails at once with
     * IllegalStateException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is BottomNavigationTabChangeListener) {
            bottomNavigationTabChangeListener = activity as BottomNavigationTabChangeListener
        } else {
            throw IllegalStateException(
                "this fragment expects to be hosted in an Activity which implements the " +
                    "BottomNavigationTabChangeListener"
            )
        }
        if (activity is WebViewCallback) {
            webViewCallback = activity as WebViewCallback
        } else {
            throw IllegalStateException(
                "this fragment expects to be hosted in an Activity which implements the " +
                    "WebViewCallback"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Ignores the passed-in inflater and builds a new one from the fragment's context.
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(R.layout.activity_dept_list, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        webViewCallback = null
    }

    /**
     * While hidden, removing the callback lets back presses reach other handlers; when shown
     * again, setupBackStack builds and registers a fresh callback.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            backPressCallback.remove()
        } else {
            setupBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Moves accessibility focus to the toolbar each time the fragment resumes.
        mtoolbar.requestFocus()
        mtoolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAccessibility(view)
        observeLaunchDepartment()
        // mtoolbar must be assigned here before any back stack change fires setBackButton or
        // setTitle, since both use it.
        setupToolbar(view)
        setupBackStack()

        // After recreation the child manager restores its own children, so adding the root again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = DeptListFragment.newInstance(
                null,
                getString(R.string.DeptListHeader),
                this@DeptListMainFragment
            )
            // Passing false keeps the root level off the back stack, so the root has a back stack
            // entry count of 0.
            replaceChildFragment(R.id.activity_dept_list_container, fragment, false)
        }
    }

    override fun drill(hierarchyMap: java.util.ArrayList<Int>, title: String) {
        val deptListFragment =
            DeptListFragment.newInstance(hierarchyMap, title, this@DeptListMainFragment)
        // The title becomes the back stack entry name, which goBack later reads to restore the
        // previous level's title.
        replaceChildFragment(R.id.activity_dept_list_container, deptListFragment, true, title)

        deptListMainViewModel.sendDrillAnalytics(title)
    }

    /**
     * Analytics are sent first, then the host's stack is popped, then the tab switch is requested.
     */
    override fun select(item: DeptListObject) {
        deptListMainViewModel.sendSelectAnalytics(item.name)
        deptListMainViewModel.onShopMenuNavigation()
        close()
        handleTargetTabChange(item)
    }

    override fun setTitle(title: String) {
        mtoolbar.title = lucidWorksUtil.encodeLucidWorkString(title)
    }

    /**
     * Example: with 3 child entries, the analytics path is popped, the title becomes the name of
     * entry 1, and entry 2 is popped. With 1 entry, the title resets to the header and analytics
     * are cleared. With 0 entries, the whole menu is left.
     */
    private fun goBack() {
        activity?.let {
            val backStackEntryCount = childFragmentManager.backStackEntryCount
            if (backStackEntryCount == 0) {
                if (!featureFlag.isNewBottomNavigationFlagOn()) {
                    requireActivity().supportFragmentManager.popBackStack()
                } else {
                    requireActivity().moveTaskToBack(true)
                }
            } else {
                if (childFragmentManager.backStackEntryCount == 1) {
                    mtoolbar.setTitle(R.string.DeptListHeader)
                    deptListMainViewModel.clearAnalyticsInfo()
                } else {
                    deptListMainViewModel.popAnalyticsInfo()
                    val entry = childFragmentManager.getBackStackEntryAt(
                        childFragmentManager.backStackEntryCount - 2
                    )
                    mtoolbar.title = entry.name
                }
                childFragmentManager.popBackStack()
            }

            // Make the first fragment of the parent manager focusable and accessible again
            val browseViewPagerFragment =
                parentFragmentManager.fragments[0] as Fragment
            // Restores focus and accessibility to the first fragment of the parent manager,
            // whatever it is.
            browseViewPagerFragment.view?.isFocusable = true
            browseViewPagerFragment.view?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun close() {
        activity?.let {
            // Pops the activity-level stack no matter how deep the child levels go.
            requireActivity().supportFragmentManager.popBackStack()

            // Make the first fragment of the parent manager focusable and accessible again
            val browseViewPagerFragment =
                parentFragmentManager.fragments[0] as Fragment
            browseViewPagerFragment.view?.isFocusable = true
            browseViewPagerFragment.view?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun handleTargetTabChange(selectedItem: DeptListObject) {
        // The check ignores case; a null targetTab falls through to the home branch.
        val targetTabLowercase = selectedItem.targetTab?.lowercase()
        if (targetTabLowercase == "warehouse") {
            bottomNavigationTabChangeListener.onWarehouseTabSelected()
        } else if (targetTabLowercase == "menu") {
            // The menu and home branches do nothing when feature is null.
            if (selectedItem.feature != null) {
                bottomNavigationTabChangeListener.onMenuTabSelected(selectedItem.name, selectedItem.feature, selectedItem.url, false)
            }
        } else {
            // All other cases just point to the home tab
            if (selectedItem.feature != null) {
                bottomNavigationTabChangeListener.onHomeTabSelected(selectedItem.url, selectedItem.feature)
            }
        }
    }

    private fun observeLaunchDepartment() {
        deptListMainViewModel.getLaunchPharmacy().observe(viewLifecycleOwner, Observer {
            // Runs in the view lifecycle scope, so the launch is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                launchUtil.launchPharmacy(requireActivity())
            }
        })

        deptListMainViewModel.getLaunchDeptItem().observe(viewLifecycleOwner) {
            // Does nothing once onDetach has cleared the callback.
            webViewCallback?.showDeptLinkingItem(it)
        }
    }

    private fun setBackButton() {
        mtoolbar.requestFocus()
        mtoolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        // At the root, the icon is a close icon under the old navigation or no icon under the new
        // one. The menu is cleared, so the close item is inflated again on the next drill.
        if (childFragmentManager.backStackEntryCount == 0) {
            if (!featureFlag.isNewBottomNavigationFlagOn()) {
                mtoolbar.setNavigationIcon(R.drawable.ic_action_close)
                mtoolbar.setNavigationContentDescription(R.string.close_shop_menu)
            } else {
                mtoolbar.setNavigationIcon(null)
            }
            mtoolbar.menu?.clear()
        } else {
            mtoolbar.setNavigationIcon(R.drawable.ic_action_back)
            mtoolbar.setNavigationContentDescription(R.string.Navigate_Up)
            if (featureFlag.isNewBottomNavigationFlagOn()) {
                return
            }
            // The hasVisibleItems check inflates the close menu only once while nested, even
            // though this runs on every back stack change.
            if (mtoolbar.menu?.hasVisibleItems() == false) {
                mtoolbar.inflateMenu(R.menu.dept_list_menu)
                mtoolbar.setOnMenuItemClickListener {
                    return@setOnMenuItemClickListener when (it.itemId) {
                        R.id.close_fragment -> {
                            close()
                            true
                        }
                        else -> false
                    }
                }
            }
        }
    }

    private fun setupAccessibility(view: View) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    private fun setupBackStack() {
        childFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
        childFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
        // A new callback is created on each call; onHiddenChanged removes the current one through
        // backPressCallback.
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        // Binding to viewLifecycleOwner also removes the callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
    }

    private fun setupToolbar(view: View) {
        mtoolbar = view.findViewById<View>(R.id.activity_dept_list_toolbar) as MaterialToolbar
        if (!featureFlag.isNewBottomNavigationFlagOn()) {
            mtoolbar.setNavigationIcon(R.drawable.ic_action_close)
            val navIcContentDescription = R.string.close_shop_menu
            mtoolbar.setNavigationContentDescription(navIcContentDescription)
        } else {
            mtoolbar.isTitleCentered = true
        }
        mtoolbar.setNavigationOnClickListener {
            goBack()
        }
        // isAccessibilityHeading exists only from API 28, the level just above O_MR1 (27).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            mtoolbar.isAccessibilityHeading = true
        }
    }
}
