package com.eldalix.app.android.ui.main

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.Surface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel
import com.eldalix.app.android.util.Constants
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@AndroidEntryPoint
class MainWebViewFragment : Hilt_MainWebViewFragment(), AccessibilityUpdatable,
    IMainWebViewPillAction, OpenWarehouseAndZipcode {

    /**
     * Registration happens at field initialisation because launchers must be registered before the
     * fragment is started. The result is ignored.
     */
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    lateinit var binding: FragmentMainWebviewBinding

    var isNativeHomeFlagOn: Boolean = false

    private var isNewBottomNavigationFlagOn = false
    private lateinit var bottomNav: LinearLayout
    private var isIANavHeaderFeatureEnabled: Boolean = false

    private var webViewCallback: WebViewCallback? = null
    private var pillBarNavigationEventListener: PillBarNavigationEventListener? = null
    private var searchString: MutableState<String> = mutableStateOf("")

    private val shopViewModel by hiltNavGraphShareViewModels<ShopViewModel>(R.id.main_nav_graph)

    private val savingsOfferViewModel by hiltNavGraphShareViewModels<SavingsOfferViewModel>(R.id.main_nav_graph)
    private val warehouseSelectionViewModel by hiltNavGraphShareViewModels<WarehouseDeliveryCodeSelectionViewModel>(
        R.id.main_nav_graph
    )
    val syncContentViewModel by hiltNavGraphShareViewModels<SyncContentViewModel>(R.id.main_nav_graph)
    private val saveToListViewModel by hiltNavGraphShareViewModels<ProductSaveToListViewModel>(R.id.main_nav_graph)
    private lateinit var quickActionViewModel: QuickActionViewModel
    private lateinit var categoryLandingNavigation: CategoryLandingNavigation
    private var pillBarItemTitle: String = ""

    private fun getUnableToAddToCartErrorMessage(isCategoryLandingPage: Boolean): String =
        when (isCategoryLandingPage) {
            true -> "Unable to Add To Cart on CLP"
            else -> "Unable to Add To Cart on PLP"
        }


    private fun getUnableToUpdateCartErrorMessage(isCategoryLandingPage: Boolean): String =
        when (isCategoryLandingPage) {
            true -> "Unable to Update Cart on CLP"
            else -> "Unable to Update Cart on PLP"
        }

    private fun getUpdateCartErrorMessage(isCategoryLandingPage: Boolean): String =
        when (isCategoryLandingPage) {
            true -> "Update Cart Error on CLP"
            else -> "Update Cart Error on PLP"
        }

    private fun getViewsForAppTutorial() {
        // These tags become the keys passed to storeCoordinates, so they must be set before the
        // coordinate calls below.
        binding.inboxButton.tag = "notification"
        binding.savingsButton.tag = "savings"
        invalidateViewsForCoordinates(binding.inboxButton)
        invalidateViewsForCoordinates(binding.savingsButton)
    }

    private fun handleBackPressCallback(fragment: MainWebViewFragment) {
        // Back press restores the home content that matches the native home flag.
        fragment.switchHomePageContent(fragment.isNativeHomeFlagOn)
    }

    private fun hasValidMemberShip(): Boolean {
        // requireContext throws if the fragment is not attached.
        return cookieUtil.hasValidMembership(requireContext())
    }

    private fun hideHeaderButtons() {
        binding.savingsButton.visibility = GONE
        binding.inboxLayout.visibility = GONE
        binding.buttonAccount.visibility = GONE
        binding.cartLayout.visibility = GONE
    }

    private fun showHeaderIfAvailableCallback(fragment: MainWebViewFragment) {
        // The header stays hidden while the offline image is displayed.
        if (!fragment.offlineImageDisplayed()) {
            fragment.binding.pillToolbar.visibility = VISIBLE
            fragment.binding.pageTitleTv.visibility = VISIBLE
            fragment.showHeaderButtons()
            fragment.binding.webViewToolbar.nativeToolbar.visibility = VISIBLE
            fragment.binding.webViewToolbar.toolbarTitleView.visibility = GONE
        }
    }

    private fun hideHeaderIfAvailableCallback(view: WebView, fragment: MainWebViewFragment) {
        // This script is run in the page before the native header is hidden.
        view.loadUrl(Constants.JS_HIDE_SMARTBANNER)
        fragment.binding.pillToolbar.visibility = GONE
        fragment.binding.pageTitleTv.visibility = GONE
        fragment.hideHeaderButtons()
        fragment.binding.webViewToolbar.nativeToolbar.visibility = GONE
        fragment.binding.webViewToolbar.toolbarTitleView.visibility = VISIBLE
    }

    private fun hideInboxBadge() {
        binding.inboxCount.visibility = GONE
    }

    private fun hideNativeSearchContent() {
        binding.nativeSearchContainer.visibility = GONE
        binding.warehouseSelectorComposable.visibility = VISIBLE
        // Clearing the query means the next launchSearchActivity starts with an empty search.
        searchString.value = ""
    }

    /**
     * Nothing is hidden when both the new header and the new bottom navigation are enabled.
     */
    private fun hideUiElements() {
        if (isIANavHeaderFeatureEnabled && isNewBottomNavigationFlagOn) return
        val cvPillToolBarHeight: Int = binding.cvPillToolbar.height
        val quickActionBarHeight: Int = binding.quickActionBar.height
        val toolBarContainerHeight: Int = binding.toolbarContainer.height
        // Each top bar moves up by the sum of all three heights, so every bar clears the top even
        // when stacked. Example: 56 + 48 + 64 = 168, so each moves by -168. Heights are read now
        // and are 0 if the views have not been laid out.
        val totalHeight = cvPillToolBarHeight + quickActionBarHeight + toolBarContainerHeight

        val objectAnimator =
            ObjectAnimator.ofFloat(bottomNav, "translationY", bottomNav.height.toFloat())
        objectAnimator.start()

        val toolbarObjectAnimator = ObjectAnimator.ofFloat(
            binding.toolbarContainer, "translationY",
            -(totalHeight.toFloat())
        )
        toolbarObjectAnimator.start()

        val cvPillToolbarObjectAnimator = ObjectAnimator.ofFloat(
            binding.cvPillToolbar, "translationY",
            -(totalHeight.toFloat())
        )
        cvPillToolbarObjectAnimator.start()

        val quickActionBarObjectAnimator = ObjectAnimator.ofFloat(
            binding.quickActionBar, "translationY",
            -(totalHeight.toFloat())
        )
        quickActionBarObjectAnimator.start()

        bottomNav.visibility = GONE
        binding.cvPillToolbar.visibility = GONE
        quickActionViewModel.setHidden(true)
        binding.toolbarContainer.visibility = GONE
    }

    private fun invalidateViewsForCoordinates(view: View?) {
        view?.let { coordinatesView ->
            val rootLocation = IntArray(2)
            val viewLocation = IntArray(2)
            var isLandscape = false
            val context = activity
            // Rotation is only read while an activity is attached; otherwise isLandscape stays
            // false.
            if (context != null && isAdded) {
                val display = context.display
                isLandscape = display?.rotation == Surface.ROTATION_270
            }
            // The read is posted so the window locations are taken when the posted task runs
            // rather than in the middle of this call. The rotation above is read now, while the
            // fragment is still checked as added.
            coordinatesView.post {
                invalidateViewsForCoordinatesCallback(
                    coordinatesView,
                    rootLocation,
                    viewLocation,
                    this,
                    isLandscape
                )
            }
        }
    }

    /**
     * Stored coordinates are relative to the content root vertically. Horizontally the root offset
     * is removed only when the system reports landscape and the display rotation was 270;
     * otherwise the raw window x is kept. Example: view at (300, 200), content root at (120, 80)
     * gives (180, 120) in the 270 case, else (300, 120).
     */
    private fun invalidateViewsForCoordinatesCallback(
        coordinatesView: View,
        rootLocation: IntArray,
        viewLocation: IntArray,
        fragment: MainWebViewFragment,
        isLandscape: Boolean
    ) {
        val rootView = coordinatesView.rootView
        if (rootView != null) {
            val decorView = rootView.findViewById<View?>(android.R.id.content)
            if (decorView != null) {
                decorView.getLocationInWindow(rootLocation)
                coordinatesView.getLocationInWindow(viewLocation)
                if (fragment.systemUtil.isLandscapeMode() && isLandscape) {
                    // The tag is cast to String, so the view must be tagged before this runs; an
                    // untagged view makes the cast throw.
                    fragment.appTutorialViewModel.storeCoordinates(
                        coordinatesView.tag as String,
                        viewLocation[0].toFloat() - rootLocation[0],
                        viewLocation[1].toFloat() - rootLocation[1],
                        coordinatesView.width,
                        coordinatesView.height
                    )
                    return
                }
                fragment.appTutorialViewModel.storeCoordinates(
                    coordinatesView.tag as String,
                    viewLocation[0].toFloat(),
                    viewLocation[1].toFloat() - rootLocation[1],
                    coordinatesView.width,
                    coordinatesView.height
                )
            }
        }
    }

    private fun isHomeUrl(url: String): Boolean =
        if (isNativeHomeFlagOn) url.replace("/?", "?") == webViewUtil.getHomeUrl(
                requireContext()
            )
        else url.replace("/?", "?") != webViewUtil.getHomeUrl(
                requireContext())

    /**
     * Throws if the host is not a MainActivity or the fragment is detached.
     */
    private fun isSearchedFromShop(): Boolean = (activity as MainActivity).previousTab.equals("Shop")

    private fun launchInboxCallback(fragment: MainWebViewFragment, view: View) {
        fragment.webViewCallback?.launchInbox()
    }

    private fun launchSavingsCallback(fragment: MainWebViewFragment, view: View) {
        fragment.webViewCallback?.launchSavings()
    }

    private fun launchSearchActivity() {
        launchUtil.launchSearchActivity(
            requireActivity(),
            searchString.value,
            (bottomTabNavigationViewModel.selectedTab.value)?.navigationItem?.title ?: "",
            searchActivityResultLauncher
        )
    }

    private fun launchDepartmentCallback(fragment: MainWebViewFragment, view: View) {
        fragment.webViewCallback?.launchDeptList()
    }

    private fun loadFsaComposeViewCallback(state: MutableStateFlow<Boolean>) {
        state.update { false }
    }

    private fun loadPlpFragment(
        searchQuery: String = "",
        fromDepartment: Boolean = true,
        fromCategory: Boolean = true,
        showPlpTitle: Boolean = false,
        searchChannel: String? = null,
        deptName: String? = null,
        catName: String? = null,
        isSearch: Boolean = false,
        isFromDeepLink: Boolean = false,
        categoryIndexMap: MutableMap<String, String>? = null
    ) {
        categoryLandingNavigation.loadProductListingFragment(
            searchQuery,
            fromDepartment,
            fromCategory,
            showPlpTitle,
            searchChannel,
            deptName,
            catName,
            null,
            isSearch,
            categoryIndexMap = categoryIndexMap,
            isFromDeepLink = isFromDeepLink
        )
    }

    private fun navigateNonCrossLinkItem(navItem: PillBarItem) {
        // The title is recorded even when no listener is set, in which case nothing is dispatched.
        pillBarItemTitle = navItem.title
        pillBarNavigationEventListener?.handlePillBarNavigation(navItem)
    }

}
