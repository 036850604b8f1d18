package com.eldalix.app.shop.presentation.components

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.eldalix.app.grs.model.Department
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui.SubDepartmentListItem
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel

/**
 * One row of the sub-department list: the shop's list row (SubDepartmentListItem) for this child
 * of the current department; the last row of the list is marked as such.
 */
@Composable
internal fun SubDepartmentListItemContent(
    index: Int,
    department: Department,
    currentData: List<Department>,
    currentSubDepartment: State<Department>,
    view: View?,
    viewModel: SubDepartmentViewModel,
    navController: NavHostController,
    navigateBack: () -> Unit,
    defaultTitle: String,
    listener: ShopNavigationEventListener,
    isClpVisible: (String) -> Boolean,
    navigateToClp: (String, String, Boolean) -> Unit,
    widthCheck: Boolean,
) {
    SubDepartmentListItem(
        index = index,
        childDepartmentItem = department,
        view = view,
        isFeatureService = currentSubDepartment.value.isFeatureService,
        departmentList = currentSubDepartment.value,
        navigateBack = navigateBack,
        navigateToClp = navigateToClp,
        isClpVisible = isClpVisible,
        viewModel = viewModel,
        navController = navController,
        shopNavigationEventListener = listener,
        subDepartmentViewModel = viewModel,
        isLastIndex = index == currentData.lastIndex,
    )
}
