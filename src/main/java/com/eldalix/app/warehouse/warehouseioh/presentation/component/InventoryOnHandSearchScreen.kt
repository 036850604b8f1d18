package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.BarcodeScannerDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehousesavings.presentation.component.IOHSearchHistoryComponent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch

/**
 * The inventory-on-hand search (route InventoryOnHandDestination, reached from the tools card's
 * search bar and from a scanned barcode): a search field with the barcode scanner, the sort, and the
 * home warehouse's results, or its recent searches, no-match, error or no-connection views.
 * Written from its callers (the older WarehouseLandingInventoryContent / WarehouseLandingComponent)
 * and the pieces it calls (InventoryListItemContent, ClearSearchAfterDelay, IOHSearchHistoryComponent).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun InventoryOnHandSearchScreen(
    isInternetConnected: Boolean,
    viewModel: SearchInventoryViewModel,
    warehouseIOHUtil: WarehouseIOHUtil,
    navController: NavHostController,
) {
    val searchText by viewModel.searchText.collectAsState()
    val searchItems by viewModel.searchItems.collectAsState()
    val itemsNotFound by viewModel.itemsNotFound.collectAsState()
    val showProgress by viewModel.showProgress.collectAsState()
    val isBFFException by viewModel.isBFFException.collectAsState()
    val isSearchPerformed by viewModel.isSearchPerformed.collectAsState()
    val searchHistory by viewModel.searchHistory.collectAsState()
    val homeWarehouse by viewModel.homeWarehouse.collectAsState()
    val isValidDMCMember by viewModel.isValidDMCMember.collectAsState()
    val iohTextContent by viewModel.iohTextContent.collectAsState()
    val defaultDisclaimerMessage by viewModel.defaultDisclaimerMessage.collectAsState()
    val selectedSortOption by viewModel.selectedSortOption.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val onSearch = remember(viewModel, warehouseIOHUtil) { InventorySearchSubmit(viewModel, warehouseIOHUtil) }

    LaunchedEffect(Unit) {
        viewModel.hideTopBarOnScroll(false)
        viewModel.sortOptionByTerritory(homeWarehouse.address?.territory ?: "")
        viewModel.fetchDisclaimerInformation()
        viewModel.fetchTextContent()
        if (viewModel.isIOHSaveRecentSearchEnabled()) viewModel.getSearchHistory()
    }

    // The camera permission is asked on the scanner icon's tap; a grant seen on return opens it.
    val cameraPermission = rememberPermissionState(Manifest.permission.CAMERA)
    var scannerRequested by remember { mutableStateOf(false) }
    val openScanner = {
        navController.navigate(BarcodeScannerDestination.route)
        viewModel.updateBarcodeAnalyticsEvents(BarcodeAnalyticsEvents.BarcodeButtonClickSearchInventoryScreenEvent)
    }
    ObserveCameraPermission(cameraPermission) {
        if (scannerRequested) {
            scannerRequested = false
            openScanner()
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        TextField(
            value = searchText,
            onValueChange = {
                if (it.text.length <= warehouseIOHUtil.getMaxIOHTextSearchLength()) viewModel.updateSearchText(it)
            },
            modifier = Modifier.fillMaxWidth().background(PalletColor.costcoBlue).padding(16.dp),
            placeholder = { Text(stringResource(R.string.Search_Warehouse_Inventory)) },
            leadingIcon = { Icon(painterResource(R.drawable.ioh_search), contentDescription = null) },
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (searchText.text.isNotEmpty()) {
                        Icon(
                            painterResource(R.drawable.ic_clear_warehouse_search),
                            contentDescription = stringResource(R.string.clear_search),
                            modifier = Modifier.padding(4.dp).clickable {
                                viewModel.setSearchPerformed(false)
                                coroutineScope.launch { ClearSearchAfterDelay(viewModel)() }
                            },
                        )
                    }
                    if (viewModel.isBarcodeScannerFeatureFlagOn()) {
                        Icon(
                            painterResource(R.drawable.ic_barcode_scanner),
                            contentDescription = stringResource(R.string.scan_barcode),
                            modifier = Modifier.padding(4.dp).size(24.dp).clickable {
                                if (cameraPermission.status.isGranted) {
                                    openScanner()
                                } else {
                                    scannerRequested = true
                                    cameraPermission.launchPermissionRequest()
                                }
                            },
                        )
                    }
                }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                keyboardController?.hide()
                onSearch(searchText.text)
            }),
        )

        when {
            !isInternetConnected -> NoInternetConnectionWarehouse()
            showProgress -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(32.dp), color = PalletColor.costcoBlue)
            }
            isBFFException == true -> BffErrorComponent(warehouseIOHUtil, viewModel, homeWarehouse.warehouseId)
            itemsNotFound.first -> NoMatchFoundComponent(homeWarehouse.name ?: "", itemsNotFound.second)
            searchItems.isNotEmpty() -> {
                InventorySortRow(selectedSortOption, viewModel) { option ->
                    // A new sort runs the same search again at the home warehouse.
                    viewModel.searchInventory(
                        searchText.text,
                        homeWarehouse.warehouseId.toString(),
                        warehouseIOHUtil.getSortField(option),
                        warehouseIOHUtil.getSortDirection(option)
                    )
                }
                val items = searchItems
                val rowContent = InventoryListItemContent(
                    items,
                    warehouseIOHUtil,
                    navController,
                    viewModel,
                    homeWarehouse,
                    viewModel.isIOHSearchShowPricesEnabled(),
                    viewModel.isIOHSearchShowPriceMembersOnlyEnabled(),
                    isValidDMCMember,
                    iohTextContent,
                )
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                        Column(Modifier.padding(horizontal = 16.dp)) {
                            defaultDisclaimerMessage?.let { DepartmentDisclaimerMessageRow(it) }
                            if (!isValidDMCMember && viewModel.isIOHSearchShowPricesEnabled() &&
                                !warehouseIOHUtil.isPRRegion(homeWarehouse.address)
                            ) {
                                CostcoMembersOnlyRow()
                            }
                        }
                    }
                    items(
                        count = items.size,
                        key = InventoryListKeyLambda({ index, _ -> index ?: 0 }, items),
                        contentType = InventoryListContentTypeLambda(items),
                    ) { index ->
                        // Called directly: the class's composable invoke is not reached through the
                        // Function4 bridge that a lambda parameter would use.
                        rowContent(this, index)
                    }
                }
            }
            !isSearchPerformed && viewModel.isIOHSaveRecentSearchEnabled() && !searchHistory.isNullOrEmpty() ->
                IOHSearchHistoryComponent(
                    list = searchHistory,
                    onClearClick = { viewModel.deleteSearchHistoryById(it) },
                    onInsertClick = { viewModel.updateSearchText(it) },
                    onPerformSearchAction = {
                        viewModel.updateSearchText(it)
                        onSearch(it)
                    },
                )
        }
    }
}

/** The sort button and its menu of SearchInventoryViewModel.sortOptions; the chosen one is checked. */
@Composable
private fun InventorySortRow(
    selectedSortOption: String,
    viewModel: SearchInventoryViewModel,
    onSortOptionSelected: (String) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().background(PalletColor.costcoBlue).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        Box {
            Text(
                text = stringResource(R.string.InventoryOnHand_Sort) + ": " + selectedSortOption,
                color = Color.White,
                modifier = Modifier.clickable { expanded = !expanded },
            )
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                SearchInventoryViewModel.sortOptions.forEachIndexed { index, option ->
                    DropdownMenuItem(
                        text = { Text(option) },
                        leadingIcon = {
                            if (viewModel.selectedOption.intValue == index) {
                                Icon(Icons.Default.Check, contentDescription = "Selected")
                            }
                        },
                        onClick = {
                            viewModel.updateSelectedOption(index)
                            viewModel.updateSelectedSortOption(option)
                            viewModel.reportWarehouseSearchInventorySortOptionClickEvent(option)
                            expanded = false
                            onSortOptionSelected(option)
                        },
                    )
                }
            }
        }
    }
}

/**
 * The search field's submit: a valid term is searched at the home warehouse with the chosen sort,
 * reported, saved to the recent searches when they are on, and marks a search as performed; any
 * other non-empty text shows the no-match view without a request.
 */
internal class InventorySearchSubmit(
    private val inventory: SearchInventoryViewModel,
    private val warehouseIOHUtil: WarehouseIOHUtil,
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (warehouseIOHUtil.isValidSearchTerm(text)) {
            val sortOption = inventory.selectedSortOption.value
            inventory.searchInventory(
                text,
                inventory.homeWarehouse.value.warehouseId.toString(),
                warehouseIOHUtil.getSortField(sortOption),
                warehouseIOHUtil.getSortDirection(sortOption)
            )
            inventory.reportWarehouseIOHSearchEvent()
            if (inventory.isIOHSaveRecentSearchEnabled()) inventory.saveSearchHistory(text)
            inventory.setSearchPerformed(true)
        } else if (text.isNotEmpty()) {
            inventory.invalidSearchStringEntered(text)
        }
    }
}
