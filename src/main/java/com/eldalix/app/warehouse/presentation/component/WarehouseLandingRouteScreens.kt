package com.eldalix.app.warehouse.presentation.component

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SavingsItemDetailImageDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import java.util.Locale
import kotlinx.serialization.json.Json

/*
 * The older landing's route screens (CreateWareHouseLandingScreen's NavHost calls them with the older view models the
 * fragment holds). Each draws the in-build screen of its kind; where that screen takes a live view model, the route gets
 * the live one with hiltViewModel(), on the activity so that the landing's routes share one instance (as the fragment's
 * view models are shared by them), and the live WarehouseNavigationEventListener is the activity (as the fragment gets its own).
 * Where the landing or the fragment set what a route shows on an older view model, the route hands it to the live one as it opens.
 */

/** The live view model [VM], one for the activity that hosts the older landing. */
@Composable
internal inline fun <reified VM : ViewModel> landingLiveViewModel(): VM =
    hiltViewModel<VM>(LocalContext.current.findActivity() as ComponentActivity)

/** The host activity as the live navigation listener (MainActivity implements it). */
@Composable
internal fun liveNavigationEventListener(): com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener =
    LocalContext.current.findActivity() as com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

/** inventoryonhand's IOH helpers in warehouseioh's form (the same members; the live IOH screens take that form). */
internal class LandingIOHUtil(
    private val util: WarehouseIOHUtil
) : com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil {
    override fun hasSpecialCharacters(searchText: String): Boolean = util.hasSpecialCharacters(searchText)
    override fun getValidSearchString(searchText: String): String? = util.getValidSearchString(searchText)
    override fun isValidSearchTerm(searchTerm: String?): Boolean = util.isValidSearchTerm(searchTerm)
    override fun getSortField(selectSortField: String): String = util.getSortField(selectSortField)
    override fun getSortDirection(selectSortField: String): String = util.getSortDirection(selectSortField)
    override fun getValidOnDateTime(prefix: String?, suffix: String?, is24Hours: Boolean): String =
        util.getValidOnDateTime(prefix, suffix, is24Hours)
    override fun capitalizeWords(str: String): String = util.capitalizeWords(str)
    override fun formatDateString(inputDateString: String, inputFormat: String, outputFormat: String, locale: Locale): String =
        util.formatDateString(inputDateString, inputFormat, outputFormat, locale)
    override fun getInventoryStatus(status: String?): String = util.getInventoryStatus(status)
    override fun getInventoryStatusColor(status: String?): Color = util.getInventoryStatusColor(status)
    override fun getFormattedPrice(price: String?): String? = util.getFormattedPrice(price)
    override fun getFormattedDiscountAndOriginalPrice(price: String?): String? = util.getFormattedDiscountAndOriginalPrice(price)
    override fun isShowPriceEnabled(
        showPriceEnabled: Boolean,
        showPrice: Boolean?,
        printInkNegativeEnabled: Boolean,
        isPrintInkNegative: Boolean
    ): Boolean = util.isShowPriceEnabled(showPriceEnabled, showPrice, printInkNegativeEnabled, isPrintInkNegative)
    override fun showNearByButton(status: String?, showOnLowOutStock: Boolean, showOnInStock: Boolean): Boolean =
        util.showNearByButton(status, showOnLowOutStock, showOnInStock)
    override fun getMaxIOHTextSearchLength(): Int = util.getMaxIOHTextSearchLength()
    override fun isPRRegion(address: Address?): Boolean = util.isPRRegion(address)
    override fun isValidDiscountPrice(price: String?): Boolean = util.isValidDiscountPrice(price)
    override fun isValidPrice(price: String?): Boolean = util.isValidPrice(price)
    override fun decimalFormat(pattern: String, value: Double): String? = util.decimalFormat(pattern, value)
}

/**
 * Sets the older inventory view model's home warehouse, selected item (in warehouseioh's model, which has the same serial
 * form) and image position on this live one.
 */
internal fun com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel.takeSelectionOf(inventoryViewModel: SearchInventoryViewModel) {
    setHomeWarehouse(inventoryViewModel.homeWarehouse.value)
    setSelectedInventoryItem(Json.decodeFromString(com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem.serializer(),
        Json.encodeToString(com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem.serializer(), inventoryViewModel.selectedInventoryItem.value)))
    setSelectedInventoryItemImagePosition(inventoryViewModel.selectedInventoryItemImagePosition.value)
}

/**
 * The warehouse details route: warehousedetails' WarehouseDetailsComponent (its BottomSheetComponent) on the live view models,
 * showing the warehouse the landing stored on its map view model.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun WarehouseDetailsScreen(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    viewModel: WarehouseMapViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    navController: NavHostController,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    timeUtil: WarehouseTimeUtil,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    launchDialer: (String) -> Unit
) {
    val liveMapViewModel: com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel = landingLiveViewModel()
    remember { liveMapViewModel.storeWarehouseObject(viewModel.wareHouseObject) }
    com.eldalix.app.warehouse.warehousedetails.presentation.component.WarehouseDetailsComponent(
        liveMapViewModel,
        landingLiveViewModel<com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel>(),
        navHeaderViewModel,
        navController,
        liveNavigationEventListener(),
        homeWarehouseEventListener,
        timeUtil,
        searchActivityResultLauncher,
        launchDialer
    )
}

/**
 * The special event route: the live special-event page (a notification's event, else the one chosen on the details or the
 * tools screen), with the notification's event and the warehouse the fragment and the landing set on the older map view model;
 * the older one's event is then cleared, as the page clears the live one's.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SpecialEventDetailsScreen(
    viewModel: WarehouseMapViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel
) {
    val liveMapViewModel: com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel = landingLiveViewModel()
    remember {
        val (isFromNotifications, roadShow) = viewModel.getIsFromNotifications()
        liveMapViewModel.setIsFromNotifications(isFromNotifications, roadShow)
        if (roadShow.isNotEmpty()) viewModel.setIsFromNotifications(true, "")
        liveMapViewModel.storeWarehouseObject(viewModel.wareHouseObject)
    }
    com.eldalix.app.warehouse.warehouselocator.presentation.component.SpecialEventDetailsRoute(
        liveMapViewModel,
        landingLiveViewModel()
    )
}

/** The inventory-on-hand route: warehouseioh's search list on the live inventory view model, at the landing's home warehouse. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun InventoryOnHandScreen(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    inventoryViewModel: SearchInventoryViewModel,
    savingsViewModel: IOHSavingViewModel,
    viewModel: WarehouseMapViewModel,
    warehouseIOHUtil: WarehouseIOHUtil,
    navController: NavHostController
) {
    val liveInventoryViewModel: com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel = landingLiveViewModel()
    remember { liveInventoryViewModel.takeSelectionOf(inventoryViewModel) }
    com.eldalix.app.warehouse.warehouseioh.presentation.component.InventoryOnHandSearchScreen(
        viewModel.isInternetAvailable.collectAsState().value,
        liveInventoryViewModel,
        LandingIOHUtil(warehouseIOHUtil),
        navController
    )
}

/** The nearby search route: warehouseioh's nearby screen on the live inventory view model, for the item the detail page shows; back goes up. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SearchNearbyScreen(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    viewModel: WarehouseMapViewModel,
    inventoryViewModel: SearchInventoryViewModel,
    warehouseIOHUtil: WarehouseIOHUtil,
    navController: NavHostController
) {
    val liveInventoryViewModel: com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel = landingLiveViewModel()
    remember { liveInventoryViewModel.takeSelectionOf(inventoryViewModel) }
    com.eldalix.app.warehouse.warehouseioh.presentation.component.NearbyItemSearchScreen(
        viewModel.isInternetAvailable.collectAsState().value,
        liveInventoryViewModel,
        LandingIOHUtil(warehouseIOHUtil)
    ) { navController.navigateUp() }
}

/**
 * The savings route: warehousesavings' screen on the live savings, tools and inventory view models (the member check, then
 * the savings-price flag); see-all shows the bottom bar, an item opens its images, back closes to Explore when the tools tab
 * came from there, else the landing's back press.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun InventorySavingsScreen(
    inventoryViewModel: SearchInventoryViewModel,
    savingsViewModel: IOHSavingViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseIOHUtil: WarehouseIOHUtil,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    navController: NavHostController,
    handleBackPress: () -> Unit
) {
    val liveSavingsViewModel: com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel = landingLiveViewModel()
    val liveToolsViewModel: com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel = landingLiveViewModel()
    val liveInventoryViewModel: com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel = landingLiveViewModel()
    com.eldalix.app.warehouse.warehousesavings.presentation.component.InventorySavingsScreen(
        liveSavingsViewModel,
        liveToolsViewModel,
        LandingIOHUtil(warehouseIOHUtil),
        liveInventoryViewModel.isValidDMCMember.collectAsState().value,
        liveSavingsViewModel.isIOHSavingPriceEnabled(),
        navigateToAllSavings = {
            liveToolsViewModel.navigateToSavingsScreen()
            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
            liveSavingsViewModel.reportSeeAllSavingsButtonClick()
        },
        onSavingsItemClick = { item ->
            liveSavingsViewModel.setSelectedIOHSavingItem(item)
            navController.navigate(SavingsItemDetailImageDestination.route)
            liveSavingsViewModel.reportMySavingsProductClickEvent()
        },
        onBackClick = {
            if (liveToolsViewModel.isFromExploreTab.value) {
                warehouseNavigationEventListener.onCloseWarehouseToExplore()
            } else {
                handleBackPress()
            }
        },
    )
}
