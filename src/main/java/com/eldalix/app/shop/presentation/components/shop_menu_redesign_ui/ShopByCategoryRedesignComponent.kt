/*
 * Renders the shop-by-category screen. It reads the department list and loader flag from
 * ShopViewModel as Compose state, then shows a centered spinner while loading and otherwise passes
 * the list to ShopMegaMenuRedesignComponent, with isEnabled sent on as the grid-view flag. A
 * LaunchedEffect keyed on the list handles a pending sub-sub-department name: it finds a
 * department with the same name, pushes it onto the data store's department tree and navigates to
 * the sub-department screen.
 */
package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.shop.util.navigateToSubDepartment

@Composable
fun ShopByCategoryRedesignComponent(
    viewModel: ShopViewModel,
    navController: NavHostController,
    shopNavigationEventListener: ShopNavigationEventListener,
    subDepartmentViewModel: SubDepartmentViewModel,
    isEnabled: Boolean = false,
    favoriteProducts: Map<String, Boolean>,
) {
    val allDepartments = viewModel.allDepartmentList.collectAsState()
    val showLoader = viewModel.loaderVisibility.collectAsState()
    // This snapshot keys the effect below, so the effect restarts each time a new list is emitted.
    val allDepartmentList = allDepartments.value

    // Opens the sub-department matching the pending sub-sub-department name once departments are loaded
    LaunchedEffect(allDepartmentList) {
        val subSubDepartmentName = viewModel.subSubDepartmentName
        val departmentTree = viewModel.shopDataStore.departmentTree
        // Nothing happens for an empty list, a null or empty pending name, or a tree that already
        // has entries, so an existing tree is never overwritten.
        if (allDepartments.value.isNotEmpty() && !subSubDepartmentName.isNullOrEmpty()
            && departmentTree.isEmpty()) {
            val result = arrayListOf<Department>()
            // Names match ignoring case, so a pending "bakery" matches a department named
            // "Bakery". Every match is collected, but only the first is used.
            allDepartments.value.forEach { department ->
                if (department.name.equals(other = subSubDepartmentName, ignoreCase = true)) {
                    result.add(element = department)
                }
            }

            if (result.isNotEmpty()) {
                // The navigation call carries no department argument, so the tree and navigateFrom
                // must be set in the shared store before navigating.
                departmentTree.add(result.first())
                viewModel.shopDataStore.navigateFrom = "Services"
                navController.navigateToSubDepartment(isShopMenuRedesignEnabled = true)
                viewModel.resetPillBarItemData()
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // While loading, the spinner replaces the whole menu rather than overlaying it.
        if (showLoader.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = PalletColor.costcoBlue
                )
            }
        } else {

            ShopMegaMenuRedesignComponent(
                viewModel = viewModel,
                navController = navController,
                shopNavigationEventListener = shopNavigationEventListener,
                subDepartmentViewModel = subDepartmentViewModel,
                isGridView = isEnabled,
                allDepartmentList = allDepartmentList,
                favoriteProducts = favoriteProducts

            )


        }
    }


}
