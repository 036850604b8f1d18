/*
 * Shows a native product detail page inside a fragment. newInstance packs product and location
 * strings into the arguments, and onViewCreated reads them back, builds a Compose navigation
 * header and hands the injected ProductDetailPageLandingHelper a set of callbacks into the host
 * activity before starting the product fetch. Cart count, warehouse selection and the "native PDP
 * open" flag live in activity-scoped view models, so other screens see them too. onBackClick
 * chooses how to pop the page based on the parent fragment. onResume/onPause and onHiddenChanged
 * keep the open flag, analytics and cart state in step as the page is shown or hidden.
 */
package com.eldalix.app.android.productdetaillanding

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentProductDetailLandingBinding
import com.eldalix.app.android.nativesearch.PlpFragment
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.main.MainWebViewViewModel
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper
import com.eldalix.app.android.ui.main.model.UiCart
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.SetOnLastTabSelectedPageEventListener
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.featurehelper.nativeproductdetaillanding.ProductDetailPageLandingHelper
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.ExplorerNavHeader
import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper
import com.eldalix.app.sdui.ImageShareSaveVariant
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.a11y.OnLastTabSelectFocus
import com.eldalix.app.ui.util.a11y.PageEventListenerTriggerSafeFocus
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ProductDetailPageLandingFragment : Hilt_ProductDetailPageLandingFragment(), OpenWarehouseAndZipcode {

    companion object {
        /**
         * Stores every value as a string argument. Nullable inputs are stored as null and come
         * back as "" through orEmpty in onViewCreated. No "title" entry is written here, so for
         * fragments built by this method the header's title lookup yields an empty string.
         */
        fun newInstance(
            productIdentifier: String,
            attributionToken: String?,
            experienceId: String?,
            entity: String?,
            region: String?,
            province: String?,
            myWarehouseAddress: String?
        ): ProductDetailPageLandingFragment {
            return ProductDetailPageLandingFragment().apply {
                arguments = Bundle().apply {
                    putString(PRODUCT_IDENTIFIER, productIdentifier)
                    putString(ATTRIBUTION_TOKEN, attributionToken)
                    putString(EXPERIENCE_ID, experienceId)
                    putString(ENTITY, entity)
                    putString(REGION, region)
                    putString(PROVINCE, province)
                    putString(MY_WAREHOUSE_ADDRESS, myWarehouseAddress)
                }
            }
        }

        /**
         * Used as the log tag when the bottom navigation lookup fails.
         */
        const val TAG = "ProductDetailPageLandingFragment"
        /**
         * These keys are shared between newInstance and onViewCreated. If one side is renamed and
         * the other is not, getString returns null and the value silently becomes "".
         */
        const val PRODUCT_IDENTIFIER = "PRODUCT_IDENTIFIER"
        const val ATTRIBUTION_TOKEN = "ATTRIBUTION_TOKEN"
        const val EXPERIENCE_ID = "EXPERIENCE_ID"
        const val ENTITY = "ENTITY"
        const val REGION = "REGION"
        const val PROVINCE = "PROVINCE"
        const val MY_WAREHOUSE_ADDRESS = "MY_WAREHOUSE_ADDRESS"
    }

    @Inject
    lateinit var pageEvents: PageEvents

    @Inject
    lateinit var productDetailPageLandingHelper: ProductDetailPageLandingHelper

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var searchInterface: SearchInterface

    /**
     * Assigned in onViewCreated by casting the host activity. The helper callbacks call it, so
     * they must not run before that assignment.
     */
    private lateinit var nativeSearchNavigationHelper: NativeSearchNavigationHelper
    /**
     * Only the header view model is scoped to this fragment. The rest are activity-scoped and
     * shared with other fragments, so changes such as setNativePDPOpen and setGlobalCartCount are
     * visible outside this page.
     */
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()
    private val productDetailPageLandingViewModel: ProductDetailPageLandingViewModel by activityViewModels()
    private lateinit var productDetailPageNavigationHelper: ProductDetailPageNavigationHelper
    private val warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by activityViewModels()
    private val warehouseIOHViewModel: WarehouseIOHViewModel by activityViewModels()
    private val mainWebViewViewModel: MainWebViewViewModel by activityViewModels()
    private val productAddToCartViewModel: ProductAddToCartViewModel by activityViewModels()
    private val bottomTabNavigationViewModel: BottomTabNavigationViewModel by activityViewModels()
    /**
     * Kept at fragment level and passed as the same MutableState object, so its value survives
     * header recompositions.
     */
    private val isSearchbarVisible: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Set in onViewCreated. myWarehouseAddress is assigned only inside arguments?.let, so
     * setupProductDetailLandingHelper requires non-null arguments or it throws on first read.
     */
    private lateinit var productIdentifier: String
    private lateinit var attributionToken: String
    private lateinit var experienceId: String
    private lateinit var entity: String
    private lateinit var myWarehouseAddress: String

    private lateinit var binding: FragmentProductDetailLandingBinding

    /**
     * Determines whether to show share icon based on A/B testing variant.
     */
    private fun enableShareIcon(abTestingData: PdpAbTestingInfo): Boolean {
        // Set of variants that enable share icon
        val variantsWithShare = setOf(ImageShareSaveVariant.VARIANT_1C, ImageShareSaveVariant.VARIANT_2C)
        // Example: VARIANT_1C or VARIANT_2C returns true and shows the share icon; any other
        // variant returns false.
        return abTestingData.imageShareSaveVariant in variantsWithShare
    }

    // Activity result launcher for search activity
    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // Handle result back from search activity
        searchInterface.onSearchActivityResult(requireActivity(), result.resultCode, result.data)
    }

    /**
     * Hosts the Compose header in the navHeader view. The lint suppression covers the
     * mutableStateOf calls made during composition: each recomposition builds fresh state objects
     * from current values. The header title prefers the view model's productTitle and falls back
     * to the passed title. For example, with title "" and productTitle "", the header is blank
     * until the helper calls setProductTitle("Widget"), which recomposes the header to "Widget".
     */
    @SuppressLint("UnrememberedMutableState")
    private fun setupHeader(
        title: String,
        initialState: ExplorerHeaderState = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK_AND_SHARE
    ) {
        binding.navHeader.setContent {
            // remember keeps one FocusRequester across recompositions, so the focus modifier stays
            // bound to the same requester.
            val requester = remember { FocusRequester() }
            val enableShareIcon = enableShareIcon(productDetailPageLandingViewModel.getConfigAbTestingData())
            // collectAsState subscribes to the title flow, and each new value triggers a
            // recomposition with the updated headerTitle.
            val productTitle by productDetailPageLandingViewModel.productTitle.collectAsState()

            CostcoTheme(designToken = designToken) {
                // The setFocusRequester callback runs the last-tab focus listener once
                // immediately. It then registers both that listener and a safe-focus trigger for
                // the page's Visible event via setUniqueListener, so focus is restored each time
                // the page becomes visible again.
                ExplorerNavHeader(
                    modifier = AccessibilityFocusHelper.getFocusModifier(this, requester),
                    state = mutableStateOf(initialState),
                    headerTitle = mutableStateOf(productTitle.ifEmpty { title }),
                    onBackClick = { onBackClick() },
                    onVoiceSearchClick = {},
                    onInboxClick = {},
                    isInboxVisible = mutableStateOf(false),
                    isSearchbarVisible = isSearchbarVisible,
                    showUnreadInboxIcon = mutableStateOf(false),
                    onPillItemClick = {},
                    pillBarItems = emptyList(),
                    appTutorialForPillBar = {},
                    searchString = mutableStateOf(title),
                    model = navHeaderViewModel,
                    searchActivityResultLauncher = searchActivityResultLauncher,
                    isNavVisible = false,
                    isShareVisible = enableShareIcon,
                    onShareClick = {
                        val sendIntent = Intent().apply {
                            // Sends the raw productIdentifier as plain text through a chooser with
                            // no title. If context is null, no chooser opens, but share analytics
                            // are still reported when extractProductId returns an id.
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, productIdentifier)
                            type = "text/plain"
                        }
                        context?.startActivity(Intent.createChooser(sendIntent, null))

                        // Report share analytics for the product ID extracted from the identifier
                        productDetailPageLandingViewModel.extractProductId(productIdentifier)?.let { productId ->
                            // Log analytics
                            ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportShareProductEvent(productId)
                        }
                    },
                    focusView = binding.warehouseSelectorContainer,
                    setFocusRequester = { safeFocus ->
                    // Register the SafeFocus with PageEvents to handle the focus when last tab is selected
                    val onLastTabSelectFocus = OnLastTabSelectFocus(safeFocus)
                    val setOnLastTabSelectedPageEventListener = SetOnLastTabSelectedPageEventListener(
                        bottomTabNavigationViewModel,
                        onLastTabSelectFocus
                    )
                    setOnLastTabSelectedPageEventListener()
                    pageEvents.setUniqueListener(
                        Page.ProductDetailPageFragment,
                        Page.Event.Visible,
                        setOnLastTabSelectedPageEventListener
                    )
                    // Trigger the safe focus when the page becomes visible
                    val pageEventListenerTriggerSafeFocus = PageEventListenerTriggerSafeFocus(safeFocus)
                    pageEvents.setUniqueListener(
                        Page.ProductDetailPageFragment,
                        Page.Event.Visible,
                        pageEventListenerTriggerSafeFocus
                    )
                },
                )
            }
        }
    }

    /**
     * Arguments are passed by position, so their order must match init's parameter list. This must
     * run after binding, both activity-cast helpers and myWarehouseAddress are set. The
     * add-to-cart callback forwards two fixed true flags plus the three warehouse purchase flags
     * from pdpData.
     */
    private fun setupProductDetailLandingHelper() {
        productDetailPageLandingHelper.init(
            this,
            binding.nativeProductDetailLandingPageContainer,
            { categoryId -> nativeSearchNavigationHelper.loadCategoryLandingFragment(categoryId) },
            { uniqueId, productNumber, itemQuantity, isProceedToCart, pdpData ->
                nativeSearchNavigationHelper.onAddOrUpdateToCart(
                    uniqueId,
                    productNumber,
                    itemQuantity,
                    isProceedToCart,
                    true,
                    true,
                    pdpData.isPDPWarehouseBuySTW,
                    pdpData.isPDPWarehouseBuyBOPIW,
                    pdpData.isPDPWarehouseBuyMDO
                )
            },
            { onBackClick() },
            { productDetailPageNavigationHelper.navigateToCart() },
            { visible ->
                val bottomNav: View? = try {
                    // requireActivity throws IllegalStateException when the fragment is detached.
                    // That exception, and any other lookup failure, is caught and logged, leaving
                    // bottomNav null so only the header is toggled.
                    requireActivity().findViewById<LinearLayout>(R.id.bottom_navs)
                } catch (e: Exception) {
                    Log.e(TAG, "Error finding bottom navigation view: ${e.message}")
                    null
                }

                // GONE rather than INVISIBLE, so the hidden header and bottom bar free their
                // layout space for the product content.
                if (visible) {
                    binding.navHeader.visibility = View.VISIBLE
                    bottomNav?.visibility = View.VISIBLE
                } else {
                    binding.navHeader.visibility = View.GONE
                    bottomNav?.visibility = View.GONE
                }
            },
            { onUpdatedStatus ->
                ChangeDeliveryZipCodeComponentPdp(warehouseSelectionViewModel,
                    {
                        // Matches the exact, case-sensitive strings "Success", "error" and
                        // "loading". Any other status is ignored and onUpdatedStatus is not
                        // called.
                        when(it){
                            "Success" ->{
                                onUpdatedStatus(ProductDetailPageLandingHelper.ChangeDeliveryZipcodeUiState.OnZipCodeUpdated)
                            }
                            "error" ->{
                                onUpdatedStatus(ProductDetailPageLandingHelper.ChangeDeliveryZipcodeUiState.OnZipcodeUpdationError)
                            }
                            "loading" -> {
                                onUpdatedStatus(ProductDetailPageLandingHelper.ChangeDeliveryZipcodeUiState.OnZipcodeUpdateClicked)
                            }
                        }
                    }
                )
            },
            { url ->
                // Handle warehouse navigation
                (requireActivity() as ShopNavigationEventListener).onHomeTabSelected(url.orEmpty(), "sameday")
            },
            { title -> productDetailPageLandingViewModel.setProductTitle(title) },
            searchActivityResultLauncher,
            myWarehouseAddress,
        ) { isVisible ->
            productDetailPageNavigationHelper.setBottomNavigationVisibility(isVisible)
        }
    }

    /**
     * Three routes: pop straight back to a PlpFragment parent, pop back to a MainWebViewFragment
     * parent after reporting its analytics, or otherwise let the helper consume the press before
     * popping. Every branch checks isAdded first, because parentFragmentManager throws when the
     * fragment is not attached.
     */
    fun onBackClick() {
        // Check if parent fragment is PlpFragment
        val parentFragment = this.parentFragment
        // With a PlpFragment parent, handleBackPress is never consulted, so helper-level back
        // handling is skipped on this path.
        if (parentFragment is PlpFragment) {
            if (isAdded) {
                // Add back navigation accessibility announcement
                FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(parentFragmentManager)
                // Navigate back to PlpFragment when PDP is opened from PlpFragment
                parentFragmentManager.popBackStackImmediate()
            }
            // The early returns keep the parent-specific branches from falling through into the
            // default pop, which would pop a second time.
            return
        }
        if (parentFragment is MainWebViewFragment) {
            // Homepage analytics are reported before the pop, while the parent still sees this
            // page on top.
            if (isAdded) {
                // If the parent is MainWebViewFragment, report the analytics event and pop back stack
                FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(parentFragmentManager)
                (this.parentFragment as MainWebViewFragment).reportHomepageAnalytics()
                parentFragmentManager.popBackStackImmediate()
            }
            return
        }
        // If handleBackPress returns true, the helper has handled the back step internally and the
        // fragment stays on screen.
        if (isAdded) {
            // Check if helper wants to handle back press first
            val handled = productDetailPageLandingHelper.handleBackPress()
            if (handled) {
                // Helper handled the back navigation, don't pop the fragment
                return
            }

            // normal behavior
            // If there are multiple fragments in the stack, ensure we report analytics
            // from the previous fragment that will become visible after popping
            if (parentFragmentManager.backStackEntryCount > 1) {
                // Relies on the fragments list order matching the stacking order. Example:
                // fragments [A (a PDP), this] with two back stack entries gives currentIndex 1, so
                // A reports its page-load analytics before it becomes visible. An index of 0 or -1
                // yields null and nothing is reported.
                val fragments = parentFragmentManager.fragments
                val currentIndex = fragments.indexOf(this)
                val previousFragment = if (currentIndex > 0) fragments[currentIndex - 1] else null

                if (previousFragment is ProductDetailPageLandingFragment) {
                    previousFragment.reportPDPLoadAnalytics()
                }
            }
            FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(parentFragmentManager)
            // popBackStackImmediate runs the transaction synchronously, so the previous fragment
            // is visible when this call returns.
            parentFragmentManager.popBackStackImmediate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attachment to the fragment manager. binding is lateinit and
        // assigned here, so every method that uses it needs the view to exist first.
        binding = FragmentProductDetailLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called on show/hide transactions, not on add or replace, and relies on onViewCreated having
     * set productIdentifier. When the page is shown again, it re-reports page-load analytics and
     * reconciles the cart count. Example: a web cart count of "3" against a stored 2 resets the
     * cart UI state and then stores 3. A non-numeric count such as "abc", or a null cart, becomes
     * 0.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Log analytics
            if (productDetailPageLandingViewModel.extractProductId(productIdentifier) != null) {
                productDetailPageLandingHelper.reportOnPageLoadEvent()
            }

            // The nullable cast means a null cart value gives a count of 0 instead of throwing.
            val uiCart = mainWebViewViewModel.cart.value as UiCart?
            val globalCartCount = uiCart?.cartCount?.toIntOrNull() ?: 0
            val updatedCartCount = productAddToCartViewModel.globalCartCount.value

            // A null stored count is treated as a mismatch, so the first reconciliation always
            // resets the cart UI state.
            if (updatedCartCount==null || globalCartCount != updatedCartCount) {
                productAddToCartViewModel.resetCartUiState()
            }
            // Update the global cart count in the ProductAddToCartViewModel
            productAddToCartViewModel.setGlobalCartCount(globalCartCount)
        }
    }

    /**
     * Clears the shared open flag whenever the page leaves the foreground, including when another
     * screen is pushed over it.
     */
    override fun onPause() {
        super.onPause()
        // Update PDP open state in view model
        productDetailPageLandingViewModel.setNativePDPOpen(false)
    }

    /**
     * Hides the main web fragment from accessibility services and marks this page's root as
     * important, so screen readers move to the native content.
     */
    override fun onResume() {
        super.onResume()
        FragmentAccessibilityHelper.hideMainWebFragment(activity)
        binding.root.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // Update PDP open state in view model
        productDetailPageLandingViewModel.setNativePDPOpen(true)
    }

    /**
     * Order matters here: arguments are read first, then both activity casts run, then the header
     * and helper are set up, and only then is the fetch started. The casts throw
     * ClassCastException if the host activity does not implement both navigation interfaces.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get product parameters from arguments
        productIdentifier = arguments?.getString(PRODUCT_IDENTIFIER).orEmpty()
        attributionToken = arguments?.getString(ATTRIBUTION_TOKEN).orEmpty()
        experienceId = arguments?.getString(EXPERIENCE_ID).orEmpty()
        entity = arguments?.getString(ENTITY).orEmpty()

        // Initialize helper
        nativeSearchNavigationHelper = requireActivity() as NativeSearchNavigationHelper
        // Cast activity to ProductDetailPageNavigationHelper
        productDetailPageNavigationHelper = requireActivity() as ProductDetailPageNavigationHelper

        // Retrieve arguments from the bundle
        arguments?.let { bundle ->
            myWarehouseAddress = bundle.getString(MY_WAREHOUSE_ADDRESS).orEmpty()
            val region = bundle.getString(REGION).orEmpty()
            val province = bundle.getString(PROVINCE).orEmpty()
            warehouseIOHViewModel.setRegionAndProvince(region, province)
        }

        // Setup header
        setupHeader(arguments?.getString("title").orEmpty())
        // Must precede fetchProductDetailLandingResult so the helper has its container and
        // callbacks before results arrive.
        setupProductDetailLandingHelper()

        // Fetch product details
        productDetailPageLandingHelper.fetchProductDetailLandingResult(
            id = productIdentifier)

        // Set the native content
        productDetailPageLandingHelper.setNativeContent {
        }

        // Set up GRS analytics
        productDetailPageLandingHelper.setGRSAnalytics(attributionToken, experienceId, entity)

        // Reset global cart state when fragment is created
        productAddToCartViewModel.setGlobalCartCount(0)
        // Each view creation starts with a count of 0 and a fresh UI state. Later onHiddenChanged
        // calls reconcile this with the web cart's real count.
        productAddToCartViewModel.resetCartUiState()
    }

    /**
     * Opens the warehouse selector through the shared view model, then sets
     * forceClickChangeWarehouse so observers of that flag act on the open sheet.
     */
    override fun openWarehouseChangeScreen() {
        openWarehouseBottomsheet()
        warehouseSelectionViewModel.forceClickChangeWarehouse.value = true
    }

    /**
     * Sets forceClickChangeDeliveryCode to 1 at once and to 2 after 500 ms. The delayed step runs
     * in lifecycleScope, so if the fragment is destroyed within that window, the value stays at 1.
     */
    override fun openZipcodeChangeScreen() {
        this.openWarehouseBottomsheet()
        warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 1
        lifecycleScope.launch {
            delay(500)
            warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 2
        }
    }

    /**
     * Both interface methods route through here, so selector opening is triggered in one place.
     */
    private fun openWarehouseBottomsheet(){
        warehouseSelectionViewModel.warehouseSelectorClick()
    }

    /**
     * Reports the PDP page load analytics event.
     */
    public fun reportPDPLoadAnalytics() {
        // Public so that onBackClick on a later page can call it on the previous page before it is
        // revealed. It sends the same event that onHiddenChanged sends.
        productDetailPageLandingHelper.reportOnPageLoadEvent()
    }
}
