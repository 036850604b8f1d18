/*
 * Renders the shop's department catalogue as either a grid or a list, plus the segmented control
 * that switches between the two. The top-level composable draws the caller's header and then lays
 * out each Department through GridItem or ListItem, depending on isGridView. The toggle only
 * reports the chosen mode through a callback, so the caller owns that flag and passes it back in.
 * Both item types handle taps the same way. A department named exactly "Services" goes to
 * onHomeTabSelected. Any other department records analytics and extends the category hierarchy,
 * then either lets the listener handle its URL or is pushed onto
 * viewModel.shopDataStore.departmentTree before sub-department navigation.
 */
package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.designtokens.extension.veryLightShadow
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.util.isLandscapeOrLargerViewport
import com.eldalix.app.shop.R
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.components.trimIconUrlToPng
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.shop.util.navigateToSubDepartment
import com.eldalix.app.ui.theme.DP_56
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_100
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_36
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18

/**
 * Shows the header, an 8dp gap, and then every department in list order, either as equal-width
 * grid cells or as divided rows. The view models, nav controller and listener are only forwarded
 * to each item for its tap handling. An empty list renders just the header.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun AllDepartmentListRedesignComponent(
    list: List<Department>, viewModel: ShopViewModel, navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener, subDepartmentViewModel: SubDepartmentViewModel,
    renderShopByCategoryHeader: @Composable () -> Unit, isGridView: Boolean
) {
    val configuration = LocalConfiguration.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column count is taken from the configuration, not from this box's constraints.
        BoxWithConstraints(modifier = Modifier.fillMaxSize())
        {
            // Six columns in landscape or on larger viewports, three otherwise; the same value
            // drives chunking, spacer placement and placeholder filling below.
            val columns = if (isLandscapeOrLargerViewport(configuration)) {
                6
            } else {
                3
            }

            if (isGridView) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    renderShopByCategoryHeader()

                    Spacer(modifier = Modifier.height(dp_8)) // Space below the header

                    // Splits the list into rows of at most columns items. For example, 8
                    // departments with 3 columns give rows of 3, 3 and 2.
                    val chunkedItems = list.chunked(columns)
                    chunkedItems.forEachIndexed { rowIndex, rowItems ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each cell gets weight 1f, so every cell in a row has the same width
                            // regardless of its label or image.
                            rowItems.forEachIndexed { index, item ->
                                GridItem(
                                    department = item, viewModel = viewModel, navController,
                                    shopNavigationEventListener, subDepartmentViewModel,
                                    modifier = Modifier.weight(1f) // This ensures items are equally spaced
                                )
                                // Puts a 24dp gap after every item except the one in the final
                                // column. In a full row of 3, gaps follow indexes 0 and 1 but not
                                // 2. In a short last row, the last real item still gets a gap
                                // because placeholders follow it.
                                if (index != columns - 1) {                                 // Add horizontal spacer only if not the last item
                                    Spacer(modifier = Modifier.width(dp_24))
                                }
                            }

                            // If this is the last row and it's incomplete, add placeholder items
                            if (rowIndex == chunkedItems.lastIndex && rowItems.size < columns) {
                                // Pads the short last row with weighted blank spacers, so its
                                // cells keep the same width as full rows instead of stretching.
                                // For rows [3, 3, 2], one placeholder is added. Its position is 2
                                // + 0 = 2, which equals columns - 1, so no trailing gap follows
                                // it.
                                val missingItems = columns - rowItems.size
                                repeat(missingItems) { index ->
                                    Spacer(
                                        modifier = Modifier
                                            .weight(1f)
                                    )
                                    if (rowItems.size + index != columns - 1) { // Add horizontal spacer for placeholders except the last one
                                        Spacer(modifier = Modifier.width(dp_24))
                                    }
                                }
                            }
                        }

                        // A 24dp vertical gap separates rows, with none after the final row.
                        if (rowIndex != chunkedItems.lastIndex) {
                            Spacer(modifier = Modifier.height(dp_24)) // Spacing between rows
                        }
                    }
                }

            } else {
                Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
                    renderShopByCategoryHeader()
                    Spacer(modifier = Modifier.height(dp_8)) // Space below the header
                    list.forEachIndexed { index, item ->
                        val isLast = remember(index, list.size) { index == list.size - 1 }
                        Column(horizontalAlignment = Alignment.Start) {
                            ListItem(item, viewModel, navController, shopNavigationEventListener, subDepartmentViewModel)
                            // Dividers start 56dp in from the leading edge, so they don't run
                            // under the icon column.
                            if (!isLast) {
                                HorizontalDivider(
                                    modifier = Modifier.padding(start = DP_56), thickness = dp_1,
                                    color = PalletColor.gray80
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One grid cell: a square image tile with the department name centred below it. Tap handling
 * matches ListItem, except that it also reports reportGridItemClick.
 */
@Composable
fun GridItem(
    department: Department, viewModel: ShopViewModel, navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    subDepartmentViewModel: SubDepartmentViewModel,
    modifier: Modifier = Modifier
) {
    // clearAndSetSemantics replaces the semantics of the image and text children. Accessibility
    // services therefore read the whole cell once, as a button labelled with the department name.
    Column(
        modifier = modifier
            .clearAndSetSemantics {
                contentDescription = department.name
                role = Role.Button
            }
            .clickable {
                // Matched by exact display name. Only this department skips the hierarchy,
                // analytics and navigation steps and hands control to onHomeTabSelected, passing
                // useNative as a string.
                if(department.name == "Services"){
                    shopNavigationEventListener.onHomeTabSelected(
                        viewModel.serviceDepartmentAnalyticUrl, department.useNative.toString()
                    )
                } else {
                    // These calls run before the shopping-context check, so the hierarchy entry
                    // and the three reports are recorded even when the listener handles the URL
                    // itself.
                    subDepartmentViewModel.addCategoryToCategoryHierarchy(department.name)
                    viewModel.reportDepartmentClick(department.name, false)
                    viewModel.reportShopPageLoad(false, department.name)
                    viewModel.reportGridItemClick(department.name, false)

                    // When the listener accepts the department URL, the handler returns here. The
                    // featured-service report, the departmentTree push and the sub-department
                    // navigation are then skipped.
                    if (shopNavigationEventListener.tryToNavigateToShoppingContext(department.url)) {
                        return@clickable
                    }

                    if (department.isFeatureService) {
                        viewModel.reportFeaturedServicePageLoad()
                    }
                    // The department is appended to the shared departmentTree and navigateFrom is
                    // set before navigateToSubDepartment is called.
                    viewModel.shopDataStore.departmentTree.add(department)
                    viewModel.shopDataStore.navigateFrom = "Services"
                    navigateToSubDepartment(navController, true)

                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .background(
                    color = PalletColor.veryLightShadow(),
                    shape = RoundedCornerShape(4.dp)
                )
                .clip(RoundedCornerShape(4.dp)), contentAlignment = Alignment.TopStart
        ) {
            // The trimmed URL is the request data and also both cache keys, so memory and disk
            // entries are shared by every request built from the same trimmed URL.
            val imageUrl = trimIconUrlToPng(department.imageUrl)

            // The shop_gird_placeholder drawable is used both while loading and on failure.
            // aspectRatio(1f) with Fit keeps the tile square at the cell's weighted width without
            // cropping the icon.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .memoryCacheKey(imageUrl)
                    .diskCacheKey(imageUrl)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .placeholder(R.drawable.shop_gird_placeholder)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(dp_4)
                    .aspectRatio(1f),
                error = painterResource(id = R.drawable.shop_gird_placeholder),
                onError = {

                },
                contentScale = ContentScale.Fit
            )
        }
        Spacer(modifier = Modifier.height(dp_8))
        Text(
            text = department.name,
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = sp_16,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_18
            )
        )
    }
}

/**
 * A two-option pill toggle: index 0 is the list option, index 1 the grid option. It holds no
 * state. Selection is derived from isGridView, and a tap calls onCheckedChange(true) for grid or
 * onCheckedChange(false) for list. Tapping the already-selected option reports the same value
 * again.
 */
@Composable
fun ListGridSegmentedButton(isGridView: Boolean, viewModel: ShopViewModel, onCheckedChange: (Boolean) -> Unit) {
    // Calling toString() on a nullable map lookup turns a missing key into the text "null", which
    // would then be shown or announced.
    val gridText = viewModel.stringsMap["grid"].toString()
    val listText = viewModel.stringsMap["list"].toString()

    val accessLibGrid = viewModel.stringsMap["grid_view"].toString()
    val accessLibList = viewModel.stringsMap["list_view"].toString()

    // Each pair is the visible label followed by the accessibility description, read in the loop
    // below.
    val options = listOf(
        Pair(listText, accessLibList), Pair(gridText, accessLibGrid))
    Row(
        Modifier
            .selectableGroup()
            .clip(RoundedCornerShape(dp_100))
            .background(PalletColor.gray90)
            .padding(dp_2),
        horizontalArrangement = Arrangement.spacedBy(dp_3),
        verticalAlignment = Alignment.Top,

        ) {
        for (i in options.indices) {
            // isGridView true selects index 1 (grid), and false selects index 0 (list).
            val selected = (if (isGridView) 1 else 0) == i
            val current = options[i]

            // selectable with Role.RadioButton inside the parent's selectableGroup exposes the two
            // options to accessibility as one radio group.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .clip(RoundedCornerShape(dp_100))
                    .background(if (selected) PalletColor.white else PalletColor.gray90)
                    .selectable(
                        selected = selected,
                        onClick = {
                            onCheckedChange(i == 1)
                        }, role = Role.RadioButton,
                    )
                    .padding(horizontal = dp_8, vertical = dp_4),
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
            ) {
                // The tick appears only on the selected option. The 4dp spacer after it is always
                // present, so unselected labels keep a small leading inset.
                if (selected) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_tick_mark), contentDescription = null,
                        tint = PalletColor.gray20
                    )
                }
                Spacer(modifier = Modifier.width(dp_4))
                // The semantics contentDescription on the label gives it the accessibility string
                // from the pair, so the spoken text can differ from the short visible label.
                Text(
                    text = current.first, modifier = Modifier.semantics {
                        contentDescription = current.second

                    }, style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = sp_18
                    )
                )
            }
        }
    }
}

/**
 * One list row: a 36dp icon tile followed by the department name. Taps follow the same branches as
 * GridItem, but no grid-item click is reported.
 */
@Composable
fun ListItem(
    department: Department, viewModel: ShopViewModel, navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    subDepartmentViewModel: SubDepartmentViewModel
) {
    // As in GridItem, the row's semantics are cleared and replaced with a single button named
    // after the department. The vertical padding is applied after clickable, so it sits inside the
    // touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = department.name
                role = Role.Button
            }
            .clickable {
                if(department.name == "Services"){
                    shopNavigationEventListener.onHomeTabSelected(
                        viewModel.serviceDepartmentAnalyticUrl, department.useNative.toString()
                    )
                } else {
                    subDepartmentViewModel.addCategoryToCategoryHierarchy(department.name)
                    viewModel.reportDepartmentClick(department.name, false)
                    viewModel.reportShopPageLoad(false, department.name)

                    // Returning here skips the featured-service report, the departmentTree push
                    // and navigation. The hierarchy update and the two earlier reports have
                    // already run by this point.
                    if (shopNavigationEventListener.tryToNavigateToShoppingContext(department.url)) {
                        return@clickable
                    }

                    if (department.isFeatureService) {
                        viewModel.reportFeaturedServicePageLoad()
                    }
                    viewModel.shopDataStore.departmentTree.add(department)
                    viewModel.shopDataStore.navigateFrom = "Services"
                    navigateToSubDepartment(navController, true)

                }
            }
            .padding(vertical = dp_8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.background(
                color = PalletColor.veryLightShadow(),
                shape = RoundedCornerShape(dp_4)
            )
                .clip(RoundedCornerShape(dp_4)), contentAlignment = Alignment.TopStart
        ) {
            val imageUrl = trimIconUrlToPng(department.imageUrl)

            // The image uses the same caching keys and placeholder as the grid tile, but a fixed
            // 36dp size with Crop. Icons fill the small tile rather than being letterboxed.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(imageUrl).memoryCacheKey(imageUrl)
                    .diskCacheKey(imageUrl).diskCachePolicy(CachePolicy.ENABLED).memoryCachePolicy(CachePolicy.ENABLED)
                    .placeholder(R.drawable.shop_gird_placeholder).build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(dp_4)
                    .size(dp_36),
                error = painterResource(id = R.drawable.shop_gird_placeholder),
                onError = {

                },
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.width(dp_12))
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = department.name, style = TextStyle(
                    color = PalletColor.gray20, fontSize = sp_16,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily, textAlign = TextAlign.Start, lineHeight = 20.sp
                )
            )
        }
    }
}
