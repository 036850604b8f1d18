package com.eldalix.app.android.ui.main

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.di.feature.NativeHomeHelperAssistedFactory
import com.eldalix.app.android.nativehome.NativeHomeHelper
import com.eldalix.app.android.ui.menu.pillbar.PillBarItem
import com.eldalix.app.android.ui.menu.pillbar.PillBarViewModel
import com.eldalix.app.android.util.StringExt
import com.eldalix.app.apptutorial.util.AppTutorialUtil
import com.eldalix.app.bottomtabnavigation.presentation.ui.SetOnLastTabSelectedPageEventListener
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainWebViewFragment :
    Hilt_MainWebViewFragment(),
    AccessibilityUpdatable,
    IMainWebViewPillAction,
    OpenWarehouseAndZipcode {
    companion object {
        @JvmStatic
        fun newInstance() = MainWebViewFragment()

        @JvmStatic
        fun newInstance(
            url: String?,
            accessibilityMode: Int,
        ) = MainWebViewFragment().apply {
            arguments =
                Bundle().apply {
                    // Argument keys must match the ones the fragment reads back.
                    putString("arg_url", url)
                    putInt("KEY_ACCESSIBILITY_MODE", accessibilityMode)
                }
        }
    }

    lateinit var binding: FragmentMainWebviewBinding

    private var nativeHomeHelper: NativeHomeHelper? = null

    @Inject
    lateinit var nativeHomeHelperAssistedFactory: NativeHomeHelperAssistedFactory

    private lateinit var pillBarViewModel: PillBarViewModel
    private var isNewBottomNavigationFlagOn = false
    private var isPillbarSetUp = false
    private val isSearchbarVisible: MutableState<Boolean> = mutableStateOf(true)
    private lateinit var categoryLandingNavigation: CategoryLandingNavigation
    private var pillBarList: List<PillBarItem> = emptyList()

    // Stores the pill bar bounds for the app tutorial, relative to the status bar
    // and, when rotated, to the navigation bar.
    private fun storePillBarCoordinates(coordinates: LayoutCoordinates) {
        // positionInWindow needs an attached layout, so detached callbacks store nothing.
        if (coordinates.isAttached) {
            // The x offset subtracts the navigation bar only when rotated. For example, a window
            // position of (150, 300) with a 120 px bar and an 80 px status bar is stored as (30,
            // 220).
            appTutorialViewModel.storeCoordinates(
                "pillBar",
                coordinates.positionInWindow().x -
                    (if (appTutorialViewModel.isRotationFlag.value == true) AppTutorialUtil.getNavigationBarHeight() else 0),
                coordinates.positionInWindow().y - AppTutorialUtil.getStatusBarHeight(),
                coordinates.size.width,
                coordinates.size.height,
            )
        }
    }

    private fun onWarehouseHeaderClick() {
        openWarehouseDetail(emptyMap())
    }

    private fun onNativePdpSelected(url: String) {
        categoryLandingNavigation.loadNativePdpFragment(url, false, null, null, null)
    }

    private fun onSearchSubmitted(searchKey: String) {
        // Blank queries such as "   " do not open the product list.
        if (searchKey.isNotEmpty() && !searchKey.isBlank()) {
            loadPlpFragment(searchKey)
        }
    }

    @Composable
    private fun ResetNativeHomeOnLastTab(
        mainWebViewFragment: MainWebViewFragment,
        focusTarget: SafeFocus,
    ) {
        val scope = rememberCoroutineScope()
        val listener =
            SetOnLastTabSelectedPageEventListener(
                bottomTabNavigationViewModel = bottomTabNavigationViewModel,
                onLastTabSelected =
                    NativeHomeResetOnLastTabSelect(
                        scope = scope,
                        scrollState = nativeHomeViewModel.scrollState,
                        focusTarget = focusTarget,
                    ),
            )
        // The listener runs once during composition and again on each NativeHomePage load.
        listener()
        mainWebViewFragment.pageEvents.setUniqueListener(
            page = Page.NativeHomePage,
            event = Page.Event.PageLoad,
            pageEventListener = listener,
        )
    }

    @Composable
    private fun WarehouseSelectorTheme(mainWebViewFragment: MainWebViewFragment) {
        CostcoTheme(mainWebViewFragment.designToken) {
            val regionInfo = mainViewModel.getRegionInfo()
            warehouseSelectionViewModel.refreshData(regionInfo.first, regionInfo.second)
            // Keyed on the fragment so the same handler and click lambda survive recomposition.
            val keyHandler = remember(mainWebViewFragment) { WarehouseKeyHandler(mainWebViewFragment) }

            val whSelectorModifier =
                Modifier.onPreviewKeyEvent(keyHandler)

            val onWarehouseSelectorClick: () -> Unit =
                remember(mainWebViewFragment) { { warehouseSelectionViewModel.warehouseSelectorClick() } }

            WarehouseAndDeliveryCodeSelectorComponent(
                modifier = whSelectorModifier,
                onWarehouseSelectorClick = onWarehouseSelectorClick,
            )
        }
    }

    private fun setupNativeHelper() {
        // The helper is created once; later calls keep the first instance and the binding it
        // captured.
        if (nativeHomeHelper == null) {
            nativeHomeHelper =
                nativeHomeHelperAssistedFactory.create(
                    mainWebviewFragment = this@MainWebViewFragment,
                    binding = binding,
                    cookieUtil = this.cookieUtil,
                    onNavigateClp = { url, isSavingsEvent, analyticsData ->
                        navigateToClp(url, isSavingsEvent, analyticsData)
                    },
                    onManyNavigateClp = { storegroupIds ->
                        val saleStartDate = savingsOfferViewModel.offerStartDate.value ?: ""
                        val saleEndDate = savingsOfferViewModel.offerEndDate.value ?: ""

                        if (storegroupIds.isNotEmpty()) {
                            (requireActivity() as? SelectFragmentFromSavingsListener)
                                ?.setSavingsOfferValues(storegroupIds, "$saleStartDate-$saleEndDate")
                            // Navigation still happens when the activity does not implement
                            // SelectFragmentFromSavingsListener; the offer values are then not
                            // set.
                            savingsOfferViewModel.navigateToWarehouseSavings(
                                source = "Explore",
                                entryFromNativeHomeException = false
                            )
                        }
                    },
                    onShowUiComponents = { shouldShow ->
                        val visibility = if (shouldShow) View.VISIBLE else View.GONE
                        with(binding) {
                            // GONE rather than INVISIBLE collapses the header and selector space,
                            // and all these parts are shown or hidden together.
                            navHeader.visibility = visibility
                            warehouseSelectorComposable.visibility = visibility
                        }
                        this@MainWebViewFragment.isSearchbarVisible.value = shouldShow

                        val activity = requireActivity()
                        if (activity is MainActivity) {
                            // Only MainActivity gets the bottom navigation toggle; other hosts
                            // keep theirs as is.
                            activity.setBottomNavigationVisibility(shouldShow)
                        }
                    },
                    onHideSearchBar = { shouldHide ->
                        this.isSearchbarVisible.value = shouldHide
                    }
                )
        }
    }

    private fun setupPageTitle() {
        val bottomNavigationView =
            requireActivity()
                .findViewById<BottomNavigationView>(R.id.bottom_navigation)

        val title =
            if (isNewBottomNavigationFlagOn) {
                bottomTabNavigationViewModel.selectedTab.value?.navigationItem?.title.toString()
            } else {
                // Looks up the title of the selected menu item; an unknown id gives a null title.
                bottomNavigationView.selectedItemId
                    .let {
                        bottomNavigationView.menu?.findItem(it)?.title
                    }
            }

        binding.pageTitleTv.text = title
        // The title is put into the format string so screen readers announce it with its
        // surrounding description.
        binding.pageTitleTv.contentDescription =
            getString(
                R.string.SearchView_TitleDescription,
                title,
            )
        binding.pageTitleTv.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    private fun setupPillBar() {
        // The flag keeps the observer and tab listener from being registered twice; a second
        // registration would navigate twice on each tap.
        if (!isPillbarSetUp) {
            binding.pillTabBar.isSmoothScrollingEnabled = true
            isPillbarSetUp = true
            this.pillBarViewModel.pillBarList.observe(viewLifecycleOwner) { pills ->
                handlePillBarList(this@MainWebViewFragment, pills)
            }
            binding.pillTabBar.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        scrollToPillBarSelectedTab()
                        // The tab position indexes pillBarList, so tabs must be built in the same
                        // order as that list; a position past its end throws.
                        val pillBarUrl = pillBarList[tab.position]
                        // Pills without a URL are still selectable but neither navigate nor report
                        // analytics.
                        if (!StringExt.isNullOrEmpty(pillBarUrl.url)) {
                            pillBarViewModel.reportPillBarHorizontalScrollAnalytics(pillBarUrl.name)
                            navigateToUrl(pillBarUrl.url)
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                        scrollToPillBarSelectedTab()
                        // Reselecting the current pill repeats the navigation and analytics, so
                        // tapping the active pill reloads its URL.
                        val pillBarUrl = pillBarList[tab.position]
                        if (!StringExt.isNullOrEmpty(pillBarUrl.url)) {
                            pillBarViewModel.reportPillBarHorizontalScrollAnalytics(pillBarUrl.name)
                            navigateToUrl(pillBarUrl.url)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }
                },
            )
        }
    }

}
