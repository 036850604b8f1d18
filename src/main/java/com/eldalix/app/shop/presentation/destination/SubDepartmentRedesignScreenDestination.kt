package com.eldalix.app.shop.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton destination for the redesigned sub-department screen. Arguments and deep
 * links come from the ScreenDestination defaults.
 */
object SubDepartmentRedesignScreenDestination : ScreenDestination {
    // Must stay distinct from "SubDepartmentScreen" so both screens can live in one graph.
    override val route: String = "SubDepartmentRedesignScreen"
}
