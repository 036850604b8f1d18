package com.eldalix.app.shop.presentation.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.featurehelper.nativecategorylanding.NativeCategoryLandingHelper
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.shop.data.repository.ShopAppConfigRepository
import com.eldalix.app.shop.databinding.FragmentShopBinding
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.components.MainShopScreenComponent
import com.eldalix.app.shop.presentation.navigation.ShopMegaMenuClickEventHandler
import com.eldalix.app.shop.presentation.navigation.ShopMegaMenuClickEventListener
import com.eldalix.app.shop.util.ORIENTATION
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Shop tab: the departments, featured services and sub-departments of
 * [MainShopScreenComponent], with the pill bar item the tab was opened for. Navigation out of the
 * tab (category landing pages, web pages, other tabs) goes through the hosting activity's
 * [ShopNavigationEventListener].
 */
@AndroidEntryPoint(Fragment::class)
class ShopFragment : Hilt_ShopFragment(), ShopMegaMenuClickEventListener {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var shopAppConfigRepository: ShopAppConfigRepository

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var pageEvents: PageEvents

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var nativeCategoryLandingHelper: NativeCategoryLandingHelper

    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    @Inject
    lateinit var localeUtil: LocaleUtil

    @Inject
    lateinit var shopMegaMenuClickEventHandler: ShopMegaMenuClickEventHandler

    @Inject
    lateinit var saveToListAnalyticsActionsFactory: SaveToListAnalyticsActionsFactory

    private val shopViewModelOwner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, ShopFragmentViewModelOwnerLambda(ShopFragmentOwnerLambda(this)))

    internal val viewModel: ShopViewModel by ViewModelLazy(
        ShopViewModel::class,
        ShopFragmentViewModelStoreLambda(shopViewModelOwner),
        ShopFragmentViewModelFactoryLambda(this, shopViewModelOwner),
        ShopFragmentCreationExtrasLambda(null, shopViewModelOwner),
    )

    private val subDepartmentViewModelOwner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, OwnerProducer(OwnerFragmentProvider(this)))

    internal val subDepartmentViewModel: SubDepartmentViewModel by ViewModelLazy(
        SubDepartmentViewModel::class,
        OwnerViewModelStoreProvider(subDepartmentViewModelOwner),
        OwnerViewModelFactoryProvider(this, subDepartmentViewModelOwner),
        OwnerCreationExtrasProvider(null, subDepartmentViewModelOwner),
    )

    private val saveToListViewModel: ProductSaveToListViewModel by ViewModelLazy(
        ProductSaveToListViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this),
        ActivityCreationExtrasProvider(null, this),
    )

    private val passkeyViewModel: PasskeyViewModel by ViewModelLazy(
        PasskeyViewModel::class,
        PasskeyActivityViewModelStoreProvider(this),
        PasskeyActivityViewModelFactoryProvider(this),
        PasskeyActivityCreationExtrasProvider(null, this),
    )

    /** The screen orientation the department grids are laid out for. */
    internal var orientation: ORIENTATION = ORIENTATION.PORTRAIT

    private var binding: FragmentShopBinding? = null
    private var clickEventJob: Job? = null
    private lateinit var searchActivityResultLauncher: ActivityResultLauncher<Intent>

    private val shopNavigationEventListener: ShopNavigationEventListener
        get() = requireActivity() as ShopNavigationEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                activity?.let { searchInterface.onSearchActivityResult(it, result.resultCode, result.data) }
            }
        val args = arguments
        viewModel.updateRegionAndLocation(
            args?.getString(ARG_REGION).orEmpty(),
            args?.getString(ARG_LUCIDWORKS_LOCATION).orEmpty(),
        )
        if (args?.getBoolean(ARG_HAS_SELECTED_ITEM) == true) {
            viewModel.setPillBarItemData(
                args.getString(ARG_TITLE).orEmpty(),
                args.getString(ARG_TARGET_URL).orEmpty(),
                true,
            )
        }
        shopAppConfigRepository.addObserver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val shopBinding = FragmentShopBinding.inflate(inflater, container, false)
        binding = shopBinding
        orientation = currentOrientation()
        shopBinding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        shopBinding.composeView.setContent {
            val isEditing by viewModel.toggleState.collectAsState(initial = false)
            MainShopScreenComponent(
                viewModel = viewModel,
                subDepartmentViewModel = subDepartmentViewModel,
                shopNavigationEventListener = shopNavigationEventListener,
                navigateBack = NavigateBackReference(this),
                searchActivityResultLauncher = searchActivityResultLauncher,
                navigateToClp = NavigateToClpReference(this),
                isClpVisible = IsClpVisibleReference(this),
                designToken = designToken,
                view = shopBinding.composeView,
                switchToWarehouseTab = { shopNavigationEventListener.onWarehouseTabSelected() },
                onCloseClick = null,
                onNavigateToProductDetailsPage = { url -> onLoadUrl(url) },
                onNavigateToPlp = { categoryId -> navigateToClp(categoryId, "", false) },
                isEditing = isEditing,
                saveToListViewModel = saveToListViewModel,
                saveToListAnalyticsActions = saveToListAnalyticsActionsFactory.create(),
                setBottomNavigationBarVisibility = { visible ->
                    shopNavigationEventListener.setBottomNavigationVisibility(visible)
                },
            )
        }
        return shopBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getFeatureServicesList()
        viewModel.getDepartmentList()
        viewModel.updateGrids(orientation)
        clickEventJob = shopMegaMenuClickEventHandler.handleClickEvents(
            viewModel,
            subDepartmentViewModel,
            crossLinkHelper,
            this,
            viewModel.onUiClickEventState,
            shopNavigationEventListener,
            saveToListViewModel,
            passkeyViewModel,
            activity,
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shopAppConfigRepository.doesRegionUpdatedOnRemoteConfig().collect(RegionUpdateCollector(this@ShopFragment))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = currentOrientation()
        viewModel.updateGrids(orientation)
    }

    override fun onDestroyView() {
        clickEventJob?.cancel()
        clickEventJob = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        shopAppConfigRepository.removeObserver()
        super.onDestroy()
    }

    private fun currentOrientation(): ORIENTATION {
        val configuration = resources.configuration
        val isTablet = configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return when {
            isTablet && isLandscape -> ORIENTATION.TABLET_LANDSCAPE
            isTablet -> ORIENTATION.TABLET_PORTRAIT
            isLandscape -> ORIENTATION.LANDSCAPE
            else -> ORIENTATION.PORTRAIT
        }
    }

    /**
     * Shows [fragment] over the shop screen, in the shop's own fragment container.
     */
    fun loadFragment(fragment: Fragment, showAnimations: Boolean) {
        val containerId = binding?.shopFragmentContainerView?.id ?: return
        val transaction = childFragmentManager.beginTransaction()
        if (showAnimations) {
            transaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out,
            )
        }
        transaction.add(containerId, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commitAllowingStateLoss()
    }

    /**
     * True while the shop shows its root page: no department opened and no fragment loaded over it.
     */
    fun isFirstPage(): Boolean =
        childFragmentManager.backStackEntryCount == 0 && viewModel.shopDataStore.departmentTree.isEmpty()

    /**
     * Back from the shop: closes a fragment loaded over the shop first, else leaves the tab.
     */
    fun navigateBack() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    fun isClpVisible(url: String): Boolean = viewModel.canNavigateToClp(url)

    fun navigateToClp(categoryId: String, title: String, isTopLevel: Boolean, animateContentTransition: Boolean = true) {
        subDepartmentViewModel.isClpVisible = true
        shopNavigationEventListener.onLoadCategoryLanding(
            categoryId = categoryId,
            title = title,
            isTopLevel = isTopLevel,
            animateContentTransition = animateContentTransition,
        )
    }

    override fun onNavigateToPlp(
        categoryId: String,
        isSearch: Boolean,
        searchQuery: String?,
        data: String?,
        sortKey: String?,
        showAll: Boolean,
        relevance: String?,
    ) {
        // The pill badge (OnPillBadgeClickEvent) hands its label as a search term: the search results
        // for it, as a category page's pill badge opens them.
        (requireActivity() as NativeSearchNavigationHelper)
            .loadProductListingFragment(categoryId, isSearch, false, false, null, null, null)
    }

    override fun onLaunchNewClpInstance(deeplinkId: String) {
        navigateToClp(deeplinkId, "", false)
    }

    override fun onLoadUrl(url: String, loadNewContainer: Boolean, decodeUrl: Boolean) {
        val target = if (decodeUrl) java.net.URLDecoder.decode(url, "utf-8") else url
        if (!shopNavigationEventListener.tryToNavigateToShoppingContext(target)) {
            shopNavigationEventListener.onHomeTabSelected(target, "")
        }
    }

    override fun onHandleRedirectState(url: String?, errorState: String, backStackName: String?, addReferralTrail: Boolean) {
        url?.takeIf { it.isNotEmpty() }?.let { onLoadUrl(it) }
    }

    companion object {
        private const val ARG_REGION = "region"
        private const val ARG_LUCIDWORKS_LOCATION = "lucidWorksLocation"
        private const val ARG_IDENTIFIER = "identifier"
        private const val ARG_TARGET_URL = "targetUrl"
        private const val ARG_TITLE = "title"
        private const val ARG_HAS_SELECTED_ITEM = "hasSelectedItem"
        private const val TABLET_MIN_WIDTH_DP = 600

        /**
         * A shop tab for the region and Lucidworks location; with [hasSelectedItem] it opens on the
         * pill bar item given by [identifier], [targetUrl] and [title].
         */
        @JvmStatic
        fun newInstance(
            region: String?,
            lucidWorksLocation: String?,
            identifier: String?,
            targetUrl: String?,
            title: String?,
            hasSelectedItem: Boolean,
        ): ShopFragment = ShopFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_REGION, region)
                putString(ARG_LUCIDWORKS_LOCATION, lucidWorksLocation)
                putString(ARG_IDENTIFIER, identifier)
                putString(ARG_TARGET_URL, targetUrl)
                putString(ARG_TITLE, title)
                putBoolean(ARG_HAS_SELECTED_ITEM, hasSelectedItem)
            }
        }
    }
}
