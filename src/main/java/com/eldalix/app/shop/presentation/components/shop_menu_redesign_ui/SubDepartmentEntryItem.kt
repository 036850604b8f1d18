package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.ui.theme.dp_16

/**
 * One entry of the grid's sub-department map: its children as rows of tiles, or the department's
 * own tile when it has no children.
 */
@Composable
internal fun SubDepartmentEntryItem(
    subDepartmentsMapEntries: List<Map.Entry<Department, List<Department>>>,
    all: String,
    model: SubDepartmentViewModel,
    controller: NavHostController,
    listener: ShopNavigationEventListener,
    backNavHandler: () -> Unit,
    navigateBack: () -> Unit,
    navigateToClp: (url: String, categoryName: String, isDigital: Boolean) -> Unit,
    isClpVisible: (url: String) -> Boolean,
    view: View?,
    onExtraClick: (() -> Unit)?,
    isEnabled: Boolean,
    launcher: ActivityResultLauncher<Intent>,
    shopViewModel: ShopViewModel,
    designToken: DesignToken,
    index: Int,
) {
    val (department, children) = subDepartmentsMapEntries[index]
    if (children.isNotEmpty()) {
        DepartmentRowWithChildren(
            allLabel = all,
            departments = children,
            model = model,
            controller = controller,
            listener = listener,
            backNavHandler = backNavHandler,
            navigateBack = navigateBack,
            navigateToClp = navigateToClp,
            isClpVisible = isClpVisible,
            view = view,
            modifier = Modifier,
            onExtraClick = onExtraClick ?: {},
            isEnabled = isEnabled,
            launcher = launcher,
            shopViewModel = shopViewModel,
            designToken = designToken,
        )
    } else {
        DepartmentRowWithNoChildren(
            department = department,
            model = model,
            controller = controller,
            listener = listener,
            backNavHandler = backNavHandler,
            navigateBack = navigateBack,
            navigateToClp = navigateToClp,
            isClpVisible = isClpVisible,
            view = view,
            modifier = Modifier,
            onExtraClick = onExtraClick ?: {},
            isEnabled = isEnabled,
            launcher = launcher,
            shopViewModel = shopViewModel,
            designToken = designToken,
        )
    }
}

/**
 * The dp_16 gap between the grid's sections (the two gaps that
 * ComposableSingletons$SubDepartmentGridComponentKt holds).
 */
@Composable
internal fun DiscoverSeparator() {
    Spacer(modifier = Modifier.height(dp_16))
}
