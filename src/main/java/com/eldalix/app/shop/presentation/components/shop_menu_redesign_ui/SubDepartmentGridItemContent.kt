/*
 * Renders one entry of a lazy list as a department heading followed by a row of that department's
 * options. The class is built once with the entry list and all navigation, focus and view-model
 * dependencies, and is then invoked per item with the list scope and an index. Each invocation
 * reads the department and its sub-departments from the entry at that index and shows a cleaned-up
 * name as an accessible heading. It then hands every stored dependency to
 * DepartmentRowWithChildren when sub-departments exist, or to DepartmentRowWithNoChildren for the
 * department alone.
 */
package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8

// Lazy list item content: a department heading followed by its sub-departments,
// or by the department row itself when it has no children
class SubDepartmentGridItemContent(
    private val items: List<Any>,
    private val allTxt: String,
    private val viewModel: SubDepartmentViewModel,
    private val navController: NavHostController,
    private val shopNavigationEventListener: ShopNavigationEventListener,
    private val backNavHandler: () -> Unit,
    private val navigateBack: () -> Unit,
    private val navigateToClp: (String, String, Boolean) -> Unit,
    private val isClpVisible: (String) -> Boolean,
    private val viewToShiftFocus: View,
    private val warehouseOnClick: () -> Unit,
    private val isBottomSheetVisible: Boolean,
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val shopViewModel: ShopViewModel,
    private val designToken: DesignToken
){
    /**
     * The scope parameter is accepted but not read in the body. The index must be within the
     * bounds of items, or the lookup throws before anything is drawn.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // This is how we extract the elements from the map entry
        val entry = items[index] as Map.Entry<Department, List<Department>>
        // The key is the parent department, used for the heading and for the no-children row.
        val parent = entry.key
        // The value is the list of sub-departments that chooses which row is drawn below the
        // heading.
        val children = entry.value

        // Every occurrence of allTxt is removed and the surrounding spaces are trimmed. For
        // example, "All Bakery" with allTxt "All" becomes "Bakery". Only the heading uses this
        // cleaned name, while the children row receives the unmodified parent.name.
        val deptName = parent.name
            .replace(allTxt, "")
            .trim()

        // The outer box adds top spacing between consecutive list items and pins the content to
        // the top-start corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dp_10),
            contentAlignment = Alignment.TopStart
        ) {
            // The column puts 10 dp between the heading and the row beneath it.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Parent department heading
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dp_16, vertical = dp_8)
                        .wrapContentHeight()
                        .clearAndSetSemantics {
                            // Replacing the box's semantics lets accessibility services announce
                            // the whole box as a single heading, so users can move between
                            // departments by heading.
                            heading()
                            // The spoken text is the cleaned name, so it matches what is shown on
                            // screen.
                            contentDescription = deptName
                        },
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The text clears its own semantics so the name is not announced a second time
                    // after the enclosing heading.
                    Text(
                        text = deptName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clearAndSetSemantics { },
                        color = PalletColor.gray20,
                        fontSize = 24.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = 28.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // A department whose children list is empty falls through to the else branch and
                // is shown as a single row for itself.
                if (!children.isNullOrEmpty()) {
                    // The first argument is the raw parent name, not the trimmed heading text,
                    // together with the sub-department list.
                    DepartmentRowWithChildren(
                        parent.name,
                        children,
                        viewModel,
                        navController,
                        shopNavigationEventListener,
                        backNavHandler,
                        navigateBack,
                        navigateToClp,
                        isClpVisible,
                        viewToShiftFocus,
                        Modifier,
                        warehouseOnClick,
                        isBottomSheetVisible,
                        searchActivityResultLauncher,
                        shopViewModel,
                        designToken
                    )
                } else {
                    // The whole parent Department is passed so the row can act on the department
                    // itself when there are no sub-departments.
                    DepartmentRowWithNoChildren(
                        parent,
                        viewModel,
                        navController,
                        shopNavigationEventListener,
                        backNavHandler,
                        navigateBack,
                        navigateToClp,
                        isClpVisible,
                        viewToShiftFocus,
                        Modifier,
                        warehouseOnClick,
                        isBottomSheetVisible,
                        searchActivityResultLauncher,
                        shopViewModel,
                        designToken
                    )
                }
            }
        }
    }
}
