/*
 * Provides the composable content for the barcode scanner destination. It wires the scanner
 * screen's three callbacks to handler objects that share one view model and nav controller. It
 * also passes the view model's error message time limit as the delay between scans.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.warehouseioh.presentation.component.IOHBarcodeScannerScreen
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

internal class IohBarcodeScannerContent(
    private val inventoryViewModel: SearchInventoryViewModel,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        it: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // New handler instances are created on every recomposition. They hold no state of their
        // own, so each one acts the same as the last.
        IOHBarcodeScannerScreen(
            onBarcodeScanned = BarcodeScannedHandler(inventoryViewModel, navController),
            onAnalyticsEvents = BarcodeAnalyticsHandler(inventoryViewModel),
            onCancelButtonClick = InvalidBarcodeCancelHandler(inventoryViewModel, navController),
            scanningDelay = inventoryViewModel.errorMessageTimeLimit,
        )
    }
}
