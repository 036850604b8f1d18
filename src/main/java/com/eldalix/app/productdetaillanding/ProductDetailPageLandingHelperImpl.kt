/*
 * Builds and drives the native product detail page inside a fragment's ComposeView. init must run
 * first: it stores the host callbacks, gets the fragment-scoped view models and one
 * activity-scoped view model, registers the page analytics and builds the click handler that later
 * reads those analytics. setNativeContent then observes the page view model's UI state and shows a
 * shimmer, the ready page or a web redirect, while fetchProductDetailLandingResult starts the
 * fetch that moves that state. In the ready state the server-driven scaffold is flattened into one
 * component list, derived values are pushed into the view models and click handler, and a nested
 * NavHost hosts the sub-screens; its controller is kept in navHostController so handleBackPress
 * can pop them. Page components and sheets report clicks through the shared onUiClickEventState
 * flow.
 */
package com.eldalix.app.productdetaillanding

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.featurehelper.nativeproductdetaillanding.ProductDetailPageLandingHelper
import com.eldalix.app.featurehelper.nativeproductdetaillanding.ProductDetailPageLandingHelper.ChangeDeliveryZipcodeUiState
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.productdetaillanding.analytics.ProductDetailPageAnalyticsImpl
import com.eldalix.app.productdetaillanding.domain.usecase.PdpUiState
import com.eldalix.app.productdetaillanding.presentation.destination.NearbyWarehouseDestination
import com.eldalix.app.productdetaillanding.presentation.destination.PDFViewerDestination
import com.eldalix.app.productdetaillanding.presentation.destination.ProductDetailLandingDestination
import com.eldalix.app.productdetaillanding.presentation.destination.ProductImageGalleryLightBoxComponentDestination
import com.eldalix.app.productdetaillanding.presentation.ui.ChangeDeliveryZipCodeComponentPdp
import com.eldalix.app.productdetaillanding.presentation.ui.PDFViewer
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.ProductDetailClickEventHandlerImpl
import com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.factory.ProductDetailClickEventHandlerFactory
import com.eldalix.app.productdetaillanding.presentation.ui.productDetailLandingUi.ProductDetailShimmerLoadingComponent
import com.eldalix.app.productdetaillanding.presentation.ui.productDetailLandingUi.ProductDetailLandingPageComponent
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet.ProductDetailPageBottomDrawerSheet
import com.eldalix.app.productdetaillanding.presentation.ui.warehouse.CheckNearByWarehouse
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel
import com.eldalix.app.productdetaillanding.util.WarehouseIOHUtil
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.Translations.PDPStringsUtil
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.ProductFulfilmentComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.SelectedChildDetails
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.InfoDetailsComponent
import com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel.ProductFulfillmentCardComponentViewModel
import com.eldalix.app.sdui.presentation.component.productCard.producthero.ProductImageGalleryLightBoxComponent
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductCreateListComponent
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListComponent
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import com.eldalix.app.sdui.util.ExternalSiteWarningDialogHandler
import com.eldalix.app.sdui.util.ProductSaveToListComposeUtil
import com.eldalix.app.sdui.util.isCostcoDomain
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProductDetailPageLandingHelperImpl @Inject constructor()  : ProductDetailPageLandingHelper {

    /**
     * Owner of the fragment-scoped view models; also the source of the activity and context taken
     * in init.
     */
    internal lateinit var fragment: Fragment
    /**
     * Stays null when requireContext fails in init; whatever it holds at that moment is passed to
     * the click handler factory.
     */
    private var context: Context? = null
    @Inject
    lateinit var warehouseConfigHandler: WarehouseConfigHandler
    /**
     * Central page state: UI state, product id, sheet flags and analytics values are all read from
     * and written to this view model.
     */
    internal lateinit var productDetailPageLandingViewModel: ProductDetailPageLandingViewModel
    private lateinit var saveToListViewModel: ProductSaveToListViewModel
    private lateinit var passkeyViewModel: PasskeyViewModel
    /**
     * Target of setNativeContent; the whole page is composed into this view.
     */
    private lateinit var composeView: ComposeView
    private lateinit var addToCartViewModel: ProductAddToCartViewModel
    private lateinit var onBackClick: () -> Unit
    private lateinit var navigateToCart: () -> Unit
    private lateinit var setHeaderAndFooterVisibility: (isVisible: Boolean) -> Unit
    /**
     * Kept as given; the click handler does not receive this directly but a wrapping lambda built
     * in init.
     */
    private lateinit var onAddOrUpdateToCartAction: (productId: String, skuId: String, quantity: Int, pickupFlag: Boolean, warehouseOption: WarehousePurchaseOptionState) -> Flow<CartUiState>
    internal lateinit var productDetailClickEventHandlerImpl: ProductDetailClickEventHandlerImpl
    private lateinit var launchNewClp: (categoryId: String) -> Unit
    private lateinit var navigateToSameDayDelivery: (orderDetailsToken: String?) -> Unit
    private lateinit var setProductTitle: (productTitle: String) -> Unit
    /**
     * Passed with the warehouse list into the warehouse view model each time the nearby warehouse
     * route composes.
     */
    private lateinit var myWarehouseAddress: String
    /**
     * Given to the click handler on every ready-state recomposition and called again from the
     * nearby warehouse callbacks to show the bottom navigation.
     */
    private lateinit var showHideBottomNav: ((isVisible: Boolean) -> Unit)

    internal lateinit var nativeSearchNavigationHelper: NativeSearchNavigationHelper
    /**
     * Null until RenderReadyState first composes its NavHost; handleBackPress treats null as
     * nothing to pop and sets it back to null when the back stack entry is already gone.
     */
    internal var navHostController: NavHostController? = null
    @Inject
    internal lateinit var warehouseIOHUtil: WarehouseIOHUtil
    private lateinit var warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel
    private lateinit var warehouseIOHViewModel: WarehouseIOHViewModel
    /**
     * Composable slot from the host, passed through to the delivery zip code sheet shown while the
     * view model's delivery-change flag is true.
     */
    private lateinit var changeDeliveryZipCodeComponentPdp: @Composable ((ChangeDeliveryZipcodeUiState) -> Unit) -> Unit
    /**
     * Handed to the nearby warehouse screen so it can launch activities for a result.
     */
    private lateinit var searchActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var fulfillmentCardViewModel: ProductFulfillmentCardComponentViewModel
    /**
     * Shared channel for click events: page components, the zip code sheet and the drawer sheet
     * all receive it, and picking a store resets it to OnDefaultUiClickEvent.
     */
    internal val onUiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var designToken: DesignToken
    @Inject lateinit var clickEventHandlerFactory: ProductDetailClickEventHandlerFactory
    @Inject lateinit var crossLinkHelper: CrossLinkHelper
    @Inject lateinit var logger: Logger
    @Inject lateinit var saveToListAnalyticsActionsFactory: SaveToListAnalyticsActionsFactory

    /**
     * Runs inside init once the page and add-to-cart view models exist; it must run before the
     * click handler is built, because the factory is handed the analytics object read back from
     * the service locator.
     */
    private fun initializePDPAnalytics() {
        // Values are read once here: a null FSA flag becomes false and abTestExp is the view
        // model's value at this moment, not a live subscription.
        val productDetailPageAnalyticsImpl = ProductDetailPageAnalyticsImpl(
            analytics = analytics,
            isFSAChd = productDetailPageLandingViewModel.getIsfsaChdItem() ?: false,
            abTestExp = productDetailPageLandingViewModel.abTestExp.value,
            productDetailPageLandingViewModel = productDetailPageLandingViewModel,
            addToCartViewModel = addToCartViewModel
        )
        // After this, ProductDetailsPageServiceLocator.productDetailPageAnalytics returns this
        // object; the click handler, page load reporting and warehouse and category analytics all
        // read it from there.
        ProductDetailsPageServiceLocator.registerProductDetailAnalytics(
            impl = productDetailPageAnalyticsImpl
        )
        setUpAnalyticsData()
    }

    /**
     * Copies a snapshot of product id, item id, item count and rating into the save-to-list view
     * model; a missing item id is sent as an empty string, and later changes reach it only if this
     * runs again.
     */
    private fun setUpAnalyticsData() {
        saveToListViewModel.setSaveToListAnalyticsDetails(
            productDetailPageLandingViewModel.getProductId().value,
            addToCartViewModel.getItemID() ?: "",
            addToCartViewModel.itemCount.value,
            productDetailPageLandingViewModel.ratings.value,
        )
    }

    /**
     * Runs on every recomposition of the ready state and pushes the minimum order quantity and SKU
     * into the add-to-cart view model; it draws nothing.
     */
    @Composable
    fun SetAddToCartViewModel(
        productCardUi: List<SdUiComponentType>,
        data: PdpUiState.Ready
    ) {
        // toString is applied before storing, so a null SKU would be stored as the text null.
        val itemID = data.productDetailLandingScaffoldContentModel.skuId
        // Defaults to 1; only the first SelectedChildDetails in the list can change it, and only
        // when its quantity is non-null. For example, a value of 3 gives 3, while no
        // SelectedChildDetails leaves 1.
        var minItemOrderQty = 1
        productCardUi.filterIsInstance<SelectedChildDetails>().firstOrNull()?.let { selectedChildDetail ->
            selectedChildDetail.minItemOrderQty?.let { qty ->
                minItemOrderQty = qty
            }
        }
        addToCartViewModel.setMinItemOrderQty(minItemOrderQty)
        addToCartViewModel.setItemID(itemID.toString())
    }

    /**
     * Refreshes the click handler's per-product values on every ready-state recomposition, so
     * handlers invoked later use the current product's id, title, image, type and
     * bottom-navigation callback.
     */
    @Composable
    fun SetProductDetailClickEventHandlerStates(productId: String, productCardUi: List<SdUiComponentType>, data: PdpUiState.Ready, showHideBottomNav: (isVisible: Boolean) -> Unit) {
        //Update ProductDetailClickEventHandler Data
        val title = data.productDetailLandingScaffoldContentModel.title
        val image = data.productDetailLandingScaffoldContentModel.imageName
        val productType = data.productDetailLandingScaffoldContentModel.productType
        productDetailClickEventHandlerImpl.setProductId(productId)
        // Taken from the first ProductInformationCardModel only; an empty string is stored when
        // there is no such card or it has no brand URL.
        val costcoUrl = productCardUi.filterIsInstance<ProductInformationCardModel>()
            .getOrNull(index = 0)?.brandUrl ?: ""
        productDetailClickEventHandlerImpl.setCostcoUrl(url = costcoUrl)
        // toString is applied to each of these values, so any null among them is stored as the
        // text null.
        productDetailClickEventHandlerImpl.setTitle(title.toString())
        productDetailClickEventHandlerImpl.setImage(image.toString())
        productDetailClickEventHandlerImpl.setProductType(productType.toString())
        productDetailClickEventHandlerImpl.setShowHideBottomNav(showHideBottomNav = showHideBottomNav)
    }

    /**
     * Derives page flags from the card list and stores them in the page view model on every
     * recomposition; the list is searched again for each value rather than once.
     */
    @Composable
    fun SetProductDetailLandingViewModelStates(productCardUi: List<SdUiComponentType>, data: PdpUiState.Ready) {
        //Update ProductDetailPageLanding ViewModel Data
        val fulfilmentData = productCardUi.filterIsInstance<ProductFulfilmentComponentType>().firstOrNull() as? ProductFulfilmentComponentModel
        // Despite the name, this is true when any option has the same-day type, whether selected
        // or not; a missing model or option list gives false.
        val isSameDayDeliverySelected = fulfilmentData?.fulfillmentOptionsList?.any { it.type == FulfillmentType.SAME_DAY_DELIVERY } ?: false
        val buyInWarehouse = fulfilmentData?.buyInWareHouse
        var isDisplaySameDayDelivery = false
        val stockStatus = buyInWarehouse?.stockStatus
        // Same-day display also needs the buy-in-warehouse stock status to allow it. For example,
        // options that include same day with an in-stock status give true; the same options with
        // no buyInWareHouse give false.
        if (stockStatus != null && stockStatus.canShowSameDayOption() == true) {
            isDisplaySameDayDelivery = true
        }
        // FSA flag from the first information card; a missing card or null flag is stored as
        // false.
        val isFsaItem = productCardUi.filterIsInstance<ProductInformationCardModel>()
            .getOrNull(index = 0)?.isfsaChdItem
        productDetailPageLandingViewModel.setIsFsaChdItem(isFsaItem ?: false)
        // Crumbs are the first information card's navigation category name, or "NA" when any link
        // in that chain is missing.
        val pageCrumbs = productCardUi.filterIsInstance<ProductInformationCardModel>()
            .getOrNull(index = 0)?.navCategory?.name ?: "NA"
        productDetailPageLandingViewModel.setPageCrumbs(pageCrumbs)
        val fulfilmentSkuType = productCardUi.filterIsInstance<ProductFulfilmentComponentType>().firstOrNull() as? ProductFulfilmentComponentModel
        // A missing fulfilment model or null hasSingleSku is stored as false.
        productDetailPageLandingViewModel.setProdDetailType(fulfilmentSkuType?.hasSingleSku ?: false)
        // The type of the first selected option; null is stored when nothing is selected or there
        // is no fulfilment model.
        val fulfillmentType = (productCardUi.filterIsInstance<ProductFulfilmentComponentType>().firstOrNull() as? ProductFulfilmentComponentModel)
            ?.fulfillmentOptionsList
            ?.firstOrNull { it.isSelected }?.type
        productDetailPageLandingViewModel.setFulfillmentType(fulfillmentType = fulfillmentType)
        // Same-day delivery is enabled only when both checks above passed.
        productDetailPageLandingViewModel.setSameDayDeliveryEnabled(isSameDayDeliverySelected && isDisplaySameDayDelivery)
        // Only a non-null product type is stored, so a null leaves the previously stored type in
        // place.
        data.productDetailLandingScaffoldContentModel.productType?.let {
            productDetailPageLandingViewModel.setProductType(it)
        }
        // Set Ratings for Saved List
        val ratingProductInformationModel = productCardUi.filterIsInstance<ProductInformationCardModel>().firstOrNull()
        // Falls back to 0.0 when there is no information card or it has no rating.
        val ratings =  ratingProductInformationModel?.ratings ?: 0.0
        productDetailPageLandingViewModel.setRatings(ratings)

        //Update SaveToListViewModel Data
        saveToListViewModel.setFsaProductValue(productDetailPageLandingViewModel.getIsfsaChdItem() ?: false)
    }

    /**
     * Composes the loaded page. It flattens the scaffold into one component list, updates the view
     * models and click handler, wires the nested navigation, and draws the sheets and dialogs that
     * sit over every destination. Everything here is rebuilt on each recomposition; nothing is
     * remembered except the dialog state.
     */
    @SuppressLint("StateFlowValueCalledInComposition")
    @Composable
    fun RenderReadyState(
        data: PdpUiState.Ready,
        modifier: Modifier
    ) {
        // A null card list becomes empty, so every lookup below returns null and falls back to its
        // default.
        val productCardUi = data.productDetailLandingScaffoldContentModel.productCardUi?: emptyList()
        // The first pricing card only; the landing page receives an empty ProductPricingCardModel
        // when there is none.
        val productPricingCardModel = productCardUi.filterIsInstance<ProductPricingCardModel>().firstOrNull()
        // Order follows the scaffold entries, and within each entry rows come first, then data
        // cards, then accordions. Rows and cards skip items already present by equality, but
        // accordion models are added without that check.
        val productDetailLandingScaffoldContentModelList = mutableListOf<SdUiComponentType>()
        // Scaffold entries may be null, and any of their three sections may be missing; each
        // section is handled on its own.
        data.productDetailLandingScaffoldContentModel.productDetailLandingScaffoldComponentModelList?.forEach {
            if (it?.rowComponents != null) {
                // Every component type of every row home component is added once.
                it.rowComponents?.homeComponents?.forEach { componentModel: ScreenSdUiComponentItemModel ->
                    componentModel.sdUiComponentTypes.forEach { belowbannerRow ->
                        if (!productDetailLandingScaffoldContentModelList.contains(belowbannerRow)){
                            productDetailLandingScaffoldContentModelList.add(belowbannerRow)
                        }
                    }
                }
            }
            if (it?.productDataCards != null){
                // The cards come from productCardUi, adjusted by the view model for A/B testing,
                // not from componentModel. Each home component repeats the same list, and the
                // contains check stops repeats, so the adjusted cards appear once whenever at
                // least one home component exists.
                if(it.productDataCards?.homeComponents != null){
                    it.productDataCards?.homeComponents?.forEach { componentModel: ScreenSdUiComponentItemModel ->
                        val adjCardData = productDetailPageLandingViewModel.adjustListForAbTesting(productCardUi)
                        adjCardData.forEach { card ->
                            if(!productDetailLandingScaffoldContentModelList.contains(card)){
                                productDetailLandingScaffoldContentModelList.add(card)
                            }
                        }
                    }
                }
            }
            // For each accordion home component, the first accordion model with a non-empty list
            // is kept, trimmed to the accordions that have UI data in accordionUi, and added only
            // if any remain.
            if (it?.productAccordions != null) {
                it.productAccordions?.homeComponents?.forEach { cardData: ScreenSdUiComponentItemModel ->
                    val accordionModelList =
                        cardData.sdUiComponentTypes.filter { it.type == ACCORDION_TYPE && (it as? ProductAccordionModel)?.productAccordions.isNullOrEmpty().not() }
                    val accordionModel = accordionModelList.firstOrNull() as? ProductAccordionModel
                    accordionModel?.let {
                        val accordionUiData = data.productDetailLandingScaffoldContentModel.accordionUi
                        // For example, accordion identifiers a, b and c with accordionUi keys a
                        // and c keep a and c; a null accordionUi keeps none.
                        val validAccordions = it.productAccordions?.filter { accordion ->
                            accordionUiData?.containsKey(accordion?.identifier) == true
                        }
                        // An accordion model with no matching UI data is left out entirely, rather
                        // than added with an empty list.
                        if (!validAccordions.isNullOrEmpty()) {
                            productDetailLandingScaffoldContentModelList.add(it.copy(productAccordions = validAccordions))
                        }
                    }
                }
            }
        }
        //Below helper function to set true for index of video renderer
        val productDetailLandingScaffoldComponentModelListData = productDetailPageLandingViewModel.setVideoRendererComponentIndex(
            productDetailPageLandingViewModel.filterEmptySdUiComponents(
                productDetailLandingScaffoldContentModelList
            )
        )
        val addToListButtonData = data.productDetailLandingScaffoldContentModel.addToListButton
        val recommendedProductsData = data.productDetailLandingScaffoldContentModel.recommendedProducts
        // Collected as State objects: the page and drawer sheet receive the State itself, while
        // the add-to-cart model reads only the current value.
        val isLoggedIn = productDetailPageLandingViewModel.loggedInFlow.collectAsState()
        val hasValidMembership = productDetailPageLandingViewModel.hasValidMembership.collectAsState()
        val context = LocalContext.current
        // Keyed on the login value, so the membership check runs on first composition and again
        // whenever the user logs in or out.
        LaunchedEffect(isLoggedIn.value) {
            productDetailPageLandingViewModel.checkForValidMembership(context)
        }

        // Set Product Detail Landing View Model States
        SetProductDetailLandingViewModelStates(productCardUi, data)
        // Set Add To Cart View Model States
        SetAddToCartViewModel(productCardUi, data)
        // Collected here because the click handler states and several destinations need the
        // current id.
        val productId by productDetailPageLandingViewModel.getProductId().collectAsState()
        // Drives setHeaderAndFooterVisibility below on every recomposition.
        val showHeader by productDetailPageLandingViewModel.getShowHeaderAndFooter().collectAsState()
        // A non-null value with showSheet set opens the info details sheet further down.
        val bottomSheetData by productDetailPageLandingViewModel.getInfoDetailsBottomSheet().collectAsState()
        // Set Product Detail Click Event Handler States
        SetProductDetailClickEventHandlerStates(productId, productCardUi, data, showHideBottomNav)
        // Passed to the analytics factory for both save-to-list screens.
        val isFromPdp by saveToListViewModel.isFromPdp.collectAsState()

        // Main UI components
        val controller = rememberNavController()
        // Keyed on the controller: each new controller replaces the stored one, and because the
        // effect's last expression is its result, NavHostDisposer provides the dispose step.
        DisposableEffect(controller) {
            navHostController = controller
            // Reset navHostController when the composable is removed (only while it is still this one)
            NavHostDisposer(this@ProductDetailPageLandingHelperImpl, controller)
        }

        // Coroutines launched from this scope are cancelled when this composable leaves the
        // composition.
        val scope = rememberCoroutineScope()
        // Every click event of the page, its sheets and sub-screens goes to the click handler, once
        // per controller.
        LaunchedEffect(controller) {
            // RenderReadyLaunchAction is built with this helper and the controller, then invoked
            // at once by the trailing parentheses.
            RenderReadyLaunchAction(scope, this@ProductDetailPageLandingHelperImpl, controller)()
        }
        // Handle external site warning dialog
        val showDialog = remember { mutableStateOf(false) }
        // This state and showDialog are shared with the drawer sheet's navigateToWebView, which
        // sets both to open the external-site warning.
        val destinationUrl = remember { mutableStateOf("") }
        ExternalSiteWarningDialogHandler(openAlertDialog = showDialog, externalLink = destinationUrl)
        // Handle save to list compose util
        ProductSaveToListComposeUtil(saveToListViewModel, controller)
        // Runs once per controller: it reads a flag from the current back stack entry's saved
        // state and removes it before launching, so the navigation below happens at most once per
        // set flag.
        LaunchedEffect(controller) {
            val savedStateHandle = controller.currentBackStackEntry?.savedStateHandle
            val shouldCheck =  savedStateHandle?.get<Boolean>("shouldCheckProductTitle") ?: false
            if (shouldCheck) {
                savedStateHandle?.remove<Boolean>("shouldCheckProductTitle")
                scope.launch {
                    // Builds route parts from the category values. For example, a categoryPath of
                    // /tvs/ gives tvs, and a categoryTitle of tv-&-audio becomes "tv & audio" and
                    // then "tv and audio".
                    val currentCategory = productDetailPageLandingViewModel.categoryPath.replace("/","")
                    // The dash replacement runs first, so an & between dashes turns into " and ".
                    val productTitle = productDetailPageLandingViewModel.categoryTitle.replace("-"," ").replace(" & ", " and ")
                    val currentProductId = productDetailPageLandingViewModel.getProductId().value
                    //Update Analytics for Category Truncate
                    productDetailPageLandingViewModel
                        .handleCategoryPageAnalytics(
                            categoryId = productDetailPageLandingViewModel.categoryId,
                            categoryPageCrumbs = productDetailPageLandingViewModel.getPageCrumbs().value,
                            categoryPath = productDetailPageLandingViewModel.categoryTitleId,
                            truncateType = "Title",
                            productDetailPageAnalytics = ProductDetailsPageServiceLocator.productDetailPageAnalytics,
                            addToCartViewModel = addToCartViewModel,
                            controller = controller
                        )
                    // With the values above and product id 123, this gives /tvs/tv and
                    // audio/.product.123.html?cs=n, which is navigated on the nested controller
                    // after the category analytics call.
                    val url = "/$currentCategory/$productTitle/.product.$currentProductId.html?cs=n"
                    controller.navigate(route = url) {
                    }
                }
            }
        }
        // Re-runs when the cards or data change and reports the first information card's title to
        // the host, or "NA" when there is none.
        LaunchedEffect(productCardUi, data) {
            val title =  productCardUi.filterIsInstance<ProductInformationCardModel>()
                .getOrNull(index = 0)?.title ?: "NA"
            setProductTitle(title)
        }
        // Toggle header visibility
        setHeaderAndFooterVisibility(
            showHeader
        )

        // Starts on the landing destination; the gallery, nearby warehouse, PDF and the two
        // save-to-list screens are reached only through this controller.
        NavHost(controller, ProductDetailLandingDestination.INSTANCE.route){
            composable(ProductDetailLandingDestination.INSTANCE.route) {
                // The main page gets the flattened component list and the shared click flow;
                // feature flag and beacon handlers are new instances on each recomposition.
                ProductDetailLandingPageComponent(
                    modifier = modifier,
                    info =  productDetailPageLandingViewModel.getConfigAbTestingData(),
                    pdpComponents =  productDetailLandingScaffoldComponentModelListData,
                    onUiClickEventState =  onUiClickEventState,
                    navigateToCart = navigateToCart,
                    saveToListViewModel = saveToListViewModel,
                    productId = productId,
                    addToCartButtonModel = handleAddToCartInitialization(productCardUi, isLoggedIn.value, hasValidMembership.value),
                    addToCartViewModel = addToCartViewModel,
                    addToList = addToListButtonData,
                    layoutDirectionRightToLeft = LocalLayoutDirection.current == LayoutDirection.Rtl,
                    text = getProductType(productDetailPageLandingViewModel.getProductType().toString()),
                    productDetailPageLandingViewModel = productDetailPageLandingViewModel,
                    isUserSignedIn = isLoggedIn,
                    isNextCarouselEnable = productDetailPageLandingViewModel.isProductCarouselAddToCartEnabled(),
                    data = data,
                    featureFlagHandler = FeatureFlagHandlerImpl(),
                    beaconHelperImpl = NativeProductDetailPageBeaconHandlerImpl(),
                    recommenderProducts = recommendedProductsData ?: emptyList(),
                    productPricingCardModel = productPricingCardModel ?: ProductPricingCardModel(),
                    passkeyViewModel = passkeyViewModel,
                    context = LocalContext.current,
                    fulfillmentCardViewModel = fulfillmentCardViewModel,
                )
            }
            // The gallery route takes an optional integer start index that defaults to 0.
            composable(
                ProductImageGalleryLightBoxComponentDestination.INSTANCE.route,
                arguments = listOf(
                    navArgument("initialImageIndex") {
                        type = NavType.IntType
                        defaultValue = 0
                    }
                )
            ) { backStackEntry ->
                val imageGalleryModel = productDetailPageLandingViewModel.getImageGalleryModel().collectAsState().value
                // A missing arguments bundle also falls back to index 0.
                val initialImageIndex = backStackEntry.arguments?.getInt("initialImageIndex") ?: 0

                imageGalleryModel?.let { model ->
                    // Collect the currently selected image index from the ViewModel
                    val selectedHeroSliderColorIndex by productDetailPageLandingViewModel.selectedHeroSliderColorIndex.collectAsState()

                    // The selected index lives in the view model, so a change made in the lightbox
                    // stays in the view model after going back; the back action also turns the
                    // header and footer on again.
                    ProductImageGalleryLightBoxComponent(
                        onBackClick = {
                            controller.navigateUp()  // Handle back navigation
                            productDetailPageLandingViewModel.setShowHeaderAndFooter(true)
                        },
                        component = model,
                        selectedImageIndex = selectedHeroSliderColorIndex, // Use ViewModel state
                        onImageIndexChange = { newIndex ->
                            productDetailPageLandingViewModel.setSelectedHeroSliderColorIndex(newIndex) // Update ViewModel
                        },
                        productId = productId,
                        initialImageIndex = initialImageIndex,
                    )
                }
            }
            // Three string arguments; any that is missing is read as an empty string.
            composable(
                NearbyWarehouseDestination.route,
                arguments = listOf(
                    navArgument("image") { type = NavType.StringType },
                    navArgument("description") { type = NavType.StringType },
                    navArgument("warehouse") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val image = backStackEntry.arguments?.getString("image") ?: ""
                val description = backStackEntry.arguments?.getString("description") ?: ""
                val warehouses = backStackEntry.arguments?.getString("warehouse") ?: ""
                // Set Warehouse IOH view model state
                warehouseIOHViewModel.setNearByWarehouseDetails(warehouses, myWarehouseAddress)
                val context = LocalContext.current
                // Back restores the header, footer and bottom navigation and sets a focus flag on
                // the previous entry before navigating up. Picking a store also resets the click
                // flow and updates the selected warehouse and its coordinates.
                CheckNearByWarehouse(
                    warehouseIOHViewModel = warehouseIOHViewModel,
                    warehouseIOHUtil = warehouseIOHUtil,
                    onBackClick = {
                        productDetailPageLandingViewModel.setShowHeaderAndFooter(true)
                        showHideBottomNav(true)
                        // Set flag for back button focus restoration
                        controller.previousBackStackEntry?.savedStateHandle?.set("restoreFocusToButton", true)
                        controller.navigateUp()
                    },
                    image = image,
                    description = description,
                    resultLauncher = searchActivityResultLauncher,
                    onStoreClick = { warehouse, itemNumber ->
                        controller.navigateUp()
                        onUiClickEventState.value = OnDefaultUiClickEvent
                        showHideBottomNav(true)
                        productDetailPageLandingViewModel.setShowHeaderAndFooter(true)
                        productDetailPageLandingViewModel.updateWarehouse(warehouse)
                        productDetailPageLandingViewModel.updateWarehouseCoordinates(warehouse)
                    },
                    whDetailsClick = { warehouseId ->
                        productDetailPageLandingViewModel.handleCheckNearbyWarehouseDetailsClickAnalytics(
                            ProductDetailsPageServiceLocator.productDetailPageAnalytics, warehouseId
                        )
                        try {
                            // The details screen is loaded by class name at runtime, so a missing
                            // class or a failed start ends in the catch below.
                            val detailsActivityClass =
                                Class.forName("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsActivity")
                            // The warehouse id is sent as an integer: for example, "123" becomes
                            // 123, while "12a" becomes 0.
                            val intent = Intent(context, detailsActivityClass)
                            intent.putExtra(
                                "WHDAWarehouseNumber",
                                warehouseId.toIntOrNull() ?: 0
                            )
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            // Failures are only logged; the user stays on the nearby warehouse
                            // screen.
                            Log.e("NearByWarehouse", "Error launching warehouse details: ${e.message}")
                        }
                    },
                    productDetailPageLandingViewModel = productDetailPageLandingViewModel
                )
            }

            composable(PDFViewerDestination.INSTANCE.route,
                arguments = listOf(
                    navArgument("url") { type = NavType.StringType }
                )) {
                // A missing url argument becomes an empty string.
                var url = it.arguments?.getString("url") ?: ""
                // The same sheet flag that drives the drawer sheet is passed to the viewer.
                val showSheet  by productDetailPageLandingViewModel.getShowSheet().collectAsState()
                PDFViewer(navController = controller, showSheet = showSheet, pdfUrl = url)
            }
            // Both save-to-list screens can toggle the header and footer through the page view
            // model, and each gets analytics actions built for the current isFromPdp value on
            // every recomposition.
            composable(ProductSaveToListViewModel.SaveToLstScreenDestination.route) {
                ProductSaveToListComponent(
                    saveToListViewModel = saveToListViewModel,
                    navController = controller,
                    setShowHeader = { isVisible: Boolean ->
                        productDetailPageLandingViewModel.setShowHeaderAndFooter(isVisible)
                    },
                    saveToListAnalyticsActions = saveToListAnalyticsActionsFactory.create(isFromPdp)
                )
            }
            composable(ProductSaveToListViewModel.CreateListScreenDestination.route) {
                ProductCreateListComponent(
                    fetchModelList = saveToListViewModel.getFetchList(),
                    saveToListViewModel = saveToListViewModel,
                    navController = controller,
                    setShowHeader = { isVisible: Boolean ->
                        productDetailPageLandingViewModel.setShowHeaderAndFooter(isVisible)
                    },
                    saveToListAnalyticsActions = saveToListAnalyticsActionsFactory.create(isFromPdp)
                )
            }
        }
        // The zip code sheet is composed only while this flag is true; dismissing it clears the
        // flag, which removes it.
        val showDeliveryComponent by productDetailPageLandingViewModel.getShowDeliveryChangeBottomSheet().collectAsState()
        if(showDeliveryComponent) {
            ChangeDeliveryZipCodeComponentPdp(
                changeDeliveryZipCodeComponentPdp = changeDeliveryZipCodeComponentPdp,
                onUiClickEventState = onUiClickEventState,
                onDismiss = {
                    productDetailPageLandingViewModel.setShowDeliveryChangeBottomSheet(false)
                }
            )
        }

        // Collect UI state for hiding/showing the info details
        val isWhClicked = productDetailPageLandingViewModel.getWhIconClicked().collectAsState()
        // Together with the warehouse icon flag, this decides what the info details sheet shows; a
        // null flag counts as false.
        val isMemberClicked = productDetailPageLandingViewModel.getMemberIconClicked().collectAsState()
        val fulfillmentType = productDetailPageLandingViewModel.getUpdateFulfillmentType().collectAsState()
        val isWarehouseInfo = (isWhClicked.value == true)
        // The membership message depends on the current fulfillment type and is shown only after
        // the member icon was clicked; otherwise it is empty.
        val memberShipText = if(isMemberClicked.value == true) {
            PDPStringsUtil.getInstance().getMemberInfoMessage(
                fulfillmentType.value
            )
        } else {
            ""
        }

        // Used to show or hide the bottom sheet for warehouse/single order/same day delivery
        bottomSheetData?.let { sheetData ->
            if (sheetData.showSheet) {
                // Dismissing clears the sheet data and both icon flags, so the next sheet opens
                // without a stale warehouse or membership state.
                InfoDetailsComponent(
                    details = sheetData,
                    isWarehouse = isWarehouseInfo,
                    message = memberShipText,
                    onDismiss = {
                        productDetailPageLandingViewModel.setInfoDetailsBottomSheet(null)
                        productDetailPageLandingViewModel.setWHInfoIconClicked(false)
                        productDetailPageLandingViewModel.setMemberInfoIconClicked(false)
                    }
                )
            }
        }

        // The drawer sheet exists only when the response has accordion UI data.
        val accordionUiData = data.productDetailLandingScaffoldContentModel.accordionUi
        accordionUiData?.let { accordionData ->
            val (priceHalfSheetKey, priceHalfSheetResId) = productDetailPageLandingViewModel.getPriceHalfSheetText()
            // The view model picks a key and resource pair; a localized string for the key wins,
            // and the string resource is the fallback.
            val priceDisclaimerText = PDPStringsUtil.localizedStrings.get(priceHalfSheetKey)?:stringResource(id = priceHalfSheetResId)
            val terms_condition_message = stringResource(id = R.string.terms_conditions_message)
            val showSheet by productDetailPageLandingViewModel.getShowSheet().collectAsState()
            val sheetTitle by productDetailPageLandingViewModel.getSheetTitle().collectAsState()
            // The drawer sheet can navigate the same nested controller and share the click flow;
            // opening and closing it goes through the view model's sheet flag and title.
            ProductDetailPageBottomDrawerSheet(
                navController = controller,
                showSheet = showSheet,
                title = sheetTitle,
                productPricingCardMessage = priceDisclaimerText,
                productTermsAndConditionMessage = terms_condition_message,
                productAccordionDetails = accordionData,
                navigateToWebView = { url ->
                    if (!isCostcoDomain(url)) {
                        // URLs outside the site's domain open the warning dialog through the
                        // shared dialog state instead of navigating.
                        showDialog.value = true
                        destinationUrl.value = url
                    }else {
                        // Domain URLs open in the web fragment through the activity's navigation
                        // helper.
                        nativeSearchNavigationHelper.loadWebFragment(url,true)
                    }
                },
                productId = productId,
                onDismiss = {
                    productDetailPageLandingViewModel.setShowSheet(false)
                },
                onUiClickEventState = onUiClickEventState,
                isUserSignedIn = isLoggedIn,
                featureFlagHandler = FeatureFlagHandlerImpl(),
                beaconHelperImpl = NativeProductDetailPageBeaconHandlerImpl()
            )
        }
    }

    /**
     * Inner class so the carousel flags can read the page view model; the GRS, prices-off and
     * category arrow flags are fixed at true here.
     */
    inner class FeatureFlagHandlerImpl: FeatureFlagHandler {
        override fun isGRSFeatureEnabled(): Boolean = true
        override fun isPricesOffModelFlagEnabled(): Boolean = true
        override fun isProductCarouselAddToCartEnabled(): Boolean = productDetailPageLandingViewModel.isProductCarouselAddToCartEnabled()
        override fun isProductCarouselSaveToListEnabled(): Boolean = productDetailPageLandingViewModel.isProductCarouselSaveToListEnabled()

        override fun categorySetNavigationArrowsEnabled(): Boolean = true
    }

    /**
     * Inner class so beacons reach the page view model; the view, click and video beacons all go
     * through the same single-URL trigger.
     */
    inner class NativeProductDetailPageBeaconHandlerImpl: NativeComponentBeaconHandler {
        override fun onTriggerCriteoViewBeacon(url: String) {
            productDetailPageLandingViewModel.triggerCriteoBeacon(url)
        }

        override fun onTriggerCriteoClickBeacon(url: String) {
            productDetailPageLandingViewModel.triggerCriteoBeacon(url)
        }

        override fun onTriggerAdbutlerViewBeacon(url: String) {
        }

        override fun onTriggerAdbutlerClickBeacon(url: String) {
        }

        override fun onTriggerCriteoVideoBeacon(url: String) {
            productDetailPageLandingViewModel.triggerCriteoBeacon(url)
        }

        /**
         * Add-to-cart beacons go through the four-argument trigger overload, with quantity, price,
         * product id and page id passed in that order.
         */
        override fun onTriggerAddToCartCriteoBeacon(
            quantity: Int,
            price: String,
            productId: String,
            pageUid: String,
        ) {
            productDetailPageLandingViewModel.triggerCriteoBeacon(
                quantity,
                price,
                productId,
                pageUid
            )
        }
    }

    /**
     * Gets the button model from the card list and, while the collected item count is 0, loads it
     * into the add-to-cart view model. For example, with a count of 2 the model is returned
     * without being loaded again. The model is returned either way, and may be null.
     */
    @Composable
    fun handleAddToCartInitialization(
        productCardUi: List<SdUiComponentType>,
        isLoggedIn: Boolean,
        hasValidMembership: Boolean
    ): AddToCartButtonModel? {
        val addToCartButtonModel: AddToCartButtonModel? = productDetailPageLandingViewModel.getAddToCartButtonModel(productCardUi)
        // collectAsState makes the calling composable recompose whenever the item count changes.
        val count = addToCartViewModel.itemCount.collectAsState().value
        if (count == 0 && addToCartButtonModel != null) {
            addToCartViewModel.setAddToCartDetails(addToCartButtonModel)
            val detailData = addToCartButtonModel.addToCartBtnDetails.copy(
                hasValidMembership = hasValidMembership,
                isUserSignedIn = isLoggedIn
            )
        }
        return addToCartButtonModel
    }

    @SuppressLint("StateFlowValueCalledInComposition")
    @Composable
    fun getProductType(productType: String): String {
        val costcoNext = stringResource(id = R.string.costco_next)
        val bigBundle = stringResource(id = R.string.big_bundle)
        val addToCartLabel = stringResource(id = R.string.add_to_cart_label)
        // A localized override from the string provider is used when present; otherwise the first
        // resource label is used.
        val shopCostcoNext = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()
            ?.get(PDPKeys.SHOP_COSTCO_NEXT) ?: costcoNext
        return if (costcoNext.contains(productType, ignoreCase = true)) {
            shopCostcoNext
        } else if (bigBundle.contains(productType, ignoreCase = true)) {
            bigBundle
        } else {
            addToCartLabel
        }
    }

    /**
     * Returns true only when a nested sub-screen was popped; false means the nested graph was at
     * its start, had no controller, or its entry was already destroyed.
     */
    override fun handleBackPress(): Boolean {
        return try {
            val navController = navHostController
            if (navController?.previousBackStackEntry != null) {
                navHostController?.popBackStack() == true
            } else {
                false
            }
        } catch (e: IllegalStateException) {
            // Drops the stale controller so later back presses return false right away.
            navHostController = null
            Log.e("ProductDetailLandingHelperImpl", "handleBackPress: NavBackStackEntry already destroyed", e)
            false
        }
    }

    /**
     * Points the view model at the product: the URL with any preselected color is set first, then
     * the product id, and then the page fetch starts.
     */
    override fun fetchProductDetailLandingResult(
        productIdentifier: String,
        searchKey: String,
        zipCodeAndWareHouseFlow: Flow<Pair<String, Int>>,
        isIOHFlag: Boolean
    ) {
        productDetailPageLandingViewModel.setUrlWithPreselectColor(url = productIdentifier)
        productDetailPageLandingViewModel.setProductId()
        productDetailPageLandingViewModel.fetchProductDetailLandingPageScreen()
    }

    /**
     * Sets the page content once; the composition is disposed when the view tree's lifecycle is
     * destroyed, and every later change comes from the observed UI state.
     */
    override fun setNativeContent(onLastTabSelect: () -> Unit){
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Each new UI state recomposes the content and picks a branch of the when below.
            val pdpUiState by productDetailPageLandingViewModel.pdpUiState.collectAsState()
            CostcoTheme (designToken){
                MaterialTheme {
                    // Zero content insets mean the scaffold adds no system bar padding;
                    // innerPadding is applied anyway through the modifier.
                    Scaffold(contentWindowInsets = WindowInsets(0)) { innerPadding ->
                        val modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .semantics {
                                // paneTitle gives accessibility services a title for the pane, and
                                // isTraversalGroup keeps its children together in traversal order.
                                paneTitle = "PDPLanding"
                                isTraversalGroup = true
                            }
                        // Collected on every state, but read only by the redirect branch.
                        val url = productDetailPageLandingViewModel.getUrl().collectAsState().value
                        // Loading and Idle show the shimmer, Error only logs and draws nothing,
                        // and any state not listed draws nothing.
                        when (val data = pdpUiState) {
                            is PdpUiState.Ready -> RenderReadyState(data, modifier)
                            is PdpUiState.Loading, PdpUiState.Idle -> {
                                ProductDetailShimmerLoadingComponent(
                                    modifier = modifier,
                                    varient = productDetailPageLandingViewModel.getConfigAbTestingData().imageShareSaveVariant
                                )
                            }
                            is PdpUiState.Error -> {
                                Log.e(TAG, "PDP UI Error State")
                            }

                            is PdpUiState.RedirectToWeb -> {
                                // Keyed on Unit, so the redirect runs once each time this branch
                                // enters the composition.
                                LaunchedEffect(Unit) {
                                    redirectToWeb(url)
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before every other method. The order matters: view models first, then analytics
     * registration, which reads them, then the context, then the click handler, which needs all
     * three. The fragment's activity must implement NativeSearchNavigationHelper, or the cast
     * throws.
     */
    override fun init(
        fragment: Fragment,
        composeView: ComposeView,
        launchNewClp: (categoryId: String) -> Unit,
        onAddOrUpdateToCartAction: (productId: String, skuId: String, quantity: Int, pickupFlag: Boolean, warehouseOption: WarehousePurchaseOptionState) -> Flow<CartUiState>,
        onBackClick: () -> Unit,
        navigateToCart: () -> Unit,
        setHeaderAndFooterVisibility: (isVisible: Boolean) -> Unit,
        changeDeliveryZipCodeComponentPdp: @Composable ((ChangeDeliveryZipcodeUiState) -> Unit) -> Unit,
        navigateToSameDayDelivery: (orderDetailsToken: String?) -> Unit,
        setProductTitle: (productTitle: String) -> Unit,
        searchActivityResultLauncher: ActivityResultLauncher<Intent>,
        myWarehouseAddress: String,
        showHideBottomNav: (isVisible: Boolean) -> Unit
    ) {
        this.fragment = fragment
        this.composeView = composeView
        // Fragment-scoped view models survive configuration changes, and repeated init calls with
        // the same fragment get the same instances.
        this.productDetailPageLandingViewModel = ViewModelProvider(fragment).get(ProductDetailPageLandingViewModel::class.java)
        this.fulfillmentCardViewModel = ViewModelProvider(fragment).get(ProductFulfillmentCardComponentViewModel::class.java)
        this.launchNewClp = launchNewClp
        this.onAddOrUpdateToCartAction = onAddOrUpdateToCartAction
        // Activity-scoped, so it is shared with other fragments of the same activity.
        this.warehouseAndDeliveryCodeSelectorViewModel = fragment.activityViewModels<WarehouseAndDeliveryCodeSelectorViewModel>().value
        this.onBackClick = onBackClick
        this.navigateToCart = navigateToCart
        this.saveToListViewModel = ViewModelProvider(fragment).get(ProductSaveToListViewModel::class.java)
        this.passkeyViewModel = ViewModelProvider(fragment).get(PasskeyViewModel::class.java)
        this.addToCartViewModel = ViewModelProvider(fragment).get(ProductAddToCartViewModel::class.java)
        this.setHeaderAndFooterVisibility = setHeaderAndFooterVisibility
        this.nativeSearchNavigationHelper = fragment.activity as NativeSearchNavigationHelper
        this.changeDeliveryZipCodeComponentPdp = changeDeliveryZipCodeComponentPdp
        this.navigateToSameDayDelivery = navigateToSameDayDelivery
        this.setProductTitle = setProductTitle
        this.searchActivityResultLauncher = searchActivityResultLauncher
        this.warehouseIOHViewModel = ViewModelProvider(fragment).get(WarehouseIOHViewModel::class.java)
        this.myWarehouseAddress = myWarehouseAddress
        this.showHideBottomNav = showHideBottomNav
        // Needs the page and add-to-cart view models above, and must come before
        // clickEventHandlerFactory.create, which reads the analytics it registers.
        initializePDPAnalytics()
        try {
            // requireContext throws IllegalStateException when the fragment is not attached; the
            // catch logs it and leaves context unchanged.
            this.context = fragment.requireContext()
        } catch (exception: IllegalStateException){
            Log.e(TAG, "Illegal state exception from collecting the fragment's context",exception)
        }
        // The wrapping lambda replaces a null warehouse option with a default
        // WarehousePurchaseOptionState before forwarding to the host's cart action.
        this.productDetailClickEventHandlerImpl = clickEventHandlerFactory.create(nativeSearchNavigationHelper,ProductDetailsPageServiceLocator.productDetailPageAnalytics,navigateToSameDayDelivery,productDetailPageLandingViewModel,addToCartViewModel,
            { productId, skuId, quantity, pickupFlag, warehouseOption -> onAddOrUpdateToCartAction(productId, skuId, quantity, pickupFlag, warehouseOption ?: WarehousePurchaseOptionState()) },
            crossLinkHelper,context,logger,warehouseIOHViewModel,saveToListViewModel, passkeyViewModel,warehouseConfigHandler
        )
    }

    /**
     * Uses the analytics registered during init, so it must not be called before init.
     */
    override fun reportOnPageLoadEvent() {
        productDetailPageLandingViewModel.fireOnPageLoadEvent(
            ProductDetailsPageServiceLocator.productDetailPageAnalytics
        ,addToCartViewModel)
    }

    /**
     * Stores the three GRS values on the page view model for its analytics to use.
     */
    override fun setGRSAnalytics(
        attributeToken: String,
        experienceId: String,
        entity: String
    ) {
        productDetailPageLandingViewModel.setAttributeToken(attributeToken)
        productDetailPageLandingViewModel.setExperienceId(experienceId)
        productDetailPageLandingViewModel.setEntity(entity)
    }

    /**
     * The page can't be shown natively: this page is popped and the product's URL (on the site's domain) opens in the web fragment.
     * An empty URL opens nothing.
     */
    private fun redirectToWeb(url: String) {
        // isBlank also rejects URLs made only of whitespace.
        if (url.isBlank()) return
        // The view model adds the site domain to the URL, and the action built from it is invoked
        // at once by the trailing parentheses.
        NativeSearchLoadAction(this, productDetailPageLandingViewModel.appendCostcoDomain(url))()
    }

    /**
     * TAG labels this class's log lines; ACCORDION_TYPE is the component type RenderReadyState
     * matches when picking accordion models.
     */
    companion object {
        const val TAG = "ProductDetailLandingHelperImpl"
        const val ACCORDION_TYPE = "ProductAccordionComponentType"
    }
}

/**
 * Same-day delivery is offered from the selected warehouse's stock: only while the warehouse holds
 * the product (in stock or low stock).
 */
private fun PdpStockStatus.canShowSameDayOption(): Boolean = isInStock()
