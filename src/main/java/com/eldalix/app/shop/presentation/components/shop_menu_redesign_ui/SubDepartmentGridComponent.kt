/*
 * Renders a shop sub-department screen in Compose as a loader, an error screen, or a lazy list of
 * server-driven top components, a grid of department entries and server-driven bottom components.
 * SubDepartmentGridComponent collects the view model's state flows and hands each grid entry to
 * SubDepartmentEntryItem. The two row composables draw departments as image tiles and send every
 * tap to handleDepartmentClick. Navigation state is shared through shopDataStore.departmentTree, a
 * stack that gains a department when one with children is opened and loses its top entry on back.
 * Clicks pass department names to addCategoryToCategoryHierarchy, and both back presses and some
 * clicks trim the last element of the global categoryHierarchyList.
 */
package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import android.content.Intent
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.designtokens.extension.veryLightShadow
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.util.isLandscapeOrLargerViewport
import com.eldalix.app.shop.R
import com.eldalix.app.shop.domain.usecase.UiState
import com.eldalix.app.shop.presentation.ShopMenuBeaconHandlerImpl
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.components.ErrorShopScreen
import com.eldalix.app.shop.presentation.components.trimIconUrlToPng
import com.eldalix.app.shop.presentation.destination.SubDepartmentRedesignScreenDestination
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.shop.presentation.ui.categoryHierarchyList
import com.eldalix.app.shop.util.ShopDataStore
import com.eldalix.app.ui.theme.dp_101
import com.eldalix.app.ui.theme.dp_117
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_26_63

/**
 * Picks exactly one body in priority order: the loader wins over the error screen, and the error
 * screen wins over the content list. The BackHandler below is registered after the when block, so
 * it is installed whichever body shows.
 */
@Composable
fun SubDepartmentGridComponent(
    viewModel: SubDepartmentViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    backNavHandler: () -> Unit,
    navigateBack: () -> Unit,
    navigateToClp: (url: String, categoryName: String, isDigital: Boolean) -> Unit,
    isClpVisible: (url: String) -> Boolean,
    view: View? = null,
    modifier: Modifier,
    onExtraClick: (() -> Unit)?,
    isEnabled: Boolean,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    shopViewModel: ShopViewModel,
    designToken: DesignToken,
    requester: FocusRequester? = null,
    favoriteProducts: Map<String, Boolean>
) {
    // Each collectAsState delegate triggers recomposition when its flow emits, so switching
    // between loader, error and content needs no manual refresh.
    val loaderVisibility by viewModel.loaderVisibility.collectAsState()
    val gridSubDepartments by viewModel.gridViewSubDepartmentsMap.collectAsState()
    val all = stringResource(id = R.string.all)
    val isErrorLoadingData by viewModel.isErrorLoadingData.collectAsState()
    val currentDepartment by viewModel.departmentList.collectAsState()
    val descriptionTitleShop = stringResource(R.string.shop)
    val uiState by viewModel.adSets.collectAsState()
    // Top components exist only when adSets is UiState.Ready; a Ready state with null
    // featuredServices also yields an empty list, so nothing, not even the separator, is drawn
    // above the grid.
    val topComponent: List<SdUiComponentType> = when (val state = uiState) {
        is UiState.Ready -> state.featuredServices?.topComponents ?: emptyList()
        else -> emptyList<SdUiComponentType>()
    }
    val bottomComponents: List<SdUiComponentType> = when (val state = uiState) {
        is UiState.Ready -> state.featuredServices?.bottomComponents ?: emptyList()
        else -> emptyList<SdUiComponentType>()
    }
    // These two remembered states are handed to every top and bottom SdUiItemComponent, as
    // isNavigatedToWebView and bottomNavigationBar, so a write made by one component is seen by
    // all of them.
    val isDropDownMenuExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val searchText: MutableState<String> = remember { mutableStateOf("") }
    // Built again on each recomposition of this function and shared by every SdUiItemComponent
    // call below.
    val featureFlagHandler = ShopViewModel.FeatureFlagHandlerImpl(shopViewModel)

    when {
        loaderVisibility -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shown centred on the full screen while loaderVisibility is true, even if an
                // error flag is also set.
                CircularProgressIndicator(color = PalletColor.costcoBlue)
            }
        }
        isErrorLoadingData -> {
            ErrorShopScreen()
        }
        else -> {
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .background(color = PalletColor.white)
                    .semantics(mergeDescendants = false) { }
            ) {
                // The separator sits inside this check so it only appears when at least one top
                // component was drawn above the grid.
                if (topComponent.isNotEmpty()) {
                    items(topComponent.size) { index ->
                        SdUiItemComponent(
                            component = topComponent[index],
                            onUiClickEventState = shopViewModel.onUiClickEventState,
                            isLoginState = shopViewModel.loggedInFlow.collectAsState(),
                            hasValidMembership = shopViewModel.hasValidMembership(LocalContext.current),
                            beaconHandler = ShopMenuBeaconHandlerImpl(),
                            featureFlagHandler = featureFlagHandler,
                            onClickNetworkEventState = shopViewModel.onClickNetworkEventState,
                            isNavigatedToWebView = isDropDownMenuExpanded,
                            bottomNavigationBar = searchText,
                            onLocale = remember(shopViewModel) {
                                { shopViewModel.currentLocale }
                            },
                            favoriteProducts = favoriteProducts
                        )
                    }
                    item { DiscoverSeparator() }
                }

                // Each key is the entry key's url and name joined with no delimiter, for example
                // url "/a" and name "Tools" give "/aTools". Two entries giving the same string
                // make LazyColumn throw on duplicate keys, and item order follows the map's
                // iteration order.
                items(gridSubDepartments.entries.size, key = { index ->
                    val keys = gridSubDepartments.entries.toList()[index].key
                    keys.url + keys.name
                }) { index ->
                    SubDepartmentEntryItem(
                        subDepartmentsMapEntries = gridSubDepartments.entries.toList(),
                        all = all,
                        model = viewModel,
                        controller = navController,
                        listener = shopNavigationEventListener,
                        backNavHandler = backNavHandler,
                        navigateBack = navigateBack,
                        navigateToClp = navigateToClp,
                        isClpVisible = isClpVisible,
                        view = view,
                        onExtraClick = onExtraClick,
                        isEnabled = isEnabled,
                        launcher = searchActivityResultLauncher,
                        shopViewModel = shopViewModel,
                        designToken = designToken,
                        index = index
                    )
                }
                // Bottom components get a leading separator and a bottom padding of dp_16 each;
                // their keys prefix the index, so index 2 of type X gives "2+X" and two components
                // of the same type still get distinct keys.
                if (bottomComponents.isNotEmpty()) {
                    item { DiscoverSeparator() }
                    items(bottomComponents.size, key = { index ->
                        "$index+${bottomComponents[index].type}"
                    }) { index ->
                        SdUiItemComponent(
                            component = bottomComponents[index],
                            modifier = Modifier.padding(bottom = dp_16),
                            onUiClickEventState = shopViewModel.onUiClickEventState,
                            isLoginState = shopViewModel.loggedInFlow.collectAsState(),
                            hasValidMembership = shopViewModel.hasValidMembership(LocalContext.current),
                            beaconHandler = ShopMenuBeaconHandlerImpl(),
                            featureFlagHandler = featureFlagHandler,
                            onClickNetworkEventState = shopViewModel.onClickNetworkEventState,
                            isNavigatedToWebView = isDropDownMenuExpanded,
                            bottomNavigationBar = searchText,
                            onLocale = remember(shopViewModel) {
                                { shopViewModel.currentLocale }
                            },
                            favoriteProducts = favoriteProducts
                        )
                    }
                }
            }
        }
    }
    // Because enabled is true, every system back press while this screen is composed goes through
    // this block instead of the default back dispatch.
    BackHandler(enabled = true) {
        // An empty departmentTree means no sub-department was pushed, so the stack is popped to
        // "ShopScreen" with inclusive set to true, removing that destination as well.
        if (viewModel.shopDataStore.departmentTree.isEmpty()) {
            navController.popBackStack("ShopScreen", true)
        } else {
            // The last element is the top of the stack, the department whose children are
            // currently shown.
            val departmentHierarchy = viewModel.shopDataStore.departmentTree.last()
            // When the host reports a CLP as visible, back either closes it or defers to
            // backNavHandler, and departmentTree is left unchanged in this branch.
            if (isClpVisible("")) {
                if (departmentHierarchy.name == "Services") {
                    viewModel.reportFeaturedServicePageLoad()
                }
                // viewModel.isClpVisible is set by handleDepartmentClick when it opened a CLP;
                // resetting it after navigateBack lets the next back press fall through to
                // backNavHandler.
                if (viewModel.isClpVisible) {
                    navigateBack()
                    viewModel.isClpVisible = false
                } else {
                    backNavHandler()
                }
            } else {
                // A department with a parent reports a subcategory event with its child count,
                // while a top-level department reports a category back navigation and restores the
                // title to the shop string.
                if (!departmentHierarchy.parent.isNullOrEmpty()) {
                    viewModel.reportSubCategoryClickEvent(departmentHierarchy.children.size)
                } else {
                    viewModel.reportCategoryScreenBackNavigation(
                        departmentHierarchy.name,
                        departmentHierarchy.leadsToFsaChdi
                    )
                    viewModel.updateTitle(descriptionTitleShop)
                }
                if (viewModel.shopDataStore.departmentTree.isNotEmpty()) {
                    // Popping the tree here alongside popBackStack keeps departmentTree one entry
                    // per pushed SubDepartmentRedesignScreenDestination.
                    viewModel.shopDataStore.departmentTree.removeLast()
                }
                navController.popBackStack()
            }
        }

        // Runs after every branch above, including the empty-tree branch; it trims the global list
        // only while the current department has children, and the isNotEmpty guard keeps removeAt
        // from being called with lastIndex of -1.
        if (currentDepartment.children.isNotEmpty() && categoryHierarchyList.isNotEmpty()) {
            categoryHierarchyList.removeAt(categoryHierarchyList.lastIndex)
        }
    }
}

/**
 * Draws departments as a grid of image tiles, each row a Row of equally weighted columns, and
 * reports an analytics click before delegating navigation to handleDepartmentClick.
 */
@Composable
fun DepartmentRowWithChildren(
    allLabel: String,
    departments: List<Department>,
    model: SubDepartmentViewModel,
    controller: NavHostController,
    listener: ShopNavigationEventListener,
    backNavHandler: () -> Unit,
    navigateBack: () -> Unit,
    navigateToClp: (url: String, categoryName: String, isDigital: Boolean) -> Unit,
    isClpVisible: (url: String) -> Boolean,
    view: View? = null,
    modifier: Modifier,
    onExtraClick: () -> Unit,
    isEnabled: Boolean,
    launcher: ActivityResultLauncher<Intent>,
    shopViewModel: ShopViewModel,
    designToken: DesignToken
) {
    val configuration = LocalConfiguration.current
    val descriptionTitleShop = stringResource(R.string.shop)
    // Six tiles per row in landscape or larger viewports, three otherwise
    val sizeOfGridItems = if (isLandscapeOrLargerViewport(configuration)) 6 else 3

    // chunked splits the list into rows, for example 7 departments at 3 per row give rows of 3, 3
    // and 1.
    val rows = departments.chunked(sizeOfGridItems)
    rows.forEach { rowDepartments ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dp_12),
            horizontalArrangement = Arrangement.spacedBy(dp_4),
            verticalAlignment = Alignment.Top
        ) {
            // index counts from zero within each row, not across the whole list, so the fourth
            // department overall reaches handleDepartmentClick and reportSubCategoryClickEvent
            // with index 0.
            rowDepartments.forEachIndexed { index, department ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .width(dp_117)
                        .fillMaxHeight()
                        .clickable {
                            // The first argument joins the first department's name with the "All"
                            // label, for example "Grocery | All"; when departments is null or
                            // empty it becomes " | All".
                            model.reportShopCategoryClickEvent(
                                "${
                                    model.departments?.firstOrNull()?.name ?: ""
                                } | $allLabel", department.name, department.leadsToFsaChdi
                            )

                            handleDepartmentClick(
                                department,
                                model,
                                controller,
                                listener,
                                navigateBack,
                                navigateToClp,
                                isClpVisible,
                                descriptionTitleShop,
                                index
                            )
                        }
                        .semantics(mergeDescendants = true) {
                            // With mergeDescendants the whole tile is read as one button named
                            // after the department, and the image box and text below clear their
                            // own semantics so the name is not announced twice.
                            role = Role.Button
                            contentDescription = department.name
                        },
                    verticalArrangement = Arrangement.spacedBy(dp_4),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = PalletColor.veryLightShadow(),
                                shape = RoundedCornerShape(dp_8)
                            )
                            .clearAndSetSemantics { },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The trimmed URL is used as both memory and disk cache key, so the same
                        // icon requested from either row composable resolves to one cache entry.
                        val trimmedUrl = trimIconUrlToPng(department.imageUrl)

                        val request = ImageRequest.Builder(LocalContext.current)
                            .data(trimmedUrl)
                            .memoryCacheKey(trimmedUrl)
                            .diskCacheKey(trimmedUrl)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .placeholder(R.drawable.shop_gird_placeholder)
                            .build()

                        // The placeholder drawable doubles as the error painter, so a failed load
                        // leaves the placeholder in place; onError does nothing further.
                        val painter = painterResource(id = R.drawable.shop_gird_placeholder)

                        AsyncImage(
                            model = request,
                            contentDescription = department.name,
                            modifier = Modifier
                                .size(dp_101)
                                .clip(RoundedCornerShape(dp_2)),
                            error = painter,
                            onError = { },
                            contentScale = ContentScale.Crop
                        )
                    }
                    Text(
                        text = department.name,
                        modifier = Modifier
                            .width(dp_101)
                            .clearAndSetSemantics { },
                        style = TextStyle(
                            color = PalletColor.gray20,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = sp_26_63
                        )
                    )
                }
            }
            // Pads a short last row with weighted spacers so its tiles keep the width of full
            // rows; a row of 1 at size 3 gets 2 spacers and the tile takes one third of the width.
            repeat(sizeOfGridItems - rowDepartments.size) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Draws a single department tile, labelled for accessibility with an "All" prefix, and sends taps
 * to handleDepartmentClick with index 0; unlike the grid rows it reports no category click event
 * first.
 */
@Composable
fun DepartmentRowWithNoChildren(
    department: Department,
    model: SubDepartmentViewModel,
    controller: NavHostController,
    listener: ShopNavigationEventListener,
    backNavHandler: () -> Unit,
    navigateBack: () -> Unit,
    navigateToClp: (url: String, categoryName: String, isDigital: Boolean) -> Unit,
    isClpVisible: (url: String) -> Boolean,
    view: View? = null,
    modifier: Modifier,
    onExtraClick: () -> Unit,
    isEnabled: Boolean,
    launcher: ActivityResultLauncher<Intent>,
    shopViewModel: ShopViewModel,
    designToken: DesignToken
) {
    val all = stringResource(R.string.all)
    // The prefix is added only when the name does not already contain the localized "All" string,
    // so "Bakery" becomes "All Bakery" and "All Bakery" stays as is. This value only feeds the
    // content description; the visible Text still shows department.name.
    val departmentName =
        if (department.name.contains(all)) department.name else "$all ${department.name}"
    val descriptionTitleShop = stringResource(R.string.shop)
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .padding(horizontal = dp_8)
            .clickable {
                // Passing 0 rather than the default -1 means reportSubCategoryClickEvent(0) fires
                // on every tap of this tile.
                handleDepartmentClick(
                    department,
                    model,
                    controller,
                    listener,
                    navigateBack,
                    navigateToClp,
                    isClpVisible,
                    descriptionTitleShop,
                    0
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .width(dp_117)
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                    // The column carries the only accessible label, which is why the image below
                    // has a null contentDescription and the box and text clear their semantics.
                    contentDescription = departmentName
                },
            verticalArrangement = Arrangement.spacedBy(dp_4, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .padding(vertical = dp_4)
                    .background(
                        PalletColor.veryLightShadow(),
                        RoundedCornerShape(dp_8)
                    )
                    .clearAndSetSemantics { },
                contentAlignment = Alignment.Center
            ) {
                val trimmedUrl = trimIconUrlToPng(department.imageUrl)
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(trimmedUrl)
                    .memoryCacheKey(trimmedUrl)
                    .diskCacheKey(trimmedUrl)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .placeholder(R.drawable.shop_gird_placeholder)
                    .build()
                val painter = painterResource(id = R.drawable.shop_gird_placeholder)
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .size(dp_101)
                        .clip(RoundedCornerShape(dp_2)),
                    error = painter,
                    onError = { },
                    contentScale = ContentScale.Crop
                )
            }
            Text(
                text = department.name,
                modifier = Modifier
                    .width(dp_101)
                    .padding(vertical = dp_4)
                    .clearAndSetSemantics { },
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = sp_26_63
                )
            )
        }
    }
}

/**
 * Routes a department tap. It first lets the listener try shopping-context navigation; otherwise a
 * department with children opens a deeper sub-department screen, and a leaf opens the pharmacy
 * tab, a CLP, or the home tab, optionally resetting the shop stack first.
 */
private fun handleDepartmentClick(
    department: Department,
    model: SubDepartmentViewModel,
    controller: NavHostController,
    listener: ShopNavigationEventListener,
    navigateBack: () -> Unit,
    navigateToClp: (url: String, categoryName: String, isDigital: Boolean) -> Unit,
    isClpVisible: (url: String) -> Boolean,
    descriptionTitle: String,
    index: Int = -1
) {
    // Cleared on every tap so a later back press only treats a CLP as open when this call itself
    // opens one below.
    model.isClpVisible = false
    model.addCategoryToCategoryHierarchy(department.name)
    // -1 is the marker for "no subcategory position", which skips the subcategory analytics event.
    if (index != -1) {
        model.reportSubCategoryClickEvent(index)
    }
    // When the listener reports the URL as handled, nothing else runs: no stack change, no title
    // change and no CLP.
    val openH5Done = listener.tryToNavigateToShoppingContext(department.url)
    if (!openH5Done) {
        if (department.children.isNotEmpty()) {
            // The new destination is navigated to and the department is pushed onto
            // departmentTree, which the back handler pops in step with the back stack.
            controller.navigate(SubDepartmentRedesignScreenDestination.route)
            model.shopDataStore.departmentTree.add(department)
        } else {
            // With the new bottom navigation flag off, a leaf tap unwinds the shop flow: it
            // empties the tree, restores the title, trims the global hierarchy list, pops to
            // "ShopScreen" while keeping it, then calls navigateBack. The pharmacy and CLP logic
            // below still runs afterwards either way.
            if (!model.isNewBottomNavigationFlagOn()) {
                model.shopDataStore.departmentTree.clear()
                model.updateTitle(descriptionTitle)
                if (categoryHierarchyList.isNotEmpty()) {
                    categoryHierarchyList.removeAt(categoryHierarchyList.lastIndex)
                }
                controller.popBackStack("ShopScreen", false)
                navigateBack()
            }
            // Only the US region with a department named "Pharmacy", compared ignoring case, takes
            // the pharmacy tab path.
            if (ShopDataStore.region == "US" && department.name.equals(
                    "Pharmacy", true
                )
            ) {
                // A relative URL is joined to domainUrl with its leading slash removed, so "/rx"
                // becomes domainUrl followed by "rx"; URLs without a leading slash pass through
                // unchanged.
                val url =
                    if (department.url.startsWith("/")) model.domainUrl + department.url.removePrefix(
                        "/"
                    ) else department.url
                listener.onMenuTabSelected(department.name, "pharmacy", url, false)
            } else {
                val homeTabClpUrl = model.getAllDepartmentAnalyticUrl(
                    department, true, model.shopDataStore.navigateFrom
                )
                // The host decides whether this URL opens as a CLP; if so the flag is set so the
                // next back press closes the CLP before unwinding any department screen.
                if (isClpVisible(homeTabClpUrl)) {
                    model.isClpVisible = true
                    navigateToClp(
                        homeTabClpUrl,
                        department.name,
                        department.leadsToFsaChdi
                    )
                } else {
                    // Falls back to the home tab with the same URL when no CLP is shown, passing
                    // the department's feature along.
                    listener.onHomeTabSelected(homeTabClpUrl, department.feature)
                }
            }
        }
    }
}
