/*
 * Provides the composable content for the warehouse landing destination. It hands every
 * constructor value straight to the landing screen, including the location permission state, the
 * bottom sheet state and a blur callback taking an amount and a color. The navigation arguments it
 * receives, the animated scope and the back stack entry, are not used. All state lives in the
 * objects passed in, so this class only fixes which instances the screen gets.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * The opt-in is required because the class holds an accompanist MultiplePermissionsState, which is
 * marked with the experimental permissions API annotation.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class WarehouseLandingContent(
    private val navController: NavHostController,
    private val viewModel: WarehouseMapViewModel,
    private val locationUtil: LocationUtil,
    private val timeUtil: WarehouseTimeUtil,
    private val permissionsState: MultiplePermissionsState,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val blurMutable: (Float, Color) -> Unit,
    private val navHeaderViewModel: NavHeaderViewModel,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        it: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The same instances are passed on every recomposition, so the landing screen sees a
        // stable set of view models, utilities and callbacks for as long as this content object
        // lives.
        WareHouseLandingScreen(
            navController = navController,
            viewModel = viewModel,
            locationUtil = locationUtil,
            timeUtil = timeUtil,
            permissionsState = permissionsState,
            modalBottomSheetState = modalBottomSheetState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            blurMutable = blurMutable,
            navHeaderViewModel = navHeaderViewModel,
            warehouseServiceViewModel = warehouseServiceViewModel,
        )
    }
}
