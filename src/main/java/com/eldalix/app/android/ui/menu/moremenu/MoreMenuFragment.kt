/*
 * Shows the menu tab's list of entries and routes each tap to one of four outcomes: a
 * shopping-context redirect, a tab change, a native screen, or a URL opened in a child web view
 * inside this fragment. The observed menu list builds the RecyclerView adapter, which gets the
 * three click listeners; each listener reports analytics first and then asks
 * moreMenuFeatureNavigationUtil what to do. The activity-shared MainViewModel feeds tab resets,
 * account redirects and ancillary data into the same navigation path. The navigation util is built
 * in onViewCreated before the observers are attached, so it exists before any click or redirect is
 * handled. Accessibility for the toolbar and list is switched off when some web destinations open,
 * and it is turned back on once the child fragment list is empty.
 */
package com.eldalix.app.android.ui.menu.moremenu

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldalix.app.android.R
import com.eldalix.app.android.data.moremenu.model.MoreMenuItem
import com.eldalix.app.android.databinding.FragmentMoreMenuBinding
import com.eldalix.app.android.di.MoreMenuFeatureNavigationUtilFactory
import com.eldalix.app.android.ui.main.ChildWebViewFragment
import com.eldalix.app.android.ui.main.MainViewModel
import com.eldalix.app.android.ui.main.MainViewModel.MoreMenuRedirect
import com.eldalix.app.android.ui.main.PerformanceViewModel
import com.eldalix.app.android.util.AccessibilityUtil
import com.eldalix.app.android.util.NavigationUtil
import com.eldalix.app.android.util.isEmpty
import com.eldalix.app.android.util.accessibilityFocus
import com.eldalix.app.android.util.startChildWebViewWithUrl
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.shop.util.isEqual
import com.eldalix.app.android.ui.base.BaseTabFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseTabFragment::class)
class MoreMenuFragment : Hilt_MoreMenuFragment() {

    companion object {
        private val TAG = MoreMenuFragment::class.java.simpleName

        /**
         * Takes no arguments and sets no argument bundle, so the fragment keeps no argument state.
         */
        @JvmStatic
        fun newInstance(): MoreMenuFragment {
            return MoreMenuFragment()
        }
    }

    @Inject lateinit var accessibilityUtil: AccessibilityUtil
    @Inject lateinit var moreMenuFeatureNavigationUtilFactory: MoreMenuFeatureNavigationUtilFactory
    @Inject lateinit var systemUtil: SystemUtil
    @Inject lateinit var navigationUtil: NavigationUtil

    /**
     * Assigned in onViewCreated; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var moreMenuFeatureNavigationUtil: MoreMenuFeatureNavigationUtil

    /**
     * Holds the web view most recently opened by openChildWebViewFragment; the closed listener
     * sets it back to null, so the redirect observer only reuses a web view that is still open.
     */
    private var childWebView: ChildWebViewFragment? = null

    private lateinit var binding: FragmentMoreMenuBinding

    /**
     * Mirrors the last setAccessibility value. It starts true so that the first resume moves
     * accessibility focus to the toolbar.
     */
    private var accessibilityEnabled: Boolean = true

    private val moreMenuViewModel: MoreMenuViewModel by viewModels()

    /**
     * Scoped to the activity, so other screens can push tab resets, redirects and ancillary data
     * that this fragment observes.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Scoped to this fragment, so the trace started in onCreateView and the one stopped in
     * onResume use the same instance.
     */
    private val performanceViewModel by viewModels<PerformanceViewModel>()

    private val menuItemClickedListener =
        object : OnMoreMenuItemClickedListener {
            override fun onItemClicked(
                view: View,
                item: MoreMenuItem,
            ) {
                moreMenuViewModel.reportMenuItemClickedAnalytics(item.title)

                var shouldNavigateToNative = false

                // A shopping-context redirect takes priority, and a tab change is tried next; when
                // either one handles the item, the flag is true and nothing more happens.
                if (moreMenuFeatureNavigationUtil.redirectToTheShoppingContext(item)) {
                    shouldNavigateToNative = true
                } else {
                    // Matches on the exact, case-sensitive display title, so this extra report
                    // only fires for that literal text.
                    if (item.title == "Inbox") {
                        // Report analytics for inbox clicks
                        moreMenuViewModel.reportMenuInboxClickedAnalytics()
                    }
                    shouldNavigateToNative = moreMenuFeatureNavigationUtil.handleTargetTabChange(item)
                }

                if (!shouldNavigateToNative) {
                    if (item.useNative) {
                        // The coroutine is tied to the view lifecycle, so it is cancelled if the
                        // view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            this@MoreMenuFragment.launchNativeMenuItem(item)
                        }
                    } else {
                        Log.d(TAG, "----> Menu: Target URL: ${item.targetUrl}")

                        if (item.feature.isEqual(
                                "businessCenter",
                            )
                        ) {
                            val destination =
                                buildURL(
                                    item.targetUrl,
                                    mapOf(
                                        "COSTID" to "androidapp",
                                        "NATAPP" to "MENU-${item.title.substring(0, 3).uppercase(Locale.ROOT)}",
                                    ),
                                )
                            moreMenuFeatureNavigationUtil.navigateToUrlDestination(
                                destination = destination,
                                title = item.title,
                                openUrlDestinationAction = this@MoreMenuFragment::openChildWebViewFragment,
                            )
                        } else {
                            moreMenuFeatureNavigationUtil.navigateToUrlDestination(
                                destination = item.targetUrl,
                                title = item.title,
                                openUrlDestinationAction = this@MoreMenuFragment::openChildWebViewFragment,
                            )
                        }
                    }
                }
            }
        }

    /**
     * Ad-slot entries have no tab-change or native path; unless the shopping redirect handles
     * them, they always open as a URL. No title is passed, so the navigation util's default is
     * used.
     */
    private val espotClickedListener =
        object : OnMoreMenuItemClickedListener {
            override fun onItemClicked(
                view: View,
                item: MoreMenuItem,
            ) {
                moreMenuViewModel.reportMenuItemClickedAnalytics(item.title)

                if (!moreMenuFeatureNavigationUtil.redirectToTheShoppingContext(item)) {
                    Log.d(TAG, "----> Espot: Target URL: ${item.targetUrl}")

                    moreMenuFeatureNavigationUtil.navigateToUrlDestination(
                        destination = item.targetUrl,
                        openUrlDestinationAction = this@MoreMenuFragment::openChildWebViewFragment,
                    )
                }
            }
        }

    /**
     * Footer links report analytics together with the title of their parent section. Routing
     * follows the same order as menu items, but without the Inbox or businessCenter branches.
     */
    private val textItemClickListener =
        object : OnMoreMenuTextItemClickListener {
            override fun onTextItemClicked(
                view: View,
                item: MoreMenuItem,
                parentTitle: String,
            ) {
                moreMenuViewModel.reportMenuItemFooterClickedAnalytics(parentTitle, item.title)

                var shouldNavigateToNative = false
                if (moreMenuFeatureNavigationUtil.redirectToTheShoppingContext(item)) {
                    shouldNavigateToNative = true
                } else {
                    shouldNavigateToNative = moreMenuFeatureNavigationUtil.handleTargetTabChange(item)
                }

                if (!shouldNavigateToNative) {
                    if (item.useNative) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            this@MoreMenuFragment.launchNativeFooterItem(item)
                        }
                    } else {
                        Log.d(TAG, "----> Footer Menu: Target URL: ${item.targetUrl}")

                        moreMenuFeatureNavigationUtil.navigateToUrlDestination(
                            destination = item.targetUrl,
                            title = item.title,
                            openUrlDestinationAction = this@MoreMenuFragment::openChildWebViewFragment,
                        )
                        // This hides the covered menu from accessibility services; the back-stack
                        // listener turns it back on once the child fragments are gone.
                        setAccessibility(false)
                    }
                }
            }
        }

    private val childWebViewClosedListener =
        object : ChildWebViewFragment.OnChildWebViewClosedListener {
            // Dropping the reference keeps the redirect observer from calling navigateToUrl on a
            // closed web view.
            override fun onChildWebViewClosed() {
                childWebView = null
            }
        }

    /**
     * Keeps the existing query and appends each pair in map order; mapOf keeps insertion order,
     * and appendQueryParameter encodes the values.
     */
    private fun buildURL(
        url: String,
        params: Map<String, String>,
    ): String {
        val uri = Uri.parse(url).buildUpon()
        params.forEach{
            uri.appendQueryParameter(it.key,it.value)
        }
        return uri.build().toString()
    }

    /**
     * The count is read once. Because popBackStack only enqueues the pop, getBackStackEntryAt
     * still sees the original entries while the loop runs.
     */
    private fun clearBackStack(manager: FragmentManager) {
        val backStackEntryCount = manager.backStackEntryCount
        for (i in 0 until backStackEntryCount) {
            manager.popBackStack(
                manager.getBackStackEntryAt(i).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE,
            )
        }
    }

    private fun observeMainViewModel() {
        // A new adapter is built for each non-empty list. An empty list leaves the current
        // adapter, or no adapter, in place.
        moreMenuViewModel.moreMenuList.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                with(binding.recyclerView) {
                    layoutManager = LinearLayoutManager(context)
                    adapter =
                        MoreMenuAdapter(
                            moreMenuList = it,
                            menuItemCLickedListener = menuItemClickedListener,
                            espotClickedListener = espotClickedListener,
                            textItemClickListener = textItemClickListener,
                            systemUtil = systemUtil,
                        )
                }
            }
        }
        // Results reach the adapter only through the observer attached just above.
        moreMenuViewModel.loadMoreMenu()

        mainViewModel.resetTabAt.observe(viewLifecycleOwner) {
            // Tab index 4 is the more menu tab
            if (it == 4) {
                // Both this fragment's child stack and the activity's stack are emptied, so
                // reselecting the tab returns to the bare menu.
                clearBackStack(childFragmentManager)
                clearBackStack(requireActivity().supportFragmentManager)
            }
        }

        // Registered with the view as lifecycle owner, so this observer is removed with the view.
        // The redirect is consumed (set back to NoRedirect) once it has been handled.
        mainViewModel.redirectUrlMoreMenu.observe(viewLifecycleOwner) {
            when (it) {
                MoreMenuRedirect.NoRedirect -> return@observe
                is MoreMenuRedirect.Url -> {
                    val url = it.url
                    // An empty url returns without resetting the value to NoRedirect.
                    if (url.isEmpty()) return@observe

                    // When the open child web view is titled "Account", it loads the URL in place
                    // instead of stacking a second web view.
                    if (childWebView?.getTitle() == "Account") {
                        childWebView?.navigateToUrl(url)
                        mainViewModel.redirectUrlMoreMenu.value = MoreMenuRedirect.NoRedirect
                    } else {
                        // Defaulting to "Account" means the next redirect matches the reuse check
                        // above.
                        val title = it.title ?: "Account"

                        moreMenuFeatureNavigationUtil.navigateToUrlDestination(
                            destination = url,
                            title = title,
                            openUrlDestinationAction = this::openChildWebViewFragment,
                        )
                        mainViewModel.redirectUrlMoreMenu.value = MoreMenuRedirect.NoRedirect
                    }
                }
            }
        }

        // A url of "/" launches a native screen. Any other url opens a web destination, after
        // accessibility has been switched off for the covered menu.
        mainViewModel.ancillaryData.observe(viewLifecycleOwner) { data ->
            if (data.url.equals("/", ignoreCase = true)) {
                viewLifecycleOwner.lifecycleScope.launch {
                    this@MoreMenuFragment.launchAncillaryData(data)
                }
            } else {
                setAccessibility(false)

                moreMenuFeatureNavigationUtil.navigateToUrlDestination(
                    destination = data.url,
                    title = data.name,
                    openUrlDestinationAction = this::openChildWebViewFragment,
                )
            }
        }
    }

    /**
     * Called by the click listeners and the back-stack listener; it only records the flag and
     * applies it to the toolbar and the list.
     */
    fun setAccessibility(isEnabled: Boolean) {
        accessibilityEnabled = isEnabled
        accessibilityUtil.setAccessibility(binding.moreMenuToolbar, isEnabled)
        accessibilityUtil.setAccessibility(binding.recyclerView, isEnabled)
    }

    /**
     * If the toolbar is already laid out with no layout pending, it takes focus now. Otherwise
     * focus waits for the next layout, so it lands on a measured view.
     */
    private fun setAccessibilityFocusToFirstItemInFragment() {
        if (accessibilityEnabled) {
            lifecycleScope.launch {
                if (binding.moreMenuToolbar.isLaidOut && !binding.moreMenuToolbar.isLayoutRequested) {
                    binding.moreMenuToolbar.accessibilityFocus()
                } else {
                    binding.moreMenuToolbar.doOnNextLayout { it.accessibilityFocus() }
                }
            }
        }
    }

    private fun setupFragmentBackStackChanged() {
        childFragmentManager.addOnBackStackChangedListener {
            // The isAdded check keeps binding from being touched after detach; an empty fragment
            // list means the last child screen has closed.
            if (isAdded && childFragmentManager.fragments.isEmpty()) {
                setAccessibility(true)
            }
        }
    }

    private fun setupToolbarBackButtonPressed() {
        binding.moreMenuToolbar.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    /**
     * Passing a null name with POP_BACK_STACK_INCLUSIVE pops the whole child stack in one step,
     * returning to the menu. Only an empty child stack falls through to super.
     */
    override fun handleBackPress() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE,
            )
        } else {
            super.handleBackPress()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row so they use resources for the new configuration. The adapter is null
        // until a non-empty list has arrived.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Every member that reads binding depends on this assignment having run.
        binding = FragmentMoreMenuBinding.inflate(inflater, container, false)

        // Stopped in onResume, so the trace covers view creation up to the first resume.
        performanceViewModel.startMenuUiTrace()

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tab switches that show or hide the fragment do not resume it, so page-load analytics are
        // also reported here.
        if (!hidden) {
            moreMenuViewModel.reportMenuPageLoadAnalytics()
        }
    }

    override fun onResume() {
        super.onResume()

        moreMenuViewModel.reportMenuPageLoadAnalytics()
        setAccessibilityFocusToFirstItemInFragment()
        performanceViewModel.stopMenuUiTrace()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Built before the observers, because LiveData can deliver a current value as soon as
        // observation starts, and the handlers use this util.
        moreMenuFeatureNavigationUtil =
            moreMenuFeatureNavigationUtilFactory.create(
                this,
                R.id.menu_tab_child_fragment_container,
            )

        setupFragmentBackStackChanged()
        observeMainViewModel()
        setupToolbarBackButtonPressed()
    }

    /**
     * Keeps the returned fragment so the redirect observer can reuse it; the closed listener
     * clears the reference again.
     */
    fun openChildWebViewFragment(
        destination: String,
        title: String,
        resId: Int,
    ) {
        childWebView =
            startChildWebViewWithUrl(
                container = resId,
                url = destination,
                title = title,
                hideActionBar = false,
                childWebViewListener = childWebViewClosedListener,
            )
    }
}
