/*
 * Sends a NavController to the sub-department screen, picking the redesign route when the flag is
 * true and the older route otherwise; a top-level wrapper takes the controller as an argument and
 * delegates to the extension.
 */
package com.eldalix.app.shop.util

import androidx.navigation.NavController
import com.eldalix.app.shop.presentation.destination.SubDepartmentRedesignScreenDestination
import com.eldalix.app.shop.presentation.destination.SubDepartmentScreenDestination

internal fun NavController.navigateToSubDepartment(isShopMenuRedesignEnabled: Boolean){
    // Both branches yield the Unit that navigate returns, so returning the if-expression still
    // gives Unit.
    return if (isShopMenuRedesignEnabled){
        this.navigate(SubDepartmentRedesignScreenDestination.route)
    }else
        this.navigate(SubDepartmentScreenDestination.route)
}

/**
 * The same navigation for callers that pass the controller as the first argument.
 */
@JvmName("navigateWithControllerToSubDepartment")
internal fun navigateToSubDepartment(navController: NavController, isShopMenuRedesignEnabled: Boolean) =
    navController.navigateToSubDepartment(isShopMenuRedesignEnabled)
