/*
 * Renders the shop tab: a top bar, plus a nested NavHost that moves between the main shop grid and
 * sub-department screens. The view models are passed in, and two pieces of state are shared across
 * screens. The first is shopDataStore.departmentTree, a stack of Department entries. The second is
 * the title flow on SubDepartmentViewModel. Department clicks, the see-all link and deep-link
 * matching push onto departmentTree and then navigate. The back handlers pop the stack together
 * with popBackStack, so the stack depth follows the sub-department entries on this NavHost's back
 * stack. Feature-service tiles and pill-bar URLs do not navigate here; they go out through
 * ShopNavigationEventListener.
 */
package com.eldalix.app.shop.presentation.components

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.eldalix.app.core.navigation.composable
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActions
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListWrapperComponent
import com.eldalix.app.shop.R
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui.ShopByCategoryRedesignComponent
import com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui.SubDepartmentShopRedesignScreenComponent
import com.eldalix.app.shop.presentation.destination.MainShopScreenDestination
import com.eldalix.app.shop.presentation.destination.SubDepartmentRedesignScreenDestination
import com.eldalix.app.shop.presentation.destination.SubDepartmentScreenDestination
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.shop.presentation.ui.categoryHierarchyList
import com.eldalix.app.shop.util.navigateToSubDepartment
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.topbar.presentation.components.ExplorerNavHeader
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum

/**
 * Hosts the whole shop tab. Which top bar is drawn depends on
 * isNewBottomNavigationAndIANavHeaderFlagOn: the explorer header when it is on, a centered app bar
 * otherwise. Three destinations are registered: the classic main grid, the classic sub-department
 * screen and the redesigned sub-department screen. The caller's isEditing goes to both
 * sub-department screens, while the main grid gets toggleState from the view model instead.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "UnrememberedMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainShopScreenComponent(
    viewModel: ShopViewModel,
    subDepartmentViewModel: SubDepartmentViewModel,
    shopNavigationEventListener: ShopNavigationEventListener,
    navigateBack: () -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    navigateToClp: (String, String, Boolean) -> Unit,
    isClpVisible: (String) -> Boolean,
    designToken: DesignToken,
    view: View? = null,
    switchToWarehouseTab: () -> Unit,
    onCloseClick: (() -> Unit)?,
    onNavigateToProductDetailsPage: (String) -> Unit,
    onNavigateToPlp: (String) -> Unit,
    isEditing: Boolean,
    saveToListViewModel: ProductSaveToListViewModel,
    saveToListAnalyticsActions: SaveToListAnalyticsActions,
    setBottomNavigationBarVisibility: (Boolean) -> Unit,
) {
    // The NavController is local to this composable, so its back stack lives only as long as this
    // screen stays in composition and is separate from the app-level navigation.
    val navController = rememberNavController()
    val shopLabel = stringResource(id = com.eldalix.app.shop.R.string.shop)
    // The title is shared through the view model, so sub-department screens can change it and both
    // top-bar variants recompose with the new value.
    val title by subDepartmentViewModel.title.collectAsState()

    // Keyed on Unit, so the title is set to the shop label each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        subDepartmentViewModel.updateTitle(shopLabel)
    }
    // tabHeaderState (L1) is used while the title equals the shop label; state (L2) is used for
    // deeper screens. Both are remembered, so the header keeps whichever object it was last given.
    val tabHeaderState = remember { mutableStateOf(HeaderStateEnum.L1) }
    val state = remember { mutableStateOf(HeaderStateEnum.L2) }
    val heading = remember { mutableStateOf(ExplorerHeaderState.SHOP_SEARCH_HEADER) }
    // Read directly during composition rather than collected as a flow, so the value is picked up
    // whenever this composable recomposes.
    val isShopScreenVisible = viewModel.isShopMenuRedesignedEnabled()
    // Starts as false until the flow emits. It drives isEditing on the main grid and is also
    // passed to the redesigned sub-department screen.
    val toggleState by viewModel.toggleState.collectAsState(initial = false)
    // This single FocusRequester is passed both to the explorer header and to the redesigned
    // sub-department screen, so both work with the same focus target.
    val requester = remember { FocusRequester() }
    CostcoTheme(designToken) {
        Scaffold(
            topBar = {
                Column {
                    remember { FocusRequester() }
                    Row(modifier = Modifier.wrapContentHeight()) {
                        // The explorer header branch. isShopTitle is true only when the new
                        // bottom-navigation flag is on and the title equals the shop string. It
                        // selects the L1 header state at the root and L2 below it.
                        if (viewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {
                            val isShopTitle = if (subDepartmentViewModel.isNewBottomNavigationFlagOn()) {
                                title == stringResource(id = R.string.shop)
                            } else {
                                false
                            }
                            // onBackClick has two levels. In search-header mode, an empty
                            // department tree leaves the shop through navigateBack, and a
                            // non-empty tree pops one level with handleBack. In any other header
                            // mode the press only switches the header back to the search header,
                            // without navigating.
                            ExplorerNavHeader(
                                state = heading,
                                headerTitle = mutableStateOf(title),
                                onBackClick = {
                                    if (heading.value == ExplorerHeaderState.SHOP_SEARCH_HEADER) {
                                        if (viewModel.shopDataStore.departmentTree.isEmpty()) {
                                            navigateBack.invoke()
                                        } else {
                                            handleBack(viewModel, subDepartmentViewModel, shopLabel, navController)
                                        }
                                    } else {
                                        heading.value = ExplorerHeaderState.SHOP_SEARCH_HEADER
                                    }
                                },
                                onInboxClick = {},
                                onVoiceSearchClick = {},
                                headerStateEnum = if (!isShopTitle) state else tabHeaderState,
                                isSearchbarVisible = mutableStateOf(true),
                                enableBack = true,
                                isInboxVisible = mutableStateOf(false),
                                showUnreadInboxIcon = mutableStateOf(false),
                                onPillItemClick = {},
                                pillBarItems = emptyList<PillBarItem>(),
                                appTutorialForPillBar = {},
                                searchString = mutableStateOf(""),
                                tabName = "Shop",
                                searchActivityResultLauncher = searchActivityResultLauncher,
                                switchToWarehouseTab = switchToWarehouseTab,
                                onNavigateToProductDetailsPage = onNavigateToProductDetailsPage,
                                onNavigateToPLP = onNavigateToPlp,
                                focusRequester = requester,
                            )
                        } else {
                            // The classic app bar. Its back arrow does the pop inline instead of
                            // calling handleBack, so it reports back-navigation analytics. It does
                            // not clear categoryHierarchyList or reset pill-bar data.
                            CenterAlignedTopAppBar(
                                title = {
                                    Text(
                                        text = title,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 15.dp)
                                            .semantics { contentDescription = title },
                                        color = PalletColor.white,
                                        fontSize = 18.sp,
                                        fontWeight = PalletFontWeight.bold,
                                        fontFamily = LocalCostcoTypography.current.fontFamily,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.titleMedium,
                                    )
                                },
                                navigationIcon = {
                                    val painter = painterResource(id = R.drawable.img_back_arrow)
                                    val isShopTitle = if (subDepartmentViewModel.isNewBottomNavigationFlagOn()) {
                                        // Same check as in the explorer branch. At the shop root,
                                        // with the flag on, no back arrow is drawn because there
                                        // is no level to pop.
                                        title == stringResource(id = R.string.shop)
                                    } else {
                                        false
                                    }
                                    if (!isShopTitle) {
                                        Image(
                                            painter = painter,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(start = 10.dp)
                                                .size(20.dp, 20.dp)
                                                .clickable {
                                                    // An empty tree means the main grid is showing: the
                                                    // click reports the event and leaves the shop.
                                                    // Otherwise the top entry is reported before
                                                    // removal. Top-level entries (empty parent) also
                                                    // restore the shop title. Deeper entries report
                                                    // their parent and own name and leave the title
                                                    // unchanged.
                                                    val departmentTree = viewModel.shopDataStore.departmentTree
                                                    if (departmentTree.isEmpty()) {
                                                        viewModel.reportBackButtonClickEventFromShop()
                                                        navigateBack.invoke()
                                                    } else {
                                                        val last = departmentTree.last
                                                        if (last.parent.isEmpty()) {
                                                            subDepartmentViewModel.reportCategoryScreenBackNavigation(
                                                                last.name,
                                                                last.leadsToFsaChdi,
                                                            )
                                                            subDepartmentViewModel.updateTitle(shopLabel)
                                                        } else {
                                                            subDepartmentViewModel.reportSubCategoryScreenBackNavigation(
                                                                last.parent,
                                                                last.name,
                                                                last.leadsToFsaChdi,
                                                            )
                                                        }
                                                        // The stack pop and popBackStack happen together, so
                                                        // departmentTree stays one entry per sub-department
                                                        // screen on the local back stack.
                                                        departmentTree.removeLast()
                                                        navController.popBackStack()
                                                    }
                                                },
                                        )
                                    }
                                },
                                windowInsets = WindowInsets(0, 0, 0, 0),
                                colors = TopAppBarDefaults.mediumTopAppBarColors(
                                    containerColor = PalletColor.costcoBlue,
                                ),
                            )
                        }
                    }
                }
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { contentPadding ->
            NavHost(
                navController = navController,
                startDestination = MainShopScreenDestination.route,
                modifier = Modifier.padding(contentPadding),
                enterTransition = {
                    slideIn {
                        // Forward navigation slides the new screen in from the right edge. The
                        // offset is the full width, so for a 400-pixel-wide container it starts at
                        // x = 400.
                        IntOffset(x = it.width, y = 0)
                    }
                },
                exitTransition = {
                    slideOut {
                        // The leaving screen slides out to the left, mirroring the enter
                        // transition.
                        IntOffset(x = -it.width, y = 0)
                    }
                },
                popEnterTransition = {
                    slideIn {
                        // On pop, the revealed screen comes back from the left, the side it exited
                        // to.
                        IntOffset(x = -it.width, y = 0)
                    }
                },
                popExitTransition = {
                    slideOut {
                        // On pop, the leaving screen slides out to the right, the side it entered
                        // from.
                        IntOffset(x = it.width, y = 0)
                    }
                },
            ) {
                // The main grid is wrapped so save-to-list UI can overlay it. The wrapper's
                // header-visibility callback is routed to setBottomNavigationBarVisibility.
                composable(MainShopScreenDestination) {
                    // remember with no keys keeps the first saveToListAnalyticsActions instance. A
                    // different instance passed on a later recomposition is not picked up.
                    ProductSaveToListWrapperComponent(
                        saveToListViewModel = saveToListViewModel,
                        setHeaderAndWarehouseSelectorVisibility = { visibility ->
                            setBottomNavigationBarVisibility(visibility)
                        },
                        screenDestination = MainShopScreenDestination.route,
                        saveToListAnalyticsActions = remember { saveToListAnalyticsActions },
                    ) {
                        // Favorites are collected inside the wrapper's content, so only this
                        // content recomposes when the favorites map changes.
                        val favoritesList by saveToListViewModel.favoriteProducts.collectAsState()
                        ShopScreenComponent(
                            viewModel = viewModel,
                            navController = navController,
                            shopNavigationEventListener = shopNavigationEventListener,
                            view = view,
                            isEditing = toggleState,
                            subDepartmentViewModel = subDepartmentViewModel,
                            isShopRedesignVisible = isShopScreenVisible,
                            favoriteProducts = favoritesList,
                        )
                    }
                }
                // The classic sub-department screen gets handleBack as its back action. handleBack
                // pops the department tree and the local back stack; navigateBack is passed
                // separately for leaving the shop entirely.
                composable(SubDepartmentScreenDestination) {
                    SubDepartmentShopScreenComponent(
                        subDepartmentViewModel,
                        navController,
                        shopNavigationEventListener,
                        {
                            handleBack(viewModel, subDepartmentViewModel, shopLabel, navController)
                        },
                        navigateBack,
                        navigateToClp,
                        isClpVisible,
                        view,
                        onCloseClick,
                        isEditing,
                        searchActivityResultLauncher,
                        viewModel,
                        designToken,
                    )
                }
                // The redesigned sub-department screen uses the same save-to-list wrapper and back
                // action as the main grid path. It also receives the toggle state, the shared
                // FocusRequester and the current favorites map.
                composable(SubDepartmentRedesignScreenDestination) {
                    ProductSaveToListWrapperComponent(
                        saveToListViewModel = saveToListViewModel,
                        setHeaderAndWarehouseSelectorVisibility = { visibility ->
                            setBottomNavigationBarVisibility(visibility)
                        },
                        screenDestination = SubDepartmentRedesignScreenDestination.route,
                        saveToListAnalyticsActions = remember { saveToListAnalyticsActions },
                    ) {
                        val favoritesList by saveToListViewModel.favoriteProducts.collectAsState()
                        SubDepartmentShopRedesignScreenComponent(
                            subDepartmentViewModel,
                            navController,
                            shopNavigationEventListener,
                            {
                                handleBack(viewModel, subDepartmentViewModel, shopLabel, navController)
                            },
                            navigateBack,
                            navigateToClp,
                            isClpVisible,
                            view,
                            onCloseClick,
                            isEditing,
                            searchActivityResultLauncher,
                            viewModel,
                            designToken,
                            toggleState,
                            requester,
                            favoritesList,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Pops one level of shop navigation and clears categoryHierarchyList. For example, with a tree of
 * [Grocery (empty parent), Snacks (parent Grocery)], one call removes Snacks and keeps the title.
 * A second call removes Grocery and sets the title to the shop string. popBackStack runs even when
 * the tree is already empty.
 */
fun handleBack(
    viewModel: ShopViewModel,
    subDepartmentViewModel: SubDepartmentViewModel,
    shop: String,
    navController: NavController,
) {
    // The hierarchy list is cleared on every back press, whatever the depth, not trimmed by one
    // entry.
    categoryHierarchyList.clear()
    if (viewModel.shopDataStore.departmentTree.isNotEmpty()) {
        val removedItem = viewModel.shopDataStore.departmentTree.last()
        viewModel.resetPillBarItemData()
        // Only top-level entries have an empty parent, so only popping one of those returns the
        // title to the shop label.
        if (removedItem.parent.isEmpty()) {
            subDepartmentViewModel.updateTitle(shop)
        }
        // The entry is removed after it is read, so the parent check above sees the entry being
        // left.
        viewModel.shopDataStore.departmentTree.removeLast()
    }
    // popBackStack on the local NavController returns false, with nothing popped, if the start
    // destination is the only entry.
    navController.popBackStack()
}

/**
 * The main shop destination. It shows the error screen when loading failed, the redesigned
 * category view when the redesign flag is on, and otherwise a lazy list made of the
 * featured-services block followed by the all-departments block.
 */
@Composable
fun ShopScreenComponent(
    viewModel: ShopViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    view: View? = null,
    isEditing: Boolean = false,
    subDepartmentViewModel: SubDepartmentViewModel,
    isShopRedesignVisible: Boolean,
    favoriteProducts: Map<String, Boolean>,
) {
    // rememberSaveable survives leaving the destination and returning through popBackStack. The
    // first entry therefore skips the page-load report, and every later return reports it.
    val isFirstTime = rememberSaveable { mutableStateOf(true) }
    val isError by viewModel.isErrorLoadingData.collectAsState()
    /** If PillBarItemUrl isn't null or empty, open it through onHomeTabSelected
     *  and reset the pill bar item data.
     */
    if (viewModel.isFromPillBar) {
        // This runs during composition, not inside an effect, so it repeats on each recomposition
        // while isFromPillBar stays true and the URL is non-empty. resetPillBarItemData is called
        // right after the hand-off. The empty second argument is what this path passes for the
        // feature.
        viewModel.pillBarItemUrl?.takeIf { it.isNotEmpty() }?.let {
            shopNavigationEventListener.onHomeTabSelected(it, "")
            viewModel.resetPillBarItemData()
        }

    }
    // The page name comes from the current shared title, so a return from a sub-department reports
    // whatever title is set at that moment.
    LaunchedEffect(Unit) {
        if(!isFirstTime.value) {
            viewModel.reportShopPageLoad(pageName = subDepartmentViewModel.title.value)
        }
        isFirstTime.value = false

    }
    // The error check comes first, so a load error hides both the redesigned and the classic
    // layouts.
    if (isError) {
        ErrorShopScreen()
    } else if (isShopRedesignVisible) {
        ShopByCategoryRedesignComponent(
            viewModel = viewModel,
            navController = navController,
            shopNavigationEventListener =shopNavigationEventListener,
            subDepartmentViewModel = subDepartmentViewModel,
            isEnabled = isEditing,
            favoriteProducts = favoriteProducts,
        )
    } else {

        // Only two items, so LazyColumn here mainly provides scrolling; each item lays out its
        // whole grid without lazy rows.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("ShopListLazyColumn"),
        ) {
            item {
                FeatureServicesComponent(
                    viewModel,
                    24,
                    navController,
                    shopNavigationEventListener,
                    subDepartmentViewModel = subDepartmentViewModel,
                )
            }
            item {
                AllDepartmentComponent(
                    viewModel,
                    navController,
                    shopNavigationEventListener,
                    view,
                    subDepartmentViewModel = subDepartmentViewModel,
                )
            }
        }

    }
}

/**
 * A header row with the "Feature Services" title and a right-aligned see-all link, above a grid of
 * feature services. The grid is built with isFeatureService = true, so its tiles hand off through
 * the listener instead of navigating locally. It gets no view to move focus to.
 */
@Composable
fun FeatureServicesComponent(
    viewModel: ShopViewModel,
    verticalPadding: Int,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    subDepartmentViewModel: SubDepartmentViewModel,
) {
    val featureServiceList by viewModel.featureServiceList.collectAsState()
    val gridCount = viewModel.gridCount.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { testTag = "Card tile" },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, end = 14.dp, top = verticalPadding.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val contentDescription = stringResource(id = com.eldalix.app.shop.R.string.feature_services)
            Text(
                text = contentDescription,
                modifier = Modifier.semantics { this.contentDescription = contentDescription },
                color = PalletColor.gray20,
                fontSize = 18.sp,
                style = MaterialTheme.typography.titleMedium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.bold,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable {
                            viewModel.reportSeeAllClickEvent()
                            viewModel.reportFeaturedServicePageLoad()
                            // See-all builds a synthetic Department named "Services", whose
                            // children come from getFeatureServiceList_2() and which is flagged as
                            // a feature service. It pushes that Department, then navigates, so the
                            // new top of the stack is in place before the sub-department route is
                            // opened.
                            viewModel.shopDataStore.departmentTree
                                .add(
                                    Department(
                                        viewModel.getFeatureServiceList_2(),
                                        "Services",
                                        isFeatureService = true,
                                    ),
                                )
                            // "SeeAll" marks this entry path, while department tiles and deep
                            // links set "Services".
                            viewModel.shopDataStore.navigateFrom = "SeeAll"
                            navigateToSubDepartment(navController, false)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.see_all),
                        color = PalletColor.costcoBlue,
                        fontSize = 14.sp,

                        style = MaterialTheme.typography.bodyMedium,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                    )
                    Spacer(
                        Modifier.padding(
                            start = 5.dp,
                        ),
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_forward),
                        null,
                        Modifier
                            .height(12.dp)
                            .width(12.dp),
                        colorFilter = ColorFilter.tint(
                            color = PalletColor.costcoBlue,
                        ),
                    )
                }
            }
        }

        // gridCount is read from state, so a change in column count recomposes the grid with the
        // new layout.
        VerticalGrid(
            gridCount.value,
            featureServiceList,
            viewModel,
            navController,
            true,
            shopNavigationEventListener,
            subDepartmentViewModel = subDepartmentViewModel,
        )
    }
}

/**
 * The all-departments block. It shows a loader while loading, otherwise the grid, and it also
 * resolves a pending deep link to a department.
 */
@Composable
fun AllDepartmentComponent(
    viewModel: ShopViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    view: View? = null,
    subDepartmentViewModel: SubDepartmentViewModel,
) {
    val allDepartmentList by viewModel.allDepartmentList.collectAsState()
    val gridCount = viewModel.gridCount.collectAsState()
    val loaderVisibility = viewModel.loaderVisibility.collectAsState()

    // Keyed on the list, so it runs again when new department data arrives. It acts only when a
    // sub-department name is pending and the tree is empty. Once it pushes a department, a rerun
    // does nothing.
    LaunchedEffect(allDepartmentList) {
        val deeplinkEvar = viewModel.subSubDepartmentName
        val departmentTreeList = viewModel.shopDataStore.departmentTree
        if (allDepartmentList.isNotEmpty() &&
            !deeplinkEvar.isNullOrEmpty() &&
            departmentTreeList.isEmpty()
        ) {
            // Directly navigate to the module by comparing name with the available list
            val department = allDepartmentList.filter { it.name.equals(deeplinkEvar, ignoreCase = true) }
            // The name match ignores case and takes the first hit. For example, a pending "bakery"
            // matches a department named "Bakery". With no match nothing is pushed, and the
            // pill-bar data is not reset.
            if(department.isNotEmpty()) {
                departmentTreeList.add(
                    department.first(),
                )
                viewModel.shopDataStore.navigateFrom = "Services"
                navigateToSubDepartment(navController, false)
                viewModel.resetPillBarItemData()
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val contentDescription = stringResource(id = com.eldalix.app.shop.R.string.all_department)
        // The heading is shown only for more than one department. With one department, or none,
        // the grid appears without a title.
        if (allDepartmentList.size > 1) {
            Text(
                text = contentDescription,
                modifier = Modifier
                    .semantics { this.contentDescription = contentDescription }
                    .padding(start = 14.dp),
                color = PalletColor.gray20,
                fontSize = 18.sp,

                style = MaterialTheme.typography.titleMedium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.bold,
            )
        }
        // The loader replaces the grid entirely, so tiles are never shown together with the
        // spinner.
        if (loaderVisibility.value) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    color = PalletColor.costcoBlue,
                )
            }
        } else {
            // Only this grid passes viewToShiftFocus, so Tab on its last tile can hand focus to
            // the given Android view.
            VerticalGrid(
                gridCount = gridCount.value,
                list = allDepartmentList,
                viewModel = viewModel,
                navController = navController,
                isFeatureService = false,
                shopNavigationEventListener = shopNavigationEventListener,
                viewToShiftFocus = view,
                subDepartmentViewModel = subDepartmentViewModel,
            )
        }
    }
}

/**
 * Sends a department to the home tab, using its analytics URL and its feature value as the two
 * arguments.
 */
fun onHomeSelectionListener(
    shopNavigationEventListener: ShopNavigationEventListener,
    viewModel: ShopViewModel,
    department: Department,
) {
    shopNavigationEventListener.onHomeTabSelected(
        viewModel.getFeatureServicesAnalyticUrl(department),
        department.feature,
    )
}

/**
 * Lays the list out row by row in a plain Column, not a lazy grid, so every tile is composed at
 * once. Nothing is drawn for an empty list, and gridCount must be at least 1 for the row
 * arithmetic.
 */
@Composable
fun VerticalGrid(
    gridCount: Int,
    list: List<Department>,
    viewModel: ShopViewModel,
    navController: NavHostController,
    isFeatureService: Boolean,
    shopNavigationEventListener: ShopNavigationEventListener,
    viewToShiftFocus: View? = null,
    subDepartmentViewModel: SubDepartmentViewModel,
) {
    if (list.isNotEmpty()) {
        val isTablet = booleanResource(id = com.eldalix.app.shop.R.bool.is_tablet)
        Column(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .testTag("ShopVerticalGrid"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Ceiling division. For example, 7 items with gridCount 4 gives 7 / 4 = 1, plus 1 for
            // the remainder 3, so 2 rows.
            val rowCount = list.size / gridCount + if (list.size % gridCount > 0) 1 else 0
            for (rowIndex in 1..rowCount) {
                Row(
                    modifier = Modifier
                        .padding(top = if (isTablet) 44.dp else 24.dp)
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Maps a 1-based row and column to a 0-based list index. In the 7-item,
                    // 4-column case, row 2 yields indices 4, 5, 6 and 7.
                    for (columnIndex in 1..gridCount) {
                        val index = (rowIndex - 1) * gridCount + columnIndex - 1
                        // Index 7 in that example is past the end. The else branch adds an empty
                        // weighted Column, so the three real tiles keep the same width as in full
                        // rows.
                        if (index < list.size) {
                            val department = list[index]
                            Column(
                                modifier = Modifier
                                    .padding(start = 10.dp, end = 10.dp)
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                GridItem(
                                    department = department,
                                    viewModel = viewModel,
                                    gridCount = gridCount,
                                    shopNavigationEventListener = shopNavigationEventListener,
                                    subDepartmentViewModel = subDepartmentViewModel,
                                    navController = navController,
                                    isFeatureService = isFeatureService,
                                    modifier = Modifier.onPreviewKeyEvent { keyEvent ->
                                        // Tab pressed on the last department moves focus to the given view
                                        val isTab = keyEvent.key == Key.Tab
                                        // Only the key-down of Tab on the last index of a
                                        // non-feature grid is handled. Returning true consumes the
                                        // event, so Compose's own focus traversal does not also
                                        // move focus. This happens even when viewToShiftFocus is
                                        // null.
                                        if (isTab &&
                                            keyEvent.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN &&
                                            index == list.size - 1 &&
                                            !isFeatureService
                                        ) {
                                            // Moves focus out of Compose to a classic View, such
                                            // as one hosting following content.
                                            viewToShiftFocus?.requestFocus()
                                            true
                                        } else {
                                            false
                                        }
                                    },
                                )
                            }
                        } else {
                            // Empty item if the row is not fully populated
                            Column(Modifier.weight(1f)) {
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One circular image tile with a label. The click splits three ways: feature services leave
 * through the listener by target tab, a department named "Services" opens the home tab, and any
 * other department is pushed onto the tree and opened as a sub-department.
 */
@Composable
fun GridItem(
    department: Department,
    viewModel: ShopViewModel,
    gridCount: Int,
    shopNavigationEventListener: ShopNavigationEventListener,
    subDepartmentViewModel: SubDepartmentViewModel,
    navController: NavHostController,
    isFeatureService: Boolean,
    modifier: Modifier,
) {
    val readArticle = stringResource(R.string.action_read_article)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    if (isFeatureService) {
                        // targetTab is lowercased before matching, so "Menu" and "MENU" both
                        // choose the menu branch. Any value other than menu or warehouse falls
                        // back to the home tab.
                        viewModel.setDepartmentName(department.name)
                        viewModel.reportFeatureServiceClickEvent(department.name, department.leadsToFsaChdi)
                        when (department.targetTab.lowercase()) {
                            "menu" -> shopNavigationEventListener.onMenuTabSelected(
                                department.name,
                                department.feature,
                                viewModel.getFeatureServicesAnalyticUrl(department),
                                department.useNative,
                            )
                            "warehouse" -> shopNavigationEventListener.onWarehouseTabSelected()
                            else -> onHomeSelectionListener(
                                shopNavigationEventListener = shopNavigationEventListener,
                                viewModel = viewModel,
                                department = department,
                            )
                        }
                    } else if (department.name == "Services") {
                        // The name is compared exactly and case-sensitively. The second argument
                        // is the useNative Boolean turned into "true" or "false".
                        shopNavigationEventListener.onHomeTabSelected(
                            viewModel.serviceDepartmentAnalyticUrl,
                            department.useNative.toString(),
                        )
                    } else {
                        // The category is added and the click reported before the shopping-context
                        // attempt. If the listener handles the URL and returns true, those steps
                        // still count, but nothing is pushed and no local navigation happens.
                        subDepartmentViewModel.addCategoryToCategoryHierarchy(department.name)
                        viewModel.reportDepartmentClick(department.name, false)
                        if (shopNavigationEventListener.tryToNavigateToShoppingContext(department.url)) return@clickable
                        // Feature-service departments also log a featured-service page load on
                        // this path.
                        if (department.isFeatureService) viewModel.reportFeaturedServicePageLoad()
                        // Push before navigate, matching the see-all and deep-link paths, so the
                        // back handlers' pops line up with this entry.
                        viewModel.shopDataStore.departmentTree.add(department)
                        viewModel.shopDataStore.navigateFrom = "Services"
                        navigateToSubDepartment(navController, false)
                    }
                },
            )
            .semantics {
                role = Role.Button
                onClick(label = readArticle) { true }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A department with an empty name renders an empty tile. The Column around it stays
        // clickable, with its button semantics.
        if (department.name.isNotEmpty()) {
            val placeholder = com.eldalix.app.shop.R.drawable.shop_gird_placeholder
            val isTablet: Boolean = booleanResource(id = com.eldalix.app.shop.R.bool.is_tablet)
            // The image size depends on screen width and column count. See getImageSize for worked
            // numbers.
            val itemSize = LocalConfiguration.current.screenWidthDp.getImageSize(isTablet, gridCount)
            // The URL serves as both the memory and the disk cache key, so tiles sharing an image
            // URL share one cached entry. The placeholder drawable shows while loading and also
            // serves as the error image below.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(department.imageUrl)
                .memoryCacheKey(department.imageUrl)
                .diskCacheKey(department.imageUrl)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .placeholder(placeholder)
                .build()
            val painter = painterResource(id = placeholder)
            // The background is drawn with a circle shape before clip, so the placeholder area and
            // the image share the same round outline.
            AsyncImage(
                model = request,
                contentDescription = null,
                error = painter,
                modifier = Modifier
                    .size(itemSize.dp)
                    .background(Color(0xffeeeeee), shape = CircleShape)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                onError = {},
            )
            Text(
                text = department.name,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = if (isTablet) 16.dp else 8.dp,
                ),
                color = PalletColor.gray20,
                fontSize = 12.sp,

                style = MaterialTheme.typography.labelMedium,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Screen width in dp divided by columns, minus a margin: 30 on phones, 60 on tablets. For example,
 * a 400 dp phone with 4 columns gives 400 / 4 - 30 = 70. A 1000 dp tablet with 5 columns gives
 * 1000 / 5 - 60 = 140. Integer division drops fractions, and a narrow screen with many columns can
 * give zero or less.
 */
fun Int.getImageSize(isTablet: Boolean, gridCount: Int): Int =
    this / gridCount - if (isTablet) 60 else 30

/**
 * A fixed, centered error layout made of an image and two lines of text. It reads no state and
 * handles no input.
 */
@Composable
fun ErrorShopScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.shop_screen_error),
            contentDescription = "Error Image",
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.tv_error_text),
            color = PalletColor.gray20,
            fontSize = 18.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 36.4.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.tv_retry_text),
            color = PalletColor.gray20,
            fontSize = 18.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontStyle = FontStyle.Normal,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = TextStyle(
                fontFeatureSettings = "'liga' off, 'clig' off",
            ),
        )
    }
}
