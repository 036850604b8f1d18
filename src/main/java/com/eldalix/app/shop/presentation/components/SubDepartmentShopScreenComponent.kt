/*
 * Builds the Compose screen that lists the children of the current shop department and steers back
 * navigation through the department hierarchy. SubDepartmentShopScreenComponent asks the
 * SubDepartmentViewModel for the list and hosts SubDepartmentListComponent. That component
 * collects the view model's list, title and error flows and shows either an error screen or a
 * title above a lazy list of rows. Its back handler keeps two stacks in step with navigation, the
 * data store's departmentTree and the shared categoryHierarchyList, removing the last entry of
 * each as the user backs out. ClpHeaderContent is a separate header: a secondary header with back
 * and search, and a warehouse selector whose Tab key hands focus to the content below it.
 */
package com.eldalix.app.shop.presentation.components

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.shop.R
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.shop.presentation.ui.categoryHierarchyList
import com.eldalix.app.topbar.presentation.NavHeaderViewModel
import com.eldalix.app.topbar.presentation.components.SecondaryHeader
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent

/**
 * Stacks a secondary header over the warehouse selector. The header passes its focus manager to
 * shopViewModel through the content slot, so ShopViewModel can move focus later. The selector
 * sends Tab presses to requestCLPContentFocus so keyboard users land in the content.
 */
@Composable
fun ClpHeaderContent(
    title: String,
    navigateBack: () -> Unit,
    onBackKey: (() -> Unit)?,
    flag: Boolean,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    shopViewModel: ShopViewModel,
    designToken: DesignToken,
    requestCLPContentFocus: () -> Unit,
) {
    val viewModel: NavHeaderViewModel = viewModel()
    // The state is remembered, so it starts at L2 and keeps its value across recompositions.
    // SecondaryHeader gets the MutableState itself, so it can change the level.
    val currentState = remember { mutableStateOf(HeaderStateEnum.L2) }

    CostcoTheme(designToken = designToken) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back clicks go straight to navigateBack. Whether the search icon shows is read from
            // the NavHeaderViewModel flag each time this composes.
            SecondaryHeader(
                onBackClick = {
                    navigateBack()
                },
                onCloseClick = { },
                headerTitle = title,
                headerState = currentState,
                searchActivityResultLauncher = searchActivityResultLauncher,
                model = viewModel,
                isSearchable = viewModel.isMagnifyingIconFlagOn(),
                content = { focusManager ->
                    shopViewModel.updateFocusRequester(focusManager)
                }
            )
            // Only a Tab key-down is consumed. Returning true stops the selector's default focus
            // traversal, so focus goes wherever requestCLPContentFocus puts it. Every other key,
            // including a Tab key-up, returns false and passes through. onTabSelect does nothing
            // when onBackKey is null.
            WarehouseAndDeliveryCodeSelectorComponent(
                // Moves focus on to the CLP content when tabbing out of the selector
                modifier = Modifier.onPreviewKeyEvent { keyEvent ->
                    if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Tab) {
                        requestCLPContentFocus()
                        true
                    } else {
                        false
                    }
                },
                onTabSelect = { onBackKey?.invoke() },
                // This screen's selector opens no sheet of its own (none is held here to show).
                onClick = { }
            )
        }
    }
}

/**
 * Renders from three view-model flows through collectAsState, so the screen recomposes whenever a
 * new list, title or error flag is emitted. It also installs the back handler that unwinds the
 * hierarchy.
 */
@Composable
fun SubDepartmentListComponent(
    viewModel: SubDepartmentViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    backNav: () -> Unit,
    navigateBack: () -> Unit,
    navigateToClp: (String, String, Boolean) -> Unit,
    isClpVisible: (String) -> Boolean,
    view: View? = null,
    modifier: Modifier,
    extraAction: (() -> Unit)?,
    flag: Boolean,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    shopViewModel: ShopViewModel,
    designToken: DesignToken,
) {

    val departmentListData = viewModel.departmentList.collectAsState()
    val title = viewModel.title.collectAsState()
    // This is read during composition because stringResource can't be called inside the
    // BackHandler lambda. The back handler uses this value to reset the title when a top-level
    // department is left.
    val defaultTitle = stringResource(id = R.string.shop)
    // Follows the is_tablet bool resource for the current configuration and is handed to every row
    // unchanged.
    val widthCheck = booleanResource(id = R.bool.is_tablet)
    // Attached to the outer column. The LaunchedEffect below asks for focus once the list branch
    // is composed.
    val focusRequester = remember { FocusRequester() }
    val isErrorLoadingData = viewModel.isErrorLoadingData.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .focusRequester(focusRequester)
            .semantics {
                contentDescription = ""
            }
            .semantics { testTag = "Card Tile" },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // In the error case the title, list and focus request are all replaced, so nothing is
        // focused automatically.
        if (isErrorLoadingData.value) {
            ErrorShopScreen()
        } else {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The title is kept to one line and cut with an ellipsis when too long. Heading
                // semantics let screen readers jump to it.
                Text(
                    text = title.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dp_16)
                        .focusable(true)
                        .semantics { heading() },
                    color = Color.Black,
                    fontSize = sp_18,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = sp_24,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 30.dp
                ),
            ) {
                // Each row gets its own child, the whole children list and the list state holder,
                // so a row can see its siblings and the current node when it navigates.
                val children = departmentListData.value.children
                itemsIndexed(children) { index, department ->
                    SubDepartmentListItemContent(
                        index = index,
                        department = department,
                        currentData = children,
                        currentSubDepartment = departmentListData,
                        view = view,
                        viewModel = viewModel,
                        navController = navController,
                        navigateBack = navigateBack,
                        defaultTitle = defaultTitle,
                        listener = shopNavigationEventListener,
                        isClpVisible = isClpVisible,
                        navigateToClp = navigateToClp,
                        widthCheck = widthCheck
                    )
                }
            }

            // Keyed on Unit, so it runs once each time the non-error branch enters composition. If
            // the error flag turns true and then false again, the branch re-enters and focus is
            // requested again.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }

    // handle back button to navigate to previous screen
    BackHandler {
        // An empty tree means no department level is left to unwind, so the back stack is popped
        // up to and including the "ShopScreen" route.
        if (viewModel.shopDataStore.departmentTree.isEmpty()) {
            navController.popBackStack("ShopScreen", inclusive = true)
        } else {
            val lastItem = viewModel.shopDataStore.departmentTree.last()
            // When the callback reports the CLP as visible, back closes the CLP rather than the
            // department level. The departmentTree is not popped on this path.
            if (isClpVisible("")) {
                // A last entry named "Services" also reports the featured-service page load after
                // navigating back.
                if (lastItem.name == "Services") {
                    navigateBack()
                    viewModel.reportFeaturedServicePageLoad()
                }
                // The view model's own isClpVisible flag picks the route: navigateBack followed by
                // clearing the flag, or else the caller's backNav.
                if (viewModel.isClpVisible) {
                    navigateBack()
                    viewModel.isClpVisible = false
                } else {
                    backNav()
                }
            } else {
                // A null or empty parent marks a top-level department. Analytics get its name and
                // leadsToFsaChdi, and the title goes back to the default shop string. Any other
                // entry reports the subcategory event with its child count.
                if (lastItem.parent.isNullOrEmpty()) {
                    //sub departments close button back press
                    viewModel.reportCategoryScreenBackNavigation(
                        lastItem.name,
                        lastItem.leadsToFsaChdi
                    )
                    viewModel.updateTitle(defaultTitle)
                } else {
                    //sub category close button back press
                    viewModel.reportSubCategoryClickEvent(lastItem.children.size)
                }
                // The tree entry for the level being left is removed before the navigation pop, so
                // the tree's last element matches the screen shown next.
                if (viewModel.shopDataStore.departmentTree.isNotEmpty()) {
                    viewModel.shopDataStore.departmentTree.removeLastOrNull()
                }
                navController.popBackStack()
            }
        }
        // This runs after every branch above, including the pop to "ShopScreen". The shared
        // hierarchy list loses its last entry only when the current list has children and the
        // hierarchy list isn't empty. For example, with 3 children, [A, B] becomes [A]. With 0
        // children the list stays [A, B].
        if (departmentListData.value.children.isNotEmpty()) {
            if (categoryHierarchyList.isNotEmpty())
                categoryHierarchyList.removeAt(categoryHierarchyList.lastIndex)
        }
    }
}

/**
 * The screen's entry point. It requests the sub-department list, then forwards every argument to
 * SubDepartmentListComponent inside a full-width column, passing backNavHandler on as backNav.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SubDepartmentShopScreenComponent(
    viewModel: SubDepartmentViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    backNavHandler: () -> Unit,
    navigateBack: () -> Unit,
    navigateToClp: (String, String, Boolean) -> Unit,
    isClpVisible: (String) -> Boolean,
    view: View? = null,
    extraAction: (() -> Unit)?,
    flag: Boolean,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    shopViewModel: ShopViewModel,
    designToken: DesignToken,
) {
    // Loading subDepartment details list
    viewModel.getSubDepartmentList()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                contentDescription = ""
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A plain Modifier is passed here. The list component builds its own modifier chain for
        // the outer column, so layout is decided there.
        SubDepartmentListComponent(
            viewModel = viewModel,
            navController = navController,
            shopNavigationEventListener = shopNavigationEventListener,
            backNav = backNavHandler,
            navigateBack = navigateBack,
            navigateToClp = navigateToClp,
            isClpVisible = isClpVisible,
            view = view,
            modifier = Modifier,
            extraAction = extraAction,
            flag = flag,
            searchActivityResultLauncher = searchActivityResultLauncher,
            shopViewModel = shopViewModel,
            designToken = designToken
        )
    }
}
