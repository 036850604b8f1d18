/*
 * Builds the Compose UI of a screen that shows which nearby warehouses hold a chosen inventory
 * item. NearbyItemSearchScreen collects StateFlows from SearchInventoryViewModel, clears the
 * cached nearby items and refreshes the list once on entry, then stacks a blue header
 * (NearbyItemSearchView) above either the result list (SearchNearbyMain) or an offline message.
 * The list's first row is the home or searched warehouse (MyWarehouseNearbyItem), followed by one
 * NearByInventoryItemRow per nearby warehouse, or a no-match row. The screen owns one piece of
 * shared state, isSearchVisible: the list's nested-scroll handler writes it through a callback and
 * the header reads it to show or hide the product row. Each row's directions icon opens
 * turn-by-turn navigation in Google Maps and reports an analytics event.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem
import com.eldalix.app.warehouse.warehouseioh.data.model.SearchSelectedWarehouse
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.theme.dimen12
import com.eldalix.app.warehouse.warehousemain.presentation.theme.dimen16
import com.eldalix.app.warehouse.warehousemain.presentation.theme.dimen8

/**
 * Draws the first list row, which describes the home or searched warehouse. The name and the
 * address each prefer selectedWarehouseForSearch, and each falls back to warehouseModel on its
 * own. For example, a search selection whose name is filled but whose address is empty shows that
 * name above the home warehouse's address. The star badge appears only when no search warehouse is
 * named, and the status line appears only when the item carries a status.
 */
@Composable
fun MyWarehouseNearbyItem(item : InventoryOHItem?, warehouseModel: WarehouseModel, warehouseIOHUtil: WarehouseIOHUtil,inventory: SearchInventoryViewModel,selectedWarehouseForSearch: SearchSelectedWarehouse) {

    // Read here rather than inside the semantics lambda because stringResource is a composable
    // call; this text becomes the spoken label of the badge in place of its visible text.
    val setAsMyWarehouse = stringResource(id = R.string.SetAsMyWarehouse)

    // The spoken warehouse name is built as selectedString, then the name, then contentString,
    // separated by commas.
    val selectedString = stringResource(id = R.string.selected)
    val contentString = stringResource(id = R.string.heading2)

    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(124.dp)
            .background(PalletColor.blue95),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {

        // An 8 dp accent stripe that fills the row's full 124 dp height along its left edge.
        Spacer(
            modifier = androidx.compose.ui.Modifier
                .fillMaxHeight()
                .width(8.dp)
                .background(PalletColor.blue30)
        )

        // The merge makes name, address, badge and status one accessibility focus. The children's
        // own semantics blocks still supply the merged node's descriptions.
        Column(modifier = Modifier
            .padding(horizontal = 8.dp)
            .semantics(mergeDescendants = true) {
            }
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){

            // An empty warehouseName means no warehouse has been picked for the search, so the
            // home warehouse from warehouseModel is shown instead.
            if(selectedWarehouseForSearch.warehouseName.isNotEmpty()) {
                Text(
                    text = selectedWarehouseForSearch.warehouseName,
                    color = PalletColor.gray20,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = "$selectedString , ${selectedWarehouseForSearch.warehouseName}, $contentString"
                    }
                )
            }else{
                // When the home warehouse has a null name, no name line is drawn and the address
                // moves up under the stripe.
                warehouseModel.name?.let { _warehouseName ->
                    Text(
                        text = _warehouseName,
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            contentDescription = "$selectedString , $_warehouseName, $contentString"
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            // Checked apart from the name, so a selection with an empty address falls back to the
            // home warehouse's address.
            if(selectedWarehouseForSearch.warehouseAddress.isNotEmpty()) {
                Text(
                    text = selectedWarehouseForSearch.warehouseAddress,
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.width(303.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }else {
                // The four parts are joined with single spaces in the order line1, city,
                // territory, postalCode. Each part is read through a safe call on address.
                Text(
                    text = "${warehouseModel.address?.line1} ${warehouseModel.address?.city} ${warehouseModel.address?.territory} ${warehouseModel.address?.postalCode}",
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.width(303.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The badge needs no search selection, and it is also held back for region "BD" when
            // the ViewModel disables that region. For example, with an empty selection,
            // isDisableWarehouseBD() true and regionCode "BD", the badge is hidden; with
            // regionCode "US" it is shown.
            if(selectedWarehouseForSearch.warehouseName.isEmpty() && !(inventory.isDisableWarehouseBD() && warehouseModel.regionCode == "BD")){
                Row(verticalAlignment = Alignment.Top) {
                    // Decorative star: clearing its semantics keeps it out of the accessibility
                    // tree, so only the text beside it is read.
                    Image(painter = painterResource(id = R.drawable.ioh_star), contentDescription = null, modifier = Modifier
                        .size(16.dp)
                        .clearAndSetSemantics { })
                    Text(
                        text = stringResource(id = R.string.MyWarehouse),
                        style = androidx.compose.ui.text.TextStyle(
                            color = PalletColor.gray20,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp
                        ),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clearAndSetSemantics {
                                // Replaces the visible MyWarehouse text with the setAsMyWarehouse
                                // string for screen readers.
                                contentDescription = setAsMyWarehouse
                            },
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Shown only when both item and its inventoryStatus are non-null. The label and its
            // color both come from warehouseIOHUtil, keyed by the same status value, so they
            // always match.
            item?.inventoryStatus?.let { status ->
                val inventoryStatus = warehouseIOHUtil.getInventoryStatus(status)
                Text(
                    text = inventoryStatus,
                    color = warehouseIOHUtil.getInventoryStatusColor(status),
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.bold,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = inventoryStatus
                        }
                )
            }

        }
    }
}


/**
 * The screen's entry point. Because the three flows are collected with collectAsState, any change
 * in the warehouse filter name, the selected item or the home warehouse recomposes the whole
 * screen.
 */
@SuppressLint("MissingPermission")
@Composable
fun NearbyItemSearchScreen(isConnected : Boolean, searchInventoryViewModel: SearchInventoryViewModel, warehouseIOHUtil: WarehouseIOHUtil, onBackClick: () -> Unit) {

    val uiWarehouseName by searchInventoryViewModel.uiStateWarehouseName.collectAsState()
    // Owned here so header and list share it. It starts true, and SearchNearbyMain flips it
    // through its showWarehouseSelector callback as the list scrolls. It is held by remember, not
    // rememberSaveable.
    var isSearchVisible by remember { mutableStateOf(value = true) }
    val itemSelected by searchInventoryViewModel.selectedInventoryItem.collectAsState()
    val warehouseModel by searchInventoryViewModel.homeWarehouse.collectAsState()



    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recomposition. The steps clear the cached nearby items, then reload the list, then make sure
    // the top bar is shown.
    LaunchedEffect(Unit) {
        searchInventoryViewModel.cleanCacheNearByItem()
        searchInventoryViewModel.refreshList()
        searchInventoryViewModel.hideTopBarOnScroll(false)
    }

    // With enabled set to false this handler never takes a back press, so back presses reach the
    // other registered handlers and onBackClick is not called from here.
    BackHandler(enabled = false, onBack = { onBackClick() })



    Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The header is composed whether or not the device is connected; only the area below it
        // depends on isConnected.
        NearbyItemSearchView(
            item = itemSelected,
            inventoryViewModel = searchInventoryViewModel,
            warehouseName = uiWarehouseName,
            showWarehouseSelector = isSearchVisible
        )

        // isConnected is a plain parameter, so the caller switches between the list and the
        // offline message by recomposing with a new value.
        if(isConnected) {
            // showHideToolbar is given an empty lambda, so the orientation effect inside
            // SearchNearbyMain causes no toolbar change from this screen. showWarehouseSelector
            // writes isSearchVisible.
            SearchNearbyMain(
                inventory = searchInventoryViewModel,
                warehouseIOHUtil = warehouseIOHUtil,
                item = itemSelected,
                warehouseModel = warehouseModel,
                showHideToolbar = { },
                showWarehouseSelector = {isSearchVisible = it}
            )
        }else{
            NoInternetConnectionWarehouse()
        }

    }

}


/**
 * Draws the blue header: an animated product row, the warehouse locator entry and, when a filter
 * warehouse is set, a removable chip bearing its name. Both ways of removing the chip, touch on
 * the close icon and the accessibility action on the chip, run the same two steps.
 */
@Composable
fun NearbyItemSearchView(
    item : InventoryOHItem?,
    inventoryViewModel: SearchInventoryViewModel,
    warehouseName: String,
    showWarehouseSelector: Boolean,
) {
    
    var text by remember { mutableStateOf("") }

    // The extra 16 dp bottom padding applies only when there is no chip. When a chip is present,
    // its box, with 12 dp vertical padding, is the header's last child.
    val outerModifier = if (warehouseName.isEmpty()) {
        Modifier.fillMaxWidth()
            .background(PalletColor.costcoBlue)
            .padding(bottom= com.eldalix.app.ui.theme.dp_16)
    } else {
        Modifier
            .fillMaxWidth()
            .background(PalletColor.costcoBlue)
    }

    // Shared by both WarehouseLocator placements. The search is flagged as coming from find nearby
    // before navigating to the change-warehouse flow, and the click is then reported.
    val onWarehouseLocatorClick: () -> Unit = {
        inventoryViewModel.setSearchedFromFindNearby(true)
        inventoryViewModel.navigateToChangeWarehouse()
        inventoryViewModel.reportFindNearbySearchWarehouseClickEvent()
    }
    // Read from LocalConfiguration, so a rotation recomposes the header with the new value.
    var isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isTablet:Boolean = booleanResource(id = R.bool.is_tablet)
    val removeLabel = stringResource(id = R.string.remove_filter)

    Column(
        modifier = outerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The product row slides in and out with showWarehouseSelector, which the list's scroll
        // handler sets.
        AnimatedVisibility(visible = showWarehouseSelector) {
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimen16,
                        vertical = dimen12
                    ), verticalAlignment = Alignment.Top
            ) {
                // Hidden from accessibility with invisibleToUser, since the product is already
                // described by the text column beside it. Its size comes from
                // getImageSizeFindNearBy; for example, a portrait phone gives 74 dp.
                PDPImageComponent(
                    imageUrl = item?.imageUrl,
                    contentDescription = item?.itemDescription,
                    modifier = Modifier
                        .size(getImageSizeFindNearBy(isLandscape = isLandscape, isTablet = isTablet))
                        .clip(RoundedCornerShape(5.dp))
                        .semantics(mergeDescendants = false) {
                            invisibleToUser()
                        }
                )
                // Merged so the three product lines are read as one item.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimen16)
                    .semantics(mergeDescendants = true) {
            }){
                Text(
                    text = stringResource(id = R.string.WarehouseIOH_ProductToFind),
                    color = PalletColor.gray90,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp
                )
                // A null itemSign shows an empty string, so the line is still laid out.
                Text(
                    text = item?.itemSign ?: "",
                    color = PalletColor.white,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 20.sp
                )
                // The item-number line and its 6 dp spacer appear only when itemNumber is
                // non-null. The number is formatted into the R.string.item template.
                item?.itemNumber?.let { itemNumber ->
                    Text(
                        text = stringResource(id = R.string.item, itemNumber),
                        color = PalletColor.white,
                        fontSize =12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                }
            }
            }
        }
        // In landscape the locator moves with the product row, so scrolling forward hides both. In
        // portrait it is drawn below, outside any animation, and is always visible.
        AnimatedVisibility(visible = showWarehouseSelector && isLandscape) {
            WarehouseLocator(onWarehouseLocatorClick)
        }

        if(!isLandscape){
            WarehouseLocator(onWarehouseLocatorClick)
        }



        // The chip depends only on the warehouseName parameter. Removing it calls refreshList, and
        // the chip goes away once the warehouseName passed in becomes empty.
        if (warehouseName.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(
                        horizontal = com.eldalix.app.ui.theme.dp_16,
                        vertical = com.eldalix.app.ui.theme.dp_12
                    )
                    .background(PalletColor.blue30, RoundedCornerShape(com.eldalix.app.ui.theme.dp_8))
                    .clearAndSetSemantics {
                        contentDescription = "$warehouseName, $removeLabel"
                        role = Role.Button
                        onClick(label = removeLabel) {
                            text = ""
                            inventoryViewModel.refreshList()
                            true
                        }
                    }
            ) {
                Row(
                    modifier = Modifier.padding(com.eldalix.app.ui.theme.dp_8),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = warehouseName,
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        lineHeight = 16.sp
                    )
                    Spacer(modifier = Modifier.width(com.eldalix.app.ui.theme.dp_4))
                    // For touch, only this icon is clickable; the surrounding Box has no clickable
                    // modifier, so its remove action is reachable only through accessibility.
                    Icon(
                        painter = painterResource(id = R.drawable.header_close),
                        contentDescription = null, // semantics handled on box
                        modifier = Modifier
                            .padding(1.dp)
                            .size(dimen16)
                            .clickable {
                                text = ""
                                inventoryViewModel.refreshList()
                            },
                        tint = Color.White
                    )
                }
            }
        }
    }
}

/**
 * Draws the scrollable result area: the warehouse header row, then the nearby rows or a no-match
 * row, with a centered spinner on top while loading. It also hides or shows the top bar and the
 * selector from scroll deltas.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun SearchNearbyMain(inventory : SearchInventoryViewModel, warehouseIOHUtil: WarehouseIOHUtil, item: InventoryOHItem?, warehouseModel: WarehouseModel, showHideToolbar : (Boolean) -> Unit, showWarehouseSelector: (Boolean) -> Unit){

    val data by inventory.nearByItems.collectAsState()
    val warehouseName by inventory.uiStateWarehouseName.collectAsState()
    val warehouse = inventory.selectedWarehouseForSearch.collectAsState().value

    // Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT, until the effect below
    // delivers the real orientation. It is kept in a remembered state holder so the remembered
    // scroll connection always reads the latest value.
    val orientation = remember { mutableIntStateOf(1) }
    val configurationLayout = LocalConfiguration.current
    val showProgress by inventory.showProgress.collectAsState()

    // Restarts whenever LocalConfiguration supplies a new Configuration instance. snapshotFlow
    // emits the current orientation when collection starts, so orientation is set right after
    // entry, and showHideToolbar(true) runs on every emission.
    LaunchedEffect(configurationLayout) {
        snapshotFlow { configurationLayout.orientation }
            .collect { orientation.intValue = it
                showHideToolbar(true)
            }
    }

    // Created once per composition, because the connection only reads orientation through its
    // state holder and calls into inventory.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * onPostScroll runs after the LazyColumn has taken its share, so consumed.y is the
             * list's real movement. At either end of the list consumed.y is 0 and nothing changes.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The list advanced by more than 15 px in this pass, since a negative consumed y
                // means the content moved toward its end. The top bar and the warehouse selector
                // are hidden only in landscape and are always kept shown in portrait. Forward
                // moves of 15 px or less leave them as they are.
                if (consumed.y < -15f) {
                    if (orientation.intValue == Configuration.ORIENTATION_LANDSCAPE) {
                        inventory.hideTopBarOnScroll(true)
                        showWarehouseSelector(false)
                    } else {
                        inventory.hideTopBarOnScroll(false)
                        showWarehouseSelector(true)
                    }
                } else if (consumed.y > 0f) {
                    // Any backward movement shows the top bar and the selector again in either
                    // orientation. For example, in landscape a delta of -20 hides them and a later
                    // +3 brings them back, while a delta of -10 leaves them as they are.
                    inventory.hideTopBarOnScroll(false)
                    showWarehouseSelector(true)
                }
                // Returning Offset.Zero consumes none of the leftover scroll, so outer
                // nested-scroll parents still receive the full available amount.
                return Offset.Zero
            }
        }
    }

    MaterialTheme {
        Scaffold {
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(top = 0.dp)) {

                // The list position is kept in the ViewModel's scrollState rather than remembered
                // here.
                val listState : LazyListState = inventory.scrollState.value

                LazyColumn( state = listState, modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection)
                    .padding(top = 0.dp)) {

                    // The warehouse header is always the first item, followed by a 1 dp gray
                    // divider. inventory and warehouse are passed by position to match
                    // MyWarehouseNearbyItem's parameter order.
                    item {
                        MyWarehouseNearbyItem(item = item, warehouseModel = warehouseModel, warehouseIOHUtil = warehouseIOHUtil,inventory,warehouse)
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(PalletColor.gray90))
                    }

                    // The no-match row appears only when the list is empty, no load is in progress
                    // and a filter warehouse name is set. For example, empty data, showProgress
                    // false and an empty name render the header row alone.
                    if (data.isEmpty() && !showProgress && warehouseName.isNotEmpty()) {
                        item {
                            warehouseName?.let {
                                NearbyItemNoMatchFoundComponent(
                                    warehouseName = it
                                )
                            }
                        }
                    } else {
                        // The selected item's itemNumber is passed to every row so the directions
                        // click can report it.
                        items(data) { nearbyItem ->
                            NearByInventoryItemRow(
                                item = nearbyItem,
                                warehouseIOHUtil = warehouseIOHUtil,
                                searchInventoryViewModel = inventory,
                                itemNumber = item?.itemNumber
                            )
                        }
                    }
                }

                // Declared after the LazyColumn in the same Box, so the spinner is drawn above the
                // list, centered, for as long as showProgress is true.
                if (showProgress) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = Color.Gray)
                    }
                }

            }
        }
    }

}


/**
 * Draws one nearby warehouse: a text block with name, address, distance and status, and a
 * directions icon on the right that opens navigation and reports analytics.
 */
@Composable
fun NearByInventoryItemRow(
    item: NearByInventoryItem,
    warehouseIOHUtil: WarehouseIOHUtil,
    searchInventoryViewModel: SearchInventoryViewModel,
    itemNumber: String?
) {
    val directionsLabel = stringResource(id = R.string.get_directions)
    val contentString = stringResource(id = R.string.heading2)
    val context = LocalContext.current
    // The fallback text is used only when line1 is null or empty. Otherwise the parts are joined
    // in the same order as the home warehouse address.
    val addressText = if (item.address?.line1.isNullOrEmpty()) {
        stringResource(id = R.string.WarehouseIOH_NoAddressAvailable)
    } else {
        "${item.address?.line1} ${item.address?.city} ${item.address?.territory} ${item.address?.postalCode}"
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(124.dp)
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text column takes 90% of the row width, which leaves the rest for the icon. As a
        // traversal group, its contents are visited together before moving to the icon.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(0.9f)
                .semantics {
                    isTraversalGroup = true
                }
        ) {
            // Merges name, address and distance into one focus; the status text below sits outside
            // the merge and is read on its own.
            Column(modifier = Modifier.semantics(mergeDescendants = true) {
            }) {
                item.warehouseName?.let { name ->
                    Text(
                        text = name,
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.semantics {
                            contentDescription = "$name, $contentString"
                        }
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = addressText,
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.width(303.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The distance line is shown only for a value above 0.0, so a zero distance hides
                // it. It is formatted with the "#.##" pattern and followed by the miles label.
                item.distance?.let { distance ->
                    val miles = distance.toDouble()
                    if (miles > 0.0) {
                        Text(
                            text = warehouseIOHUtil.decimalFormat("#.##", miles) + " " + stringResource(id = R.string.WarehouseIOH_MilesFromWarehouse),
                            color = PalletColor.gray40,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            item.inventoryStatus?.let { status ->
                Text(
                    text = warehouseIOHUtil.getInventoryStatus(status),
                    color = warehouseIOHUtil.getInventoryStatusColor(status),
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.bold,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // The content description combines the directions label with the warehouse name, so each
        // row's icon is announced with its own warehouse.
        Image(
            painter = painterResource(id = R.drawable.ic_directions),
            contentDescription = "$directionsLabel ${item.warehouseName}",
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    // Navigation is launched first, and one of two analytics events is reported
                    // afterwards whether or not Maps could be opened.
                    launchGoogleMapsNavigation(item.latitude.toString(), item.longitude.toString(), context)
                    // The CHD event is sent only when that analytics flag is on and the selected
                    // item's consumerHealthIndicator is false; a null location or item number is
                    // sent as an empty string.
                    if (searchInventoryViewModel.isIOHCHDAnalyticsEnabled() &&
                        !searchInventoryViewModel.selectedInventoryItem.value.consumerHealthIndicator
                    ) {
                        searchInventoryViewModel.reportCHDFindNearbyArrowDirectionClickEvent(item.location ?: "", itemNumber ?: "")
                    } else {
                        searchInventoryViewModel.reportFindNearbyArrowDirectionClickEvent()
                    }
                }
        )
    }
}


/**
 * A white card row that opens warehouse search. The card and its inner row both call
 * onWarehouseLocatorClick.
 */
@Composable
fun WarehouseLocator(onWarehouseLocatorClick: () -> Unit){
    val warehouseLocator=stringResource(id = R.string.warehouse_locator)
    Card(modifier = Modifier
        .fillMaxWidth()
        .background(PalletColor.costcoBlue)
        .padding(start = dimen16, end = dimen16, top = dimen8)
        .clickable { onWarehouseLocatorClick.invoke() },
        shape = MaterialTheme.shapes.small,
    ) {
        // clearAndSetSemantics replaces the merged children's semantics with a single button
        // labelled warehouseLocator, so the icon's own content description is not announced.
        Row(
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = dimen16, vertical = dimen12)
                .clickable(onClick = onWarehouseLocatorClick)
                .semantics(mergeDescendants = true) {}
                .clearAndSetSemantics {
                    contentDescription = warehouseLocator
                    role = Role.Button
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier
                    .padding(1.dp)
                    .width(22.dp)
                    .height(22.dp),
                painter = painterResource(id = R.drawable.ioh_search),
                contentDescription = stringResource(id = R.string.InventoryOnHand_Nearby_Search)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.InventoryOnHand_Nearby_Search_Hint),
                color = PalletColor.gray40,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
            Spacer(modifier = Modifier.width(dimen8))
        }
    }
}

/**
 * Maps orientation and device class to the product image size: portrait tablet 110 dp, portrait
 * phone 74 dp, landscape tablet 68 dp and landscape phone 51 dp.
 */
fun getImageSizeFindNearBy(isLandscape : Boolean,isTablet : Boolean): Dp {
    return if (!isLandscape && isTablet) {
        // Portrait Tablet view
        110.dp
    } else if (!isLandscape && !isTablet) {
        74.dp
    } else if (isLandscape && isTablet) {
        68.dp
    } else {
        51.dp
    }
}

/**
 * Builds a google.navigation URI with q set to "latitude,longitude" and limits the intent to the
 * Maps package, so no other app handles it.
 */
@SuppressLint("QueryPermissionsNeeded")
fun launchGoogleMapsNavigation(latitude: String, longitude: String, context: Context) {
    val uri = Uri.parse("google.navigation:q=$latitude,$longitude")
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        setPackage("com.google.android.apps.maps") // Ensure Google Maps is used
    }

    // Check if Google Maps is installed
    if (intent.resolveActivity(context.packageManager) != null) {
        // Started only when resolveActivity finds a matching activity; otherwise the call returns
        // without any message or fallback.
        context.startActivity(intent)
    }
}
