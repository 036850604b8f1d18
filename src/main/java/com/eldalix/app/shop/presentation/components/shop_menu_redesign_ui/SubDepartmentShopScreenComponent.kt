/*
 * Renders one sub-department level of the shop menu in Compose, either as a grid or as a list, and
 * routes row taps and back presses into navigation callbacks. The entry composable starts the view
 * model's load once, waits for first layout, and then moves focus to the back button before
 * handing off to the grid or list component. The list component observes the view model's
 * department, loader, error, title and ad-set flows, and places optional server-driven cards above
 * and below the child rows. Row clicks push onto the category hierarchy through the view model and
 * choose a tab switch, a CLP page or a home-tab URL. The back handler unwinds the shared
 * departmentTree in ShopDataStore and the global categoryHierarchyList, so each push and its
 * matching pop must stay paired.
 */
package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.eldalix.app.shop.R
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.designtokens.extension.veryLightShadow
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.shop.domain.usecase.UiState
import com.eldalix.app.shop.presentation.ShopMenuBeaconHandlerImpl
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.components.ErrorShopScreen
import com.eldalix.app.shop.presentation.components.trimIconUrlToPng
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.shop.presentation.ui.categoryHierarchyList
import com.eldalix.app.shop.util.ShopDataStore
import com.eldalix.app.ui.theme.*
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.delay

/**
 * Pause in milliseconds between the first positioned layout and the back-button focus request; it
 * is used only by the effect keyed on isLayoutReady.
 */
private const val FOCUS_REQUEST_DELAY_MS = 200L

/**
 * Entry point for the screen. It loads data, manages initial focus and picks the layout; with the
 * default isGridView of false, the list variant is shown.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SubDepartmentShopRedesignScreenComponent(
    viewModel: SubDepartmentViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    backNavHandler: () -> Unit,
    navigateBack: () -> Unit,
    navigateToClp: (url: String, name: String, menuId: Boolean) -> Unit,
    isClpVisible: (url: String) -> Boolean,
    view: View? = null,
    onExtra: (() -> Unit)?,
    showSearch: Boolean,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    shopViewModel: ShopViewModel,
    designToken: DesignToken,
    isGridView: Boolean = false,
    backButtonFocusRequester: FocusRequester,
    favoriteProducts: Map<String, Boolean>,
) {
    // Read once by the load effect below, which is keyed on Unit, so iconMap values that arrive
    // later do not trigger a reload.
    val iconMap by shopViewModel.iconMap.collectAsState()
    // Flips from false to true exactly once, when the child content is first positioned; it is
    // never reset while this composable stays in composition.
    var isLayoutReady by remember { mutableStateOf(false) }
    // This modifier is passed down to the chosen child, so the flag tracks that child's layout
    // rather than this wrapper's. The guard skips redundant state writes on later layout passes.
    val onGloballyPositioned = Modifier.onGloballyPositionedCrashPrevention {
        if (!isLayoutReady) isLayoutReady = true
    }

    // Load department data
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the load runs once each time the screen enters composition and not on
        // every recomposition; isGridView is forwarded so the view model can shape data for the
        // chosen layout.
        viewModel.getSubDepartmentList(iconMap, isGridView)
    }

    // Runs once at first composition while the flag is still false and does nothing, then runs
    // again when the flag becomes true. If the screen leaves composition during the delay, the
    // coroutine is cancelled and focus is never requested.
    LaunchedEffect(isLayoutReady) {
        try {
            if (isLayoutReady) {
                delay(FOCUS_REQUEST_DELAY_MS)
                backButtonFocusRequester.requestFocus()
            }
        } catch (e: IllegalStateException) {
            Log.e("SubDepartmentShopRedesignScreenComponent", "Failed to request focus", e)
        }
    }

    // Choose grid vs list
    if (isGridView) {
        // Only the grid variant receives backButtonFocusRequester; the list variant manages its
        // own FocusRequester instead.
        SubDepartmentGridComponent(
            viewModel,
            navController,
            shopNavigationEventListener,
            backNavHandler,
            navigateBack,
            navigateToClp,
            isClpVisible,
            view,
            onGloballyPositioned,
            onExtra,
            showSearch,
            searchActivityResultLauncher,
            shopViewModel,
            designToken,
            backButtonFocusRequester,
            favoriteProducts
        )
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = "" },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Positional arguments must follow the parameter order of
            // SubDepartmentListRedesignComponent; the layout-ready modifier lands in its modifier
            // slot.
            SubDepartmentListRedesignComponent(
                viewModel,
                navController,
                shopNavigationEventListener,
                backNavHandler,
                navigateBack,
                navigateToClp,
                isClpVisible,
                view,
                onGloballyPositioned,
                onExtra,
                showSearch,
                searchActivityResultLauncher,
                shopViewModel,
                designToken,
                favoriteProducts
            )
        }
    }
}

/**
 * List layout for one department level. It shows a loader, an error screen, or a lazy list of top
 * cards, a title, child rows and bottom cards. The modifier parameter is applied only to the
 * LazyColumn, so the layout-ready callback fires when the list is positioned.
 */
@Composable
fun SubDepartmentListRedesignComponent(
    viewModel: SubDepartmentViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    backNav: () -> Unit,
    navigateBack: () -> Unit,
    navigateToClp: (url: String, name: String, menuId: Boolean) -> Unit,
    isClpVisible: (url: String) -> Boolean,
    view: View? = null,
    modifier: Modifier,
    onExtra: (() -> Unit)?,
    showSearch: Boolean,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    shopViewModel: ShopViewModel,
    designToken: DesignToken,
    favoriteProducts: Map<String, Boolean>,
) {
    // A single Department whose children become the rows; its isFeatureService flag applies to
    // every row at this level.
    val departmentList by viewModel.departmentList.collectAsState()
    val shopString = stringResource(R.string.shop)

    // Attached to the outer Column and requested once the content branch first composes, so
    // keyboard focus starts inside the list.
    val focusRequester = remember { FocusRequester() }

    val isErrorLoadingState by viewModel.isErrorLoadingData.collectAsState()
    val loaderVisibility by viewModel.loaderVisibility.collectAsState()

    val adSets by viewModel.adSets.collectAsState()
    // Cards come only from a UiState.Ready value; any other state, or a null featuredServices,
    // yields an empty list, which hides the card section and switches the title to the fixed
    // strip.
    val dynamicCards: List<SdUiComponentType> =
        (adSets as? UiState.Ready)?.featuredServices?.topComponents ?: emptyList()

    val bottomComponents: List<SdUiComponentType> =
        (adSets as? UiState.Ready)?.featuredServices?.bottomComponents ?: emptyList()

    // Both of these states are remembered holders that are shared by every top and bottom
    // SdUiItemComponent, so a click recorded by one card is visible to the others.
    val onUiClickEvent = remember { mutableStateOf(false) }
    val onClickNetworkEvent = remember { mutableStateOf("") }
    val title by viewModel.title.collectAsState()

    // create an instance of the FeatureFlagHandler
    val featureFlagHandlerImpl = ShopViewModel.FeatureFlagHandlerImpl(shopViewModel)
    // With cards present, the title moves into the list as a sticky header and the list gets 16 dp
    // of top padding. Without cards, the white title strip sits directly above the list, so no
    // padding is added.
    val topPadding = if (dynamicCards.isNotEmpty()) dp_16 else dp_0

    Column(
        modifier = Modifier
            .fillMaxSize()
            .focusRequester(focusRequester)
            .semantics { contentDescription = "" }
            .semantics { testTag = "Card Tile" },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {

        // The loader takes precedence over the error state, and the error state over content. A
        // screen that is loading and errored at once still shows the spinner.
        if (loaderVisibility) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(color = PalletColor.costcoBlue)
            }
        } else if (isErrorLoadingState) {
            ErrorShopScreen()
        } else {
            // Title strip shown when there are no top components
            if (dynamicCards.isEmpty()) {
                // This fixed title strip appears only when there are no top cards; otherwise the
                // same title is rendered as a sticky header after the cards.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(PalletColor.white),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(PalletColor.white)
                            .padding(horizontal = dp_12, vertical = dp_16)
                            .focusable(enabled = true)
                            .semantics { heading() },
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }

            // Item order is spacer, top cards, spacer, sticky title, spacer, department rows, then
            // a spacer and bottom cards. For example, 2 top cards, 3 children and no bottom cards
            // give 1+2+1+1+1+3 = 9 list entries.
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .padding(start = dp_12, top = topPadding, end = dp_12)
                    .navigationBarsPadding()
            ) {

                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }
                if (dynamicCards.isNotEmpty()) {
                    // Login state and membership are read per card while that card composes, so
                    // each card sees current values.
                    items(dynamicCards.size) { index ->
                        val sdUiComponentType = dynamicCards[index]
                        SdUiItemComponent(
                            onUiClickEventState = shopViewModel.onUiClickEventState,
                            component = sdUiComponentType,
                            isLoginState = shopViewModel.loggedInFlow.collectAsState(),
                            hasValidMembership = shopViewModel.hasValidMembership(
                                LocalContext.current
                            ),
                            beaconHandler = ShopMenuBeaconHandlerImpl(),
                            onClickNetworkEventState = shopViewModel.onClickNetworkEventState,
                            bottomNavigationBar = onClickNetworkEvent,
                            isNavigatedToWebView = onUiClickEvent,
                            onLocale = { shopViewModel.currentLocale },
                            favoriteProducts = favoriteProducts,
                            featureFlagHandler = featureFlagHandlerImpl
                        )
                    }
                    item {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    // Pins the title at the top once the user scrolls past the top cards. It uses
                    // regular weight and vertical-only padding, unlike the bold, horizontally
                    // padded strip shown without cards.
                    stickyHeader {
                        Text(
                            text = title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(PalletColor.white)
                                .padding(top = dp_8, bottom = dp_8)
                                .weight(1f)
                                .focusable(enabled = true)
                                .semantics { heading() },
                            color = PalletColor.black,
                            fontSize = 18.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 24.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }

                    item {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
                // One row per child. isLastIndex marks the final row for its Tab-key handling and
                // trailing spacer; with 3 children, only index 2 is last.
                items(departmentList.children.size) { index ->
                    val childDepartmentItem = departmentList.children[index]
                    val isFeatureService = departmentList.isFeatureService
                    val isLastIndex = index == departmentList.children.size - 1

                    // Arguments are positional and must match SubDepartmentListItem's parameter
                    // order; the same view model instance fills both of its view-model slots.
                    SubDepartmentListItem(
                        index,
                        childDepartmentItem,
                        view,
                        isFeatureService,
                        departmentList,
                        navigateBack,
                        navigateToClp,
                        isClpVisible,
                        viewModel,
                        navController,
                        shopNavigationEventListener,
                        viewModel,
                        isLastIndex,
                    )
                }
                // Bottom cards follow the rows, each with 16 dp of bottom padding, and share the
                // same click-state holders as the top cards.
                if (bottomComponents.isNotEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    items(bottomComponents.size) { index ->
                        val sdUiComponentType = bottomComponents[index]
                        SdUiItemComponent(
                            modifier = Modifier.padding(bottom = dp_16),
                            onUiClickEventState = shopViewModel.onUiClickEventState,
                            component = sdUiComponentType,
                            isLoginState = shopViewModel.loggedInFlow.collectAsState(),
                            hasValidMembership = shopViewModel.hasValidMembership(
                                LocalContext.current
                            ),
                            beaconHandler = ShopMenuBeaconHandlerImpl(),
                            onClickNetworkEventState = shopViewModel.onClickNetworkEventState,
                            bottomNavigationBar = onClickNetworkEvent,
                            isNavigatedToWebView = onUiClickEvent,
                            onLocale = { shopViewModel.currentLocale },
                            favoriteProducts = favoriteProducts,
                            featureFlagHandler = featureFlagHandlerImpl
                        )
                    }
                }
            }

            // Placed inside the content branch, so it runs each time that branch enters
            // composition. If the loader reappears and then goes away again, focus is requested
            // again.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()

            }
        }
    }

    // Handle back button press
    BackHandler {
        // With no department levels recorded, back leaves the shop flow entirely by popping
        // through the ShopScreen destination, inclusive.
        if (viewModel.shopDataStore.departmentTree.isEmpty()) {
            navController.popBackStack(
                route = "ShopScreen",
                inclusive = true
            )
        } else {

            // The last entry is the level currently on screen; it decides which analytics call
            // runs and whether the title resets.
            val lastDepartmentTree = viewModel.shopDataStore.departmentTree.last()
            // When the isClpVisible callback returns true for this call, the screen is treated as
            // hosting a CLP. Back then goes through navigateBack or backNav instead of popping
            // this destination.
            if (isClpVisible("")) {
                if (lastDepartmentTree.name == "Services") {
                    viewModel.reportFeaturedServicePageLoad()
                }
                // The flag was set when a row opened a CLP; consuming it here sends exactly one
                // back press to navigateBack, and later presses use backNav.
                if (viewModel.isClpVisible) {
                    navigateBack()
                    viewModel.isClpVisible = false
                } else backNav()
            } else {
                // An empty parent marks a top-level department. Leaving it reports back navigation
                // and restores the shop title; deeper levels report a sub-category event with the
                // child count.
                if (lastDepartmentTree.parent.isEmpty()) {
                    viewModel.reportCategoryScreenBackNavigation(
                        lastDepartmentTree.name,
                        lastDepartmentTree.leadsToFsaChdi
                    )
                    viewModel.updateTitle(shopString)
                } else {
                    viewModel.reportSubCategoryClickEvent(
                        lastDepartmentTree.children.size
                    )
                }
                // Dropping the current level lets the next back press evaluate its parent, and at
                // the root it lets the empty-tree branch exit the shop flow.
                if (viewModel.shopDataStore.departmentTree.isNotEmpty()) {
                    viewModel.shopDataStore.departmentTree.removeLast()
                }
                navController.popBackStack()
            }
        }
        // Runs after either branch whenever the current level has children, removing the entry
        // that a row click added through addCategoryToCategoryHierarchy.
        if (departmentList.children.isNotEmpty() && categoryHierarchyList.isNotEmpty()) {
            categoryHierarchyList.removeAt(categoryHierarchyList.lastIndex)
        }
    }

}

/**
 * Builds the spoken label for a row. A title such as "All Produce" becomes "View All Produce",
 * while "Bakery" is returned unchanged; the prefix match ignores case.
 */
private fun contentDescription(title: String): String {
    return if (title.startsWith("all", ignoreCase = true)) {
        "View $title"
    } else {
        title
    }
}

/**
 * Returns the department's imageUrl unchanged; the row passes it through trimIconUrlToPng before
 * loading.
 */
private fun Department.getImageUrl() = imageUrl

/**
 * One tappable department row with an icon, a name and an inset divider. Its click handler chooses
 * the navigation target, and its key handler moves focus out of the list after the last row.
 */
@Composable
fun SubDepartmentListItem(
    index: Int,
    childDepartmentItem: Department,
    view: View? = null,
    isFeatureService: Boolean,
    departmentList: Department,
    navigateBack: () -> Unit,
    navigateToClp: (url: String, name: String, menuId: Boolean) -> Unit,
    isClpVisible: (url: String) -> Boolean,
    viewModel: SubDepartmentViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    subDepartmentViewModel: SubDepartmentViewModel,
    isLastIndex: Boolean,
) {
    val shopString = stringResource(R.string.shop)
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    contentDescription = contentDescription(childDepartmentItem.name)
                    role = Role.Button
                }
                .clickable {
                    // The flag is cleared on every tap, and only the non-feature CLP path below
                    // sets it again. This keeps a later back press from calling navigateBack for a
                    // CLP that was never opened.
                    viewModel.isClpVisible = false
                    // The category is pushed before any branch runs, including branches that
                    // return early; the back handler's removal is what balances this push.
                    viewModel.addCategoryToCategoryHierarchy(childDepartmentItem.name)
                    // Services analytics depend on the current screen title, not on the tapped
                    // child's name.
                    if (viewModel.title.value == "Services") {
                        viewModel.reportFeaturedServiceSubCategoryClickEvent(childDepartmentItem.name)
                    }
                    // Feature-service rows switch bottom tabs or open URLs; they do not drill into
                    // another department level.
                    if (isFeatureService) {
                        // Without the new bottom navigation, the stack is first unwound to
                        // ShopScreen, which is kept because inclusive is false, and the title is
                        // reset before the tab switch.
                        if (!viewModel.isNewBottomNavigationFlagOn()) {
                            navController.popBackStack(
                                "ShopScreen",
                                inclusive = false
                            )
                            navigateBack()
                            viewModel.updateTitle(shopString)
                        }
                        // The target is lowercased, so "Menu" and "MENU" both select the menu tab;
                        // any unrecognised value falls through to the URL branch.
                        when (childDepartmentItem.targetTab.lowercase()) {
                            "menu" -> {
                                shopNavigationEventListener.onMenuTabSelected(
                                    tabId = childDepartmentItem.name,
                                    tabTitle = childDepartmentItem.feature,
                                    tabTargetUrl = viewModel.getAllDepartmentAnalyticUrl(
                                        childDepartmentItem,
                                        true,
                                        viewModel.shopDataStore.navigateFrom
                                    ),
                                    isSearch = childDepartmentItem.useNative
                                )
                            }

                            "home" -> {
                                val url = viewModel.getAllDepartmentAnalyticUrl(
                                    childDepartmentItem,
                                    true,
                                    viewModel.shopDataStore.navigateFrom
                                )
                                shopNavigationEventListener.onHomeTabSelected(
                                    tabId = url,
                                    tabTitle = childDepartmentItem.feature,
                                )
                            }

                            "warehouse" -> {
                                shopNavigationEventListener.onWarehouseTabSelected()
                            }

                            else -> {
                                // Unlike the non-feature path, opening a CLP here does not set
                                // viewModel.isClpVisible, so back from this CLP does not take the
                                // navigateBack branch.
                                val warehousePageUrl = viewModel.getAllDepartmentAnalyticUrl(
                                    childDepartmentItem,
                                    true,
                                    viewModel.shopDataStore.navigateFrom
                                )
                                if (isClpVisible(warehousePageUrl)) {
                                    navigateToClp(
                                        warehousePageUrl,
                                        childDepartmentItem.name,
                                        childDepartmentItem.leadsToFsaChdi
                                    )
                                } else {
                                    shopNavigationEventListener.onHomeTabSelected(
                                        tabId = warehousePageUrl,
                                        tabTitle = childDepartmentItem.feature
                                    )
                                }
                            }
                        }

                    } else {
                        // Guards against an index that no longer fits the current children, for
                        // example after the list changed between composition and the tap; such a
                        // click does nothing.
                        if (index !in departmentList.children.indices) return@clickable
                        viewModel.reportSubCategoryClickEvent(index)
                        // When the listener handles the URL as a shopping-context navigation, the
                        // handler stops here and skips stack cleanup and further navigation.
                        if (shopNavigationEventListener.tryToNavigateToShoppingContext(
                                childDepartmentItem.url
                            )
                        ) {
                            return@clickable // Exit from here if shopping context navigation is handled successfully
                        }
                        if (!viewModel.isNewBottomNavigationFlagOn()) {
                            // With the old navigation, the whole department stack and one
                            // hierarchy entry are discarded before returning to ShopScreen, so the
                            // next screen starts from the root.
                            viewModel.shopDataStore.departmentTree.clear()
                            viewModel.updateTitle(shopString)

                            if (categoryHierarchyList.isNotEmpty()) {
                                categoryHierarchyList.removeAt(categoryHierarchyList.lastIndex)
                            }
                            navController.popBackStack(
                                "ShopScreen",
                                inclusive = false
                            )
                            navigateBack()
                        }
                        // US pharmacy rows bypass the analytic URL and open their raw url in the
                        // menu tab. The name match ignores case, so "Pharmacy" also qualifies.
                        if (ShopDataStore.region == "US" && childDepartmentItem.name.equals(
                                "pharmacy",
                                true
                            )
                        ) {
                            // A site-relative path is joined to domainUrl without its leading
                            // slash; for example, "/rx" becomes domainUrl + "rx". Absolute values
                            // are used as they are.
                            val url = if (childDepartmentItem.url.startsWith("/")) {
                                viewModel.domainUrl + childDepartmentItem.url.removePrefix(
                                    "/"
                                )
                            } else {
                                childDepartmentItem.url
                            }
                            shopNavigationEventListener.onMenuTabSelected(
                                tabId = childDepartmentItem.name,
                                tabTitle = "pharmacy",
                                tabTargetUrl = url ,
                                isSearch = false
                            )

                        }else{
                            val warehousePageUrl = viewModel.getAllDepartmentAnalyticUrl(
                                childDepartmentItem,
                                true,
                                viewModel.shopDataStore.navigateFrom
                            )
                            // Setting the flag before navigating lets the back handler route the
                            // next back press through navigateBack.
                            if (isClpVisible(warehousePageUrl)) {
                                viewModel.isClpVisible = true
                                navigateToClp(
                                    warehousePageUrl,
                                    childDepartmentItem.name,
                                    childDepartmentItem.leadsToFsaChdi
                                )
                            } else {
                                shopNavigationEventListener.onHomeTabSelected(
                                    tabId = warehousePageUrl,
                                    tabTitle = childDepartmentItem.feature
                                )
                            }
                        }
                    }
                }
                .padding(vertical = dp_8),
        ) {
            Row(
                modifier = Modifier
                    .onPreviewKeyEvent {
                        when {
                            it.key == Key.Tab &&
                                    it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN && isLastIndex -> {
                                view?.requestFocus()
                                true
                            }

                            else -> false
                        }
                    }
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The processed URL serves as the request data and as both cache keys, so rows
                // with the same icon URL share one cached image.
                val imageUrl = trimIconUrlToPng(childDepartmentItem.getImageUrl())
                Box(
                    modifier = Modifier
                        .background(
                            PalletColor.veryLightShadow(),
                            shape = RoundedCornerShape(size = dp_4)
                        )
                        .clip(RoundedCornerShape(size = dp_4)),
                    contentAlignment = Alignment.TopStart
                ) {

                    // Enabling memory and disk caching with explicit keys means icons reload from
                    // cache when rows scroll back into view or the screen is revisited.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .memoryCacheKey(imageUrl)
                        .diskCacheKey(imageUrl)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .placeholder(R.drawable.shop_gird_placeholder)
                        .build()

                    // The placeholder drawable shows while loading and on failure.
                    // contentDescription is null because the row's cleared semantics would hide it
                    // anyway.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(dp_4)
                            .size(dp_36),
                        error = painterResource(R.drawable.shop_gird_placeholder),
                        onError = {},
                        contentScale = ContentScale.Crop,
                    )

                }
                Spacer(modifier = Modifier.width(dp_8))
                // The first row uses a 20 sp line height and later rows use 24 sp, so the first
                // row sits slightly tighter.
                Text(
                    text = childDepartmentItem.name,
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_16,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = if (index == 0) sp_20 else sp_24,
                    )
                )
            }
        }
        // The 44 dp inset equals 4 dp of padding, the 36 dp icon and 4 dp more of padding, so the
        // divider starts where the icon box ends, 8 dp before the text.
        HorizontalDivider(
            modifier = Modifier.padding(start = dp_44),
            thickness = dp_1,
            color = PalletColor.gray80
        )
        // Only the final row adds 16 dp of trailing space, separating the rows from the bottom
        // cards or the list end.
        if (isLastIndex) {
            Spacer(modifier = Modifier.height(dp_16))
        }
    }
}
