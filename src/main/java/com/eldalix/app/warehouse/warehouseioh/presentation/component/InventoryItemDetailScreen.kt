/*
 * Renders the detail screen for one inventory item in Compose. It reads item, warehouse, text and
 * membership state from SearchInventoryViewModel flows, and shows a spinner, a no-match view or
 * the item layout depending on the PDP UI state. When the screen enters composition it requests
 * disclaimer and text content, then either reports page-load analytics or fetches the item. The
 * item layout puts images beside or below an information card according to tablet and orientation,
 * and the price and stock pieces format values through WarehouseIOHUtil. A find-nearby button
 * hands a warehouse id and the home coordinates to the view model, then calls the caller's
 * callback.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.content.res.Configuration
import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryItemDetailImagesDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.uistate.PDPScreenUIState
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

/**
 * Entry composable for the screen; itemId and itemIndex arrive as plain strings. An itemId
 * containing the substring "itemId" is handled differently in three places: no detail fetch is
 * made, the item layout is drawn whatever the non-loading, non-error state is, and only then can
 * the find-nearby button appear.
 */
@Composable
fun InventoryItemDetailScreen(
    warehouseIOHUtil: WarehouseIOHUtil,
    inventory: SearchInventoryViewModel,
    onFindNearByButtonClick: () -> Unit,
    navController: NavHostController,
    itemId: String,
    itemIndex: String
) {
    // isTablet comes from a resource qualifier and isPortrait from the live configuration.
    // Together they choose the layout: a portrait phone stacks card, images and price card
    // vertically, and every other case puts an image column to the left of the card.
    val isTablet = booleanResource(id = R.bool.is_tablet)
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    val scrollState = rememberScrollState()
    // collectAsState subscribes to each view-model flow, so any emission recomposes this screen
    // and recomputes the values derived below.
    val selectedInventoryItem = inventory.selectedInventoryItem.collectAsState()
    val pdpScreenUiState = inventory.pdpScreenUiState.collectAsState()
    var isShowPriceEnabled = false
    val iohTextContent = inventory.iohTextContent.collectAsState()
    val homeWarehouse = inventory.homeWarehouse.collectAsState()
    val isValidDMCMember = inventory.isValidDMCMember.collectAsState()
    val selectedWarehouseForSearch = inventory.selectedWarehouseForSearch.collectAsState()
    // Recomputed on every recomposition from two view-model switches, the item's showAllPrices
    // flag and DMC membership. It controls the members-only row and whether
    // PriceAndStockStatusComponent draws the price table at all.
    isShowPriceEnabled = warehouseIOHUtil.isShowPriceEnabled(
        inventory.isIOHSearchShowPricesEnabled(),
        selectedInventoryItem.value.showAllPrices,
        inventory.isIOHSearchShowPriceMembersOnlyEnabled(),
        isValidDMCMember.value,
    )
    // All three texts stay null until fetchTextContent has filled iohTextContent, and the
    // components below then drop the matching prefix instead of failing.
    val searchDateText = iohTextContent.value?.searchDateText
    val tpdEndDateText = iohTextContent.value?.activeTpdEndDateText
    val searchTimeText: String? = iohTextContent.value?.searchTimeText

    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition. Example: itemId "12345" with the selected item already "12345" reports
    // analytics only; itemId "67890" calls fetchInventoryItemDetails("67890", itemIndex) instead.
    LaunchedEffect(Unit) {
        inventory.fetchDisclaimerInformation()
        inventory.fetchTextContent()
        if (itemId.contains("itemId")) {
            inventory.reportPDPPageLoadAnalyticsEvents()
        } else {
            // Comparing against the item the view model already holds avoids a second request when
            // the screen re-enters composition for the same item, for example after navigating
            // back from the images destination.
            if (itemId != selectedInventoryItem.value.itemNumber) {
                inventory.fetchInventoryItemDetails(itemId, itemIndex)
            } else {
                inventory.reportPDPPageLoadAnalyticsEvents()
            }
        }
    }

    // Only in landscape is the scroll-in-progress flag collected into TopBarScrollCollector along
    // with the view model. Rotating to portrait removes this effect from composition and cancels
    // the collection, and the scrollState key restarts it only if the scroll state object changes.
    if (isPortrait.not()) {
        LaunchedEffect(scrollState) {
            snapshotFlow { scrollState.isScrollInProgress }.collect(
                TopBarScrollCollector(
                    scrollState,
                    inventory
                )
            )
        }
    }

    // Loading shows a centered spinner, NoMatchFound and APIError share one no-match view, and
    // every other state goes to the else branch.
    when (pdpScreenUiState.value) {
        is PDPScreenUIState.Loading -> Row(
            Modifier
                .fillMaxSize()
                .background(Color.White), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = PalletColor.costcoBlue,
            )
        }

        is PDPScreenUIState.NoMatchFound, is PDPScreenUIState.APIError -> Row(
            Modifier
                .fillMaxSize()
                .background(Color.White),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A home warehouse without a name is passed as an empty string rather than null.
            NoMatchFromCStoIOHComponent(homeWarehouse.value.name ?: "", itemId)
        }

        else -> if (pdpScreenUiState.value is PDPScreenUIState.Success || itemId.contains("itemId")) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .background(Color.White)
                    .padding(bottom = 70.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The members-only row appears only for a user who is not a valid DMC member,
                // while prices are enabled and isPRRegion reports false for the home warehouse
                // address.
                if (!isValidDMCMember.value && (isShowPriceEnabled && !warehouseIOHUtil.isPRRegion(homeWarehouse.value.address))) CostcoMembersOnlyRow()
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The left image column exists in landscape or on tablets and takes 50% of the
                    // width on a tablet and 40% on a landscape phone.
                    if (!isPortrait || isTablet) {
                        // The carousel needs a non-empty image list; otherwise a single 342dp
                        // image is drawn from imageUrl with the item description as its
                        // accessibility text.
                        if (selectedInventoryItem.value.images.isNotEmpty()) {
                            // onImageSelected stores the tapped position in the view model before
                            // navigating, so the position is already set when the images
                            // destination is composed.
                            ImageCarouselComponent(
                                modifier = Modifier
                                    .fillMaxWidth(if (isTablet) 0.5f else 0.4f)
                                    .padding(top = 8.dp, bottom = 16.dp),
                                imageUrlList = selectedInventoryItem.value.images,
                                onImageSelected = {
                                    inventory.setSelectedInventoryItemImagePosition(it)
                                    navController.navigate(route = InventoryItemDetailImagesDestination.route)
                                },
                                isTablet = isTablet,
                                isLandscape = !isPortrait,
                                inventory = inventory,
                            )
                        } else {
                            PDPImageComponent(
                                imageUrl = selectedInventoryItem.value.imageUrl,
                                modifier = Modifier.size(342.dp).clip(RoundedCornerShape(5.dp)),
                                contentDescription = selectedInventoryItem.value.itemDescription
                            )
                        }
                    }
                    // weight(1f) gives this column whatever width the image column leaves, or the
                    // whole row on a portrait phone where that column is absent.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .padding(bottom = 32.dp),
                        horizontalAlignment = if (!isPortrait) Alignment.End else Alignment.CenterHorizontally
                    ) {
                        // Passing isPortrait && !isTablet as the phone flag makes the card leave
                        // out the price and stock section; the phone branch below draws it in its
                        // own card instead, so it never appears twice.
                        InventoryItemInformationCardComponent(
                            Modifier.fillMaxSize(),
                            selectedInventoryItem.value,
                            isPortrait && !isTablet,
                            warehouseIOHUtil,
                            homeWarehouse = homeWarehouse.value,
                            selectedInventoryItem.value.departmentDisclaimerMessage,
                            isShowPriceEnabled,
                            searchDateText,
                            tpdEndDateText,
                            searchTimeText,
                            inventory,
                        )
                        // Phone portrait order is information card, then images, then a separate
                        // elevated card holding price and stock status.
                        if (isPortrait && !isTablet) {
                            if (selectedInventoryItem.value.images.isNotEmpty() == true) {
                                ImageCarouselComponent(
                                    modifier = Modifier.fillMaxWidth(),
                                    imageUrlList = selectedInventoryItem.value.images,
                                    onImageSelected = {
                                        inventory.setSelectedInventoryItemImagePosition(it)
                                        navController.navigate(route = InventoryItemDetailImagesDestination.route)
                                    },
                                    isTablet = isTablet,
                                    isLandscape = !isPortrait,
                                    inventory = inventory,
                                )
                            } else {
                                PDPImageComponent(
                                    imageUrl = selectedInventoryItem.value.imageUrl,
                                    modifier = Modifier.size(342.dp).clip(RoundedCornerShape(5.dp)),
                                    contentDescription = selectedInventoryItem.value.itemDescription
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            Card(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                shape = RoundedCornerShape(10.dp),
                                colors = CardDefaults.cardColors(containerColor = Color.White),
                                elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
                            ) {
                                PriceAndStockStatusComponent(
                                    modifier = Modifier.padding(16.dp),
                                    warehouseIOHUtil,
                                    selectedInventoryItem.value,
                                    homeWarehouse.value,
                                    isShowPriceEnabled,
                                    searchDateText,
                                    tpdEndDateText,
                                    searchTimeText,
                                    inventory,
                                )
                            }
                        }
                            // This check sits outside the phone-only block, so the button can show
                            // in every layout. It needs an itemId containing "itemId", and
                            // showNearByButton must accept the inventory status and both
                            // find-nearby switches.
                            if (itemId.contains("itemId") && warehouseIOHUtil.showNearByButton(
                                    selectedInventoryItem.value.inventoryStatus,
                                    inventory.isIOHFindNearbyEnabled(),
                                    inventory.isIOHFindNearbyInStockEnabled()
                                )
                            ) {
                                Spacer(modifier = Modifier.height(16.dp))
                                FindNearByButtonComponent(modifier = Modifier
                                    .padding(horizontal = 16.dp),
                                    onFindNearByButtonClick = {
                                        var warehouseId: String? = null
                                        warehouseId = if (selectedWarehouseForSearch.value.warehouseId != -1) {
                                            selectedWarehouseForSearch.value.warehouseId
                                                .toString()
                                        } else {
                                            homeWarehouse.value.warehouseId?.toString()
                                        }
                                        inventory.searchNearby(
                                            warehouseId,
                                            selectedInventoryItem.value.itemNumber,
                                            homeWarehouse.value.address?.latitude,
                                            homeWarehouse.value.address?.longitude
                                        )
                                        onFindNearByButtonClick()
                                    })
                            }
                    }
                }
            }
        }
    }
}

/**
 * Card showing the item sign, item number and department disclaimer, each skipped when null. In
 * non-phone layouts it also holds the price and stock section. Its start padding is 16dp on a
 * phone and 8dp otherwise, where the image column already sits to its left.
 */
@Composable
fun InventoryItemInformationCardComponent(
    modifier: Modifier,
    inventoryOHItem: InventoryOHItem,
    isPhoneLayout: Boolean,
    warehouseIOHUtil: WarehouseIOHUtil,
    homeWarehouse: WarehouseModel,
    departmentDisclaimerMessage: String?,
    isShowPriceEnabled: Boolean,
    searchDateText: String?,
    tpdEndDateText: String?,
    searchTimeText: String?,
    inventory: SearchInventoryViewModel
) {
    val contentDesc2 = stringResource(R.string.heading2)
    Card(
        modifier
            .padding(vertical = 16.dp)
            .padding(
                start = if (isPhoneLayout) 16.dp else 8.dp,
                end = 16.dp
            ),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row merges its children into one accessibility node. The sign's spoken
            // description appends the heading2 string resource to the sign text.
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {
                        // Merges the row's content into a single accessibility node
                    },
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                inventoryOHItem.itemSign?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .weight(1f)
                            .semantics(mergeDescendants = false) {
                                contentDescription = "$it $contentDesc2"
                            },
                        color = PalletColor.black,
                        style = MaterialTheme.typography.bodyMedium,
                        fontSize = 18.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            inventoryOHItem.itemNumber?.let {
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = stringResource(R.string.item, it),
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp,
                    color = PalletColor.black
                )
            }
            // The spacer after the disclaimer is inside the let, so no gap is added when there is
            // no disclaimer.
            departmentDisclaimerMessage?.let {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = it,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 18.sp,
                    color = PalletColor.black
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // In non-phone layouts the price and stock section goes inside this card with its
            // default modifier, after a 16dp gap.
            if (!isPhoneLayout) {
                Spacer(modifier = Modifier.height(16.dp))
                PriceAndStockStatusComponent(
                    warehouseIOHUtil = warehouseIOHUtil,
                    inventoryOHItem = inventoryOHItem,
                    homeWarehouse = homeWarehouse,
                    isShowPriceEnabled = isShowPriceEnabled,
                    searchDateText = searchDateText,
                    tpdEndDateText = tpdEndDateText,
                    searchTimeText = searchTimeText,
                    inventory = inventory,
                )
            }
        }
    }
}

/**
 * Draws, from top to bottom, the price table when prices are enabled, then a status line and a
 * date line when inventoryStatus is non-null, then the maximum purchase text when one is present.
 * Each part is independent, so any of them can be missing.
 */
@Composable
fun PriceAndStockStatusComponent(
    modifier: Modifier = Modifier,
    warehouseIOHUtil: WarehouseIOHUtil,
    inventoryOHItem: InventoryOHItem,
    homeWarehouse: WarehouseModel,
    isShowPriceEnabled: Boolean,
    searchDateText: String?,
    tpdEndDateText: String?,
    searchTimeText: String?,
    inventory: SearchInventoryViewModel,
) {
    // Collected here as well so that the status line can name the warehouse being searched rather
    // than only the home one.
    val selectedWarehouseForSearch = inventory.selectedWarehouseForSearch.collectAsState()

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isShowPriceEnabled) {
            GetPriceTable(warehouseIOHUtil, inventoryOHItem, tpdEndDateText, inventory)
            Spacer(modifier = Modifier.height(8.dp))
        }

        inventoryOHItem.inventoryStatus?.let {
            val text = warehouseIOHUtil.getInventoryStatus(it)
            val color = warehouseIOHUtil.getInventoryStatusColor(it)
            val at = stringResource(R.string.At)
            // Uses the selected search warehouse's name when it is non-empty, otherwise the home
            // warehouse name, otherwise an empty string.
            val warehouseName = selectedWarehouseForSearch.value
                .let { if (it.warehouseName.isNotEmpty()) it.warehouseName else homeWarehouse.name ?: "" }
            // The status text is drawn bold in its status color, followed by black text. With
            // status S, time text T and warehouse W the result reads "S T W"; without a time text
            // it reads "S W".
            val validOnDateTimeSource = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = color,
                        fontWeight = PalletFontWeight.bold
                    )
                ) {
                    append(text)
                }
                withStyle(style = SpanStyle(color = PalletColor.black)) {
                    append(
                        if (searchTimeText != null) " $searchTimeText ${warehouseName}" else " ${warehouseName}",
                    )
                }
            }

            Text(
                text = validOnDateTimeSource,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // The spoken description swaps the time text for the At string resource, so a
                    // screen reader hears status, that word and the warehouse name, but not the
                    // time.
                    contentDescription = "$text $at $warehouseName"
                },
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp
                ),
            )
            // The device's 24-hour clock setting is passed with the date and time texts so that
            // getValidOnDateTime can format the line to match it.
            val searchDateTime = warehouseIOHUtil.getValidOnDateTime(
                searchDateText,
                searchTimeText,
                DateFormat.is24HourFormat(LocalContext.current)
            )
            Text(
                text = searchDateTime,
                modifier = Modifier.padding(top = 8.dp),
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                lineHeight = 18.sp,
            )
        }
        // Shown only when the count text is non-null and non-empty. testTagsAsResourceId exposes
        // the test tag as a resource id, so UI automation tools can find this text by that id.
        inventoryOHItem.activeTpdMaximumPurchaseCount?.let {
            if (it.isNotEmpty()) {
                Spacer(modifier = Modifier.height(5.dp))
                androidx.compose.material.Text(
                    it,
                    color = PalletColor.gray50,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodyMedium,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .testTag("Inventory_Item_Test_Tag")
                        .semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        }
                )
            }
        }
    }
}

/**
 * Chooses which prices to show. Without a valid sell price, only the discount is drawn, and only
 * when it is valid and prices are enabled. With a valid sell price that formats to non-null and a
 * valid discount, the sell price sits on the left, with the discount and the original price in a
 * column beside it. With no valid discount only the sell price is shown, and if formatting returns
 * null nothing is shown. The discount end date follows under its own check.
 */
@Composable
fun GetPriceTable(
    warehouseIOHUtil: WarehouseIOHUtil,
    inventoryOHItem: InventoryOHItem,
    tpdEndDateText: String?,
    inventory: SearchInventoryViewModel,
) {
    val hasValidSellPrice = warehouseIOHUtil.isValidPrice(inventoryOHItem.sellPrice)
    val hasValidTPDAmount = warehouseIOHUtil.isValidDiscountPrice(inventoryOHItem.tpdAmount)
    val isValidDMCMember = inventory.isValidDMCMember.collectAsState()

    // Computed again here from the item's showCouponPrices instead of showAllPrices. The caller's
    // flag decides whether this table appears at all, while this one gates the discount amount and
    // the end date.
    val isShowPriceEnabled = warehouseIOHUtil.isShowPriceEnabled(
        inventory.isIOHSearchShowPricesEnabled(),
        inventoryOHItem.showCouponPrices,
        inventory.isIOHSearchShowPriceMembersOnlyEnabled(),
        isValidDMCMember.value,
    )

    if (!hasValidSellPrice) {
        if (hasValidTPDAmount) {
            if (isShowPriceEnabled) {
                inventoryOHItem.tpdAmount?.let { tpdAmount ->
                    TpdAmount(false, tpdAmount, warehouseIOHUtil)
                }
            }
        }
    } else {
        val finalSellPrice = warehouseIOHUtil.getFormattedPrice(price = inventoryOHItem.sellPrice)
        finalSellPrice?.let { sellPrice ->
            val formattedAmount = warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(price = inventoryOHItem.tpdAmount)
            if (hasValidTPDAmount) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 3dp top padding shifts the large sell price down relative to the
                    // discount column beside it.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(top = 3.dp)
                    ) {
                        SellAmount(sellPrice)
                    }
                    // Merged semantics make the discount and the original price read as one node.
                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .wrapContentSize()
                            .semantics(mergeDescendants = true) {
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (isShowPriceEnabled) TpdAmount(
                            hasValidTPDAmount,
                            formattedAmount,
                            warehouseIOHUtil
                        )
                        // The original price line appears only when the item carries a non-empty
                        // originalSellPrice.
                        if (!inventoryOHItem.originalSellPrice.isNullOrEmpty()) {
                            inventoryOHItem.originalSellPrice.let { OriginalAmount(it, warehouseIOHUtil) }
                        }
                    }
                }
            } else {  // No discount available
                SellAmount(sellPrice)
            }
        }
    }
    if (isShowPriceEnabled) {
        if (!inventoryOHItem.tpdDate.isNullOrEmpty()) {

            // tpdDate is non-null here because of the check above. It is reparsed from the
            // yyyy-MM-dd pattern into the MMM d, yyyy pattern by formatDateString.
            val endDate = warehouseIOHUtil.formatDateString(
                inventoryOHItem.tpdDate!!,
                "yyyy-MM-dd",
                "MMM d, yyyy"
            )
            // When the end-date label text has been fetched, it is put in front of the formatted
            // date, separated by a space.
            val data = if (tpdEndDateText != null) "$tpdEndDateText $endDate" else endDate
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = data,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        contentDescription = data
                    },
                color = PalletColor.green40,
                style = MaterialTheme.typography.bodyMedium,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 21.sp
            )
        }
    }
}

/**
 * Draws a price as a small raised "$", large whole dollars and small raised cents, with no visible
 * decimal point. The spoken description adds the point back. Example: "12.50" shows $ 12 50 and is
 * read as "$12.50".
 */
@Composable
fun SellAmount(
    finalSellPrice: String
) {
    val dollars = finalSellPrice.split(".").getOrElse(0) { "0" }
    // take(2) only shortens the cents and never pads them. "12.5" gives cents "5" and a
    // description of "$12.5", "12.345" gives "34", and "12" has no second part, so it falls back
    // to "00".
    val cents = finalSellPrice.split(".").getOrElse(1) { "00" }.take(2)
    val contentDescription = "$$dollars.$cents"
    val value = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontSize = 18.sp,
                baselineShift = BaselineShift(0.50f)
            )
        ) {
            append("$")
        }
        withStyle(
            style = SpanStyle(
                fontSize = 40.sp,
            )
        ) {
            append("$dollars")
        }
        withStyle(
            style = SpanStyle(
                fontSize = 18.sp,
                baselineShift = BaselineShift(0.50f),
                letterSpacing = 0.sp,
            )
        ) {
            append(cents)
        }
    }
    Text(
        text = value,
        color = PalletColor.gray20,
        style = MaterialTheme.typography.bodyMedium,
        lineHeight = 32.sp,
        fontSize = 40.sp,
        fontWeight = PalletFontWeight.bold,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        letterSpacing = 1.sp,
        modifier = Modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription
        },
    )
}

/**
 * Shows the was string resource with the formatted original price, and nothing when formatting
 * yields null or empty.
 */
@Composable
fun OriginalAmount(originalSellPrice: String?, warehouseIOHUtil: WarehouseIOHUtil) {
    val formattedAmount = warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(price = originalSellPrice)

    if (!formattedAmount.isNullOrEmpty()) {
        val contentText = stringResource(R.string.was, formattedAmount)
        Text(
            text = contentText,
            style = TextStyle(
                color = PalletColor.gray50,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp
            ),
        )
    }
}

/**
 * Shows the formatted discount as "$" plus the amount plus the inventory_off string resource, and
 * nothing when formatting yields null or empty.
 */
@Composable
fun TpdAmount(hasValidTPDAmount: Boolean = true, tpdAmount: String?, warehouseIOHUtil: WarehouseIOHUtil) {
    val formattedAmount = warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(price = tpdAmount)
    if (!formattedAmount.isNullOrEmpty()) {
        val value = "$" + formattedAmount + " " + stringResource(R.string.inventory_off)
        Text(
            text = value,
            style = TextStyle(
                color = PalletColor.green40,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 18.sp,
            ),
        )
    }
}

/**
 * A Row styled and announced as a button. clickable comes before padding in the chain, so the
 * whole 40dp-high background area responds to taps. The Row's semantics set the Button role and
 * the button text as its description, while the icon has a null description and the text clears
 * its own semantics, so the button is announced only once.
 */
@Composable
fun FindNearByButtonComponent(modifier: Modifier, onFindNearByButtonClick: () -> Unit) {
    val testTag = stringResource(id = R.string.InventoryOnHand_Button)
    val nearByButtonText = stringResource(id = R.string.InventoryOnHand_Find_NearBy)
    val buttonTextColor = PalletColor.white
    val buttonBackgroundColor = PalletColor.costcoBlue
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = buttonBackgroundColor, RoundedCornerShape(3.dp))
            .clickable(enabled = true) {
                onFindNearByButtonClick()
            }
            .padding(horizontal = 4.dp)
            .semantics(mergeDescendants = false) {
                contentDescription = nearByButtonText
                this.role = Role.Button
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ioh_nearby_warehouse),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp),
            tint = buttonTextColor
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = nearByButtonText,
            style = TextStyle(
                color = buttonTextColor,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            ),
            modifier = Modifier
                .clearAndSetSemantics {},
        )
    }
}
