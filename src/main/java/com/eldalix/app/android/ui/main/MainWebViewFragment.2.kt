package com.eldalix.app.android.ui.main

import android.app.Activity.RESULT_OK
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.eldalix.app.android.R
import com.eldalix.app.android.categorylanding.CategoryLandingFragment
import com.eldalix.app.android.nativecategorylanding.ClpFragment
import com.eldalix.app.android.nativesearch.PlpFragment
import com.eldalix.app.android.productlisting.ProductListingFragment
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.main.model.CartItemSuccess
import com.eldalix.app.android.ui.menu.pillbar.PillBarItem
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.bottomtabnavigation.data.model.BottomTabNavigationItem
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.topbar.pillbar.presentation.ui.PillBarViewModel
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@AndroidEntryPoint
class MainWebViewFragment : Hilt_MainWebViewFragment(), AccessibilityUpdatable, IMainWebViewPillAction, OpenWarehouseAndZipcode {

    private val navHeaderPillBarViewModel by viewModels<PillBarViewModel>()
    /**
     * Activity-scoped view models are shared with other fragments of the same activity. The
     * viewModels() ones are cleared with this fragment.
     */
    private val shopViewModel: ShopViewModel by activityViewModels()
    private val cookiesViewModel: CookieOrderViewModel by activityViewModels()

    private var bottomNav: LinearLayout? = null

    private val hideHeaderFooterViewModel: HideHeaderFooterViewModel by viewModels()

    private val inboxViewModel by viewModels<InboxViewModel>()

    private val navHeaderViewModel by viewModels<NavHeaderViewModel>()

    private val savingsOfferViewModel by viewModels<SavingsOfferViewModel>()

    private val connectivityViewModel by viewModels<ConnectivityViewModel>()

    private val bottomTabNavigationViewModel by activityViewModels<BottomTabNavigationViewModel>()

    var isNewBottomNavigationFlagOn = false

    private val warehouseSelectionViewModel by activityViewModels<WarehouseDeliveryCodeSelectionViewModel>()

    private val syncContentViewModel: SyncContentViewModel by activityViewModels()

    private val deeplinkHandlingViewModel: DeeplinkHandlingViewModel by activityViewModels()

    private val nativeHomeViewModel: NativeHomeViewModel by viewModels()

    private val passkeyViewModel: PasskeyViewModel by viewModels()

    private val saveToListViewModel: ProductSaveToListViewModel by viewModels()

    private val nativeSearchViewModel: NativeSearchViewModel by viewModels()

    /***********************************************************************************
     * PILLBAR MENU *
     ***********************************************************************************/
    private var pillBarList: List<PillBarItem> = emptyList()

    val appTutorialViewModel: AppTutorialViewModel by activityViewModels()

    val isInboxVisible = mutableStateOf(true)

    private val isSearchbarVisible = mutableStateOf(true)

    val headerState = mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER)

    private var headerTitle = mutableStateOf("")

    private var searchString = mutableStateOf("")

    private var lastClickTime = mutableStateOf(0L)

    private val debounceInterval = 1000L

    private var pillBarItemTitle: String = ""

    private fun addBackStackChangedListener() {
        childFragmentManager.addOnBackStackChangedListener {
            // The listener stays registered on childFragmentManager, so it can still fire after
            // this fragment is detached; that case does nothing.
            if (isAdded) {
                if (childFragmentManager.fragments.isNotEmpty()) {
                    // The last child is the one now on top after a push or pop, so its page-load
                    // analytics fire again each time it is shown. Other fragment types are
                    // ignored.
                    when (val fragment = childFragmentManager.fragments.last()) {
                        is PlpFragment -> fragment.triggerPageLoadEvent()
                        is ClpFragment -> fragment.triggerPageLoadEvent()
                        is ProductListingFragment -> fragment.reportPageLoadAnalytics()
                        is CategoryLandingFragment -> fragment.reportPageLoadAnalytics()
                    }
                } else {
                    // With no child fragments left, this fragment's own toolbar gets focus back.
                    updateFocusForToolbar()
                }
            }
        }
    }

    // Cart items keyed by "itemId-partNumber"
    private val _cartItems = mutableMapOf<String, CartItemSuccess>()

    private fun addOrUpdateToCart(
        view: WebView,
        itemId: String,
        partNumber: String,
        quantity: Int,
        notifyUser: Boolean = true,
        showLoader: Boolean = true,
        isBundle: Boolean = false,
        isPreorder: Boolean = false,
        isGiftCard: Boolean = false,
        isUpdate: Boolean = false,
        isSubscription: Boolean = false,
        isInStore: Boolean = false,
        isRefresh: Boolean = false,
    ): Flow<CartUiState> {
        // The flow starts in Loading for this item and is handed to the execute call, which posts
        // later states into it; callers collect the returned flow.
        val flow = MutableStateFlow<CartUiState>(CartUiState.Loading(itemId, partNumber, quantity))
        if (isUpdate) {
            // Updates reuse the orderId and orderItemId from the last successful add, looked up by
            // the "itemId-partNumber" key, e.g. item "100" with part "A1" is stored under
            // "100-A1".
            val updateItem = _cartItems[itemId + "-" + partNumber]
            if (_cartItems.containsKey(itemId + "-" + partNumber)) {
                // Use Cart Item ID or Order ID from last successful add-to-cart call.
                logger.debug(
                    "MainWebViewFragment",
                    "cartAction-> updateCart last Saved Response: $updateItem"
                )
                // Both ids are needed for the update call. With no stored entry or a null id,
                // nothing is sent and the returned flow stays in Loading.
                if (updateItem != null && updateItem.orderItemId != null && updateItem.orderId != null) {
                    executeUpdateToCartJavaFunction(
                        view,
                        updateItem.orderId,
                        updateItem.orderItemId,
                        itemId,
                        partNumber,
                        quantity,
                        notifyUser,
                        showLoader,
                        isBundle,
                        updateItem,
                        isPreorder,
                        flow,
                        isGiftCard,
                        isSubscription,
                        isInStore,
                        isRefresh,
                    )
                }
            }
        } else {
            executeAddToCartJavaFunction(
                view,
                itemId,
                partNumber,
                quantity,
                notifyUser,
                showLoader,
                isBundle,
                isPreorder,
                isGiftCard,
                flow,
                isSubscription,
                isInStore,
                isRefresh,
            )
        }
        return flow
    }

    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val searchParams = result.data?.getStringExtra(SEARCH_QUERY_PARAM)
            val params = searchParams?.split("&")?.toTypedArray()

            // With no result data or an empty query, focus goes back to the toolbar.
            if (!params.isNullOrEmpty()) {
                // The search term is the second "&"-separated segment of the returned extra, e.g.
                // "x&shoes" yields "shoes".
                val searchTerm: String = params[1]
                executeSearchWebJavaFunction(requireView(), searchTerm)
            } else {
                updateFocusForToolbar()
            }
        }
    }

    private val mLaunchDepartmentFragment =
        View.OnClickListener {
            // Builds with bottom tabs select the tab through the view model instead of launching
            // the screen directly. The Savings and Inbox listeners below follow the same rule.
            if (BuildConfigContait.showBottomTabs) {
                getBottomTabNavigationViewModel().onTabSelected(
                    BottomTabNavigationItem.Menu,
                )
            } else {
                launchDepartments()
            }
        }
    private val launchSavingsFragment =
        View.OnClickListener {
            if (BuildConfigContait.showBottomTabs) {
                getBottomTabNavigationViewModel().onTabSelected(
                    BottomTabNavigationItem.Savings,
                )
            } else {
                launchSavings()
            }
        }
    private val launchInboxFragment =
        View.OnClickListener {
            if (BuildConfigContait.showBottomTabs) {
                getBottomTabNavigationViewModel().onTabSelected(
                    BottomTabNavigationItem.Inbox,
                )
            } else {
                launchInboxTab()
            }
        }

    private fun bottomNav(): String {
        val nav = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The flag picks the title source, either the view model's selected tab or the legacy
        // BottomNavigationView. It defaults to false, which means the legacy view.
        return if (isNewBottomNavigationFlagOn) {
            // toString on a null title yields the text "null", so a missing selection never throws
            // here.
            getBottomTabNavigationViewModel().selectedTab.value?.navigationItem?.title.toString()
        } else {
            // This needs the activity layout to contain R.id.bottom_navigation with an item
            // matching the selected id.
            nav.menu.findItem(nav.selectedItemId).title.toString()
        }
    }
}
