/*
 * Draws one row of a lazy sub-department list for the item at a given index. The class holds the
 * shared dependencies, and the invoke operator is called once per position inside a LazyItemScope.
 * Each row gets a preview key handler, a click action, padded ConstraintLayout content and a
 * divider. The handler and click objects are remembered, so they are rebuilt only when their keyed
 * inputs change.
 */
package com.eldalix.app.shop.presentation.components

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel

/**
 * List item composable for displaying a sub department in the list.
 * Uses keyboard navigation and ConstraintLayout for the item content.
 */
class SubDepartmentListItem(
    private val items: List<Department>,
    private val departmentList: State<List<Any?>?>,
    private val viewToShiftFocus: View,
    private val viewModel: SubDepartmentViewModel,
    private val navController: NavHostController,
    private val navigateBack: () -> Unit,
    private val shopTv: String,
    private val shopNavigationEventListener: ShopNavigationEventListener,
    private val isClpVisible: (Department) -> Boolean,
    private val navigateToClp: (Department, NavHostController, String?) -> Unit,
    private val isTablet: Boolean
) {
    /**
     * Composable entry point for a single list position; it can be called like a function, as in
     * listItem(scope, index).
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, or this lookup throws IndexOutOfBoundsException before
        // anything is drawn.
        val item = items[index]

        // Keyed on index, the departmentList state and the focus view, so recomposition reuses the
        // same handler until one of them changes.
        val handleKeyEvent = remember(index, departmentList, viewToShiftFocus) {
            SubDepartmentKeyHandler(
                index = index,
                viewToShiftFocus = viewToShiftFocus,
                departmentList = departmentList
            )
        }
        // Preview key events reach this handler before the row's children see them, so the handler
        // can consume keys first.
        val modifier = Modifier
            .onPreviewKeyEvent(handleKeyEvent)
            .fillMaxWidth()

        // The keys include item and every callback, so the action is rebuilt when the row shows a
        // different department or the caller passes new lambda instances.
        val onClick = remember(
            index, departmentList, viewModel, item, navController, navigateBack,
            shopTv, shopNavigationEventListener, isClpVisible, navigateToClp
        ) {
            SubDepartmentClickAction(
                viewModel = viewModel,
                index = index,
                item = item,
                navController = navController,
                navigateBack = navigateBack,
                shopTv = shopTv,
                shopNavigationEventListener = shopNavigationEventListener,
                isClpVisible = isClpVisible,
                navigateToClp = navigateToClp,
                departmentList = departmentList
            )
        }

        // clickable is chained after the key handler and fillMaxWidth, so the whole full-width row
        // responds to clicks.
        Row(
            modifier = modifier.clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = (if (isTablet) 48 else 27).dp,
                            end = 16.dp,
                            bottom = (if (isTablet) 48 else 27).dp
                        )
                ) {
                    // The content is given index and departmentList, not item, so what it draws
                    // comes from departmentList at that same position.
                    SubDepartmentItemContent(
                        index = index,
                        isTablet = isTablet,
                        departmentList = departmentList
                    )
                }
                // A 1dp gray divider follows every item, including the last one.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = PalletColor.gray90
                )
            }
        }
    }
}
