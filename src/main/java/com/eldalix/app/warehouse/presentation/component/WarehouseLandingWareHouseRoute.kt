/*
 * Captures at construction every dependency the landing screen needs, so the navigation graph can
 * register this object's invoke as destination content. The animation scope and back-stack entry
 * are ignored. Each call forwards the ten stored values unchanged to WareHouseLandingScreen.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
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

/** Navigation destination content that shows the warehouse landing screen. */
@OptIn(
    ExperimentalAnimationApi::class,
    ExperimentalComposeUiApi::class,
    ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class,
    ExperimentalPermissionsApi::class
)
/**
 * blurMutable takes a Float and a Color; this class never calls it and only hands it on to the
 * screen.
 */
class WarehouseLandingWareHouseRoute(
    private val navController: NavHostController,
    private val viewModel: WarehouseMapViewModel,
    private val locationUtil: LocationUtil,
    private val timeUtil: WarehouseTimeUtil,
    private val permissionsState: MultiplePermissionsState,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val blurMutable: (Float, Color) -> Unit,
    private val navHeaderViewModel: NavHeaderViewModel,
    private val warehouseServiceViewModel: WarehouseServiceViewModel
) {
    /**
     * The opt-ins repeat ones already declared on the class. Because neither parameter is read,
     * the screen gets nothing from the route's arguments.
     */
    @OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Every recomposition receives the same instances captured at construction, never fresh
        // ones; arguments go in positionally, in the fields' declaration order.
        WareHouseLandingScreen(
            navController,
            viewModel,
            locationUtil,
            timeUtil,
            permissionsState,
            modalBottomSheetState,
            warehouseNavigationEventListener,
            blurMutable,
            navHeaderViewModel,
            warehouseServiceViewModel
        )
    }
}
