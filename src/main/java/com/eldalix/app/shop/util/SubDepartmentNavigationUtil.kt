package com.eldalix.app.shop.util

import androidx.navigation.NavController
import com.eldalix.app.shop.presentation.destination.SubDepartmentRedesignScreenDestination
import com.eldalix.app.shop.presentation.destination.SubDepartmentScreenDestination

/**
 * The flag selects the redesigned or the classic sub-department screen. Each call pushes a new
 * destination onto the back stack.
 */
internal fun NavController.navigateToSubDepartment(isShopMenuRedesignEnabled: Boolean){
    return if (isShopMenuRedesignEnabled){
        this.navigate(SubDepartmentRedesignScreenDestination.route)
    }else
        this.navigate(SubDepartmentScreenDestination.route)
}
