package com.eldalix.app.shop.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton destination for the sub-department screen. Arguments and deep links come
 * from the ScreenDestination defaults.
 */
object SubDepartmentScreenDestination : ScreenDestination {
    // Must stay distinct from "SubDepartmentRedesignScreen" so both screens can live in one
    // graph.
    override val route: String = "SubDepartmentScreen"
}
