package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.grs.model.Department

/**
 * Returns true when the department has no children and the given flag is false.
 */
internal class LeafDepartmentCheck {

    suspend fun check(currentDepartment: Department, navigateToShop: Boolean): Boolean {
        // A childless department is not a leaf when navigateToShop is true.
        return currentDepartment.children.isEmpty() && !navigateToShop
    }
}
