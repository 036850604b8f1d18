/*
 * Renders one button of a lazy list as a chip, with one instance serving every index through
 * invoke(scope, index). The constructor holds the button list, an optional filter model, the
 * callbacks and three MutableState holders owned by the caller: categoryButtons, openAlertDialog
 * and urlToOpen. For each index the code finds the filter entry matching the button's key and
 * reads its selection state. It then wraps the chip in a Box that exposes a single tab node to
 * accessibility. The chip's click and clear handlers are remembered lambdas that build a fresh
 * ChipSelectionAction, ChipGrsRevertAction or ChipItemClickAction on each click and invoke it.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.presentation.model.adset.buttonsetcomponent.findFilterItemByKey
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_8

/**
 * Content composable for each LazyItemScope item in the filter/sort/category button slider.
 */
class FilterSortCategoryButtonItemContent(
    private val items: List<ButtonComponentModel>,
    private val filterComponentModel: FilterComponentModel?,
    private val isFromGRS: Boolean,
    private val onSelectionChanged: (FilterItemComponentModel, Boolean, Int, Int) -> Unit,
    private val onFilterExpanded: (String) -> Unit,
    private val onFilterApplied: (FilterComponentModel?) -> Unit,
    private val categoryButtons: MutableState<List<ButtonComponentModel>>,
    private val originalOrder: List<ButtonComponentModel>,
    private val isCouponScreenSliderEnabled: Boolean,
    private val backgroundColor: Color?,
    private val onItemClick: (ButtonComponentModel) -> Unit,
    private val openAlertDialog: MutableState<Boolean>,
    private val urlToOpen: MutableState<String>,
    private val textColor: Color?,
) {
    /**
     * Renders the button at index as a chip: a selectable filter chip with a clear action when
     * isFromGRS, otherwise a link chip that reports clicks through ChipItemClickAction.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // index must lie within items, or items[index] throws.
            val item = items[index]
            // filterItem is null when there is no filter model or no entry matches the key, and
            // then the chip counts as unselected.
            val filterItem = filterComponentModel?.findFilterItemByKey(item.filterItemKey)
            // Seeded once from the filter entry and kept across recomposition and saved state;
            // later changes to filterItem do not reset it, only ChipSelectionAction updates it.
            val checkedState = rememberSaveable { mutableStateOf(filterItem?.isSelected ?: false) }
            // Read again on every recomposition, unlike checkedState, so the accessibility state
            // below follows the filter model's current isSelected value and not the saved click
            // state.
            val isChecked = filterItem?.isSelected ?: false
            val itemTitle = item.title
            val itemUrl = item.url
            // Items without a title or a URL are not rendered
            if (!itemTitle.isNullOrEmpty() && !itemUrl.isNullOrEmpty()) {
                // clearAndSetSemantics drops the chip's own semantics, so screen readers get only
                // the selected flag, tab role and spoken state set here. focusable lets the whole
                // Box take focus as one element.
                Box(
                    modifier = Modifier
                        .padding(start = dp_8)
                        .shadow(elevation = dp_0)
                        .focusable()
                        .clearAndSetSemantics {
                            // Taken from isChecked, so it comes from the filter entry and not from
                            // item.isButtonSelected, which drives the GRS chip's look.
                            selected = isChecked
                            role = Role.Tab
                            stateDescription = if (isChecked) {
                                // The live ButtonComponentModel carries no icon (no button record
                                // holds one), so the icon-description form of these two strings
                                // never applies and the plain state is spoken.
                                "selected . double tap to deselect."
                            } else {
                                "deselected . double tap to select."
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // isFromGRS is fixed for this instance, so every item it renders uses the same
                    // chip type.
                    if (isFromGRS) {
                        // The chip's look uses item.isButtonSelected, a third selection source
                        // besides checkedState and filterItem.isSelected.
                        CustomChipWithClearForGRS(
                            text = itemTitle ?: "",
                            isSelected = item.isButtonSelected,
                            onClick = remember(
                                filterItem,
                                filterComponentModel,
                                onSelectionChanged,
                                item,
                                onFilterExpanded,
                                checkedState,
                                onFilterApplied,
                                categoryButtons
                            ) {
                                {
                                    // The state holder itself is passed, so the action reads the
                                    // list as it is when the chip is clicked, not when it is
                                    // composed, and writes the reordered list back.
                                    ChipSelectionAction(
                                        filterItem,
                                        filterComponentModel,
                                        onSelectionChanged,
                                        item,
                                        checkedState,
                                        onFilterApplied,
                                        onFilterExpanded,
                                        categoryButtons
                                    ).invoke()
                                }
                            },
                            onClearSelection = remember(
                                isFromGRS,
                                filterItem,
                                onSelectionChanged,
                                item,
                                categoryButtons,
                                originalOrder,
                                filterComponentModel,
                                onFilterApplied
                            ) {
                                {
                                    // originalOrder is handed only to this clear action and not to
                                    // the selection action. The remember keys above cause the
                                    // lambda to be rebuilt when the filter entry, the item, the
                                    // lists or the callbacks change.
                                    ChipGrsRevertAction(
                                        isFromGRS = isFromGRS,
                                        newSelection = filterItem,
                                        onSelectionChanged = onSelectionChanged,
                                        item = item,
                                        categoryButtons = categoryButtons,
                                        originalOrder = originalOrder,
                                        filterComponentModel = filterComponentModel,
                                        onFilterApplied = onFilterApplied
                                    ).invoke()
                                }
                            },
                            shape = MaterialTheme.shapes.small.copy(
                                topStart = CornerSize(dp_3),
                                bottomStart = CornerSize(dp_3),
                                topEnd = CornerSize(dp_3),
                                bottomEnd = CornerSize(dp_3)
                            )
                        )
                    } else {
                        // The coupon flag takes priority over backgroundColor. For example, with
                        // the flag on and backgroundColor set to red, the chip is still
                        // costcoBlue. With the flag off and backgroundColor null, it falls back to
                        // yellow95.
                        val chipColors = if (isCouponScreenSliderEnabled) {
                            ChipDefaults.chipColors(
                                backgroundColor = PalletColor.costcoBlue
                            )
                        } else {
                            ChipDefaults.chipColors(
                                backgroundColor = backgroundColor ?: PalletColor.yellow95
                            )
                        }
                        // The click lambda is keyed only on item and onItemClick. It is reused
                        // across recompositions until one of these changes, and each click builds
                        // a new ChipItemClickAction.
                        CustomChip(
                            onClick = remember(item, onItemClick) {
                                {
                                    // The dialog flag and URL holders are passed as state objects,
                                    // not values, so the action receives the caller's shared
                                    // holders.
                                    ChipItemClickAction(
                                        item,
                                        openAlertDialog,
                                        urlToOpen,
                                        onItemClick
                                    ).invoke()
                                }
                            },
                            shape = MaterialTheme.shapes.small.copy(
                                topStart = CornerSize(dp_3),
                                bottomStart = CornerSize(dp_3),
                                topEnd = CornerSize(dp_3),
                                bottomEnd = CornerSize(dp_3)
                            ),
                            colors = chipColors
                        ) {
                            // The receiver of the chip's content lambda is passed on to
                            // ChipContent, together with the item, the coupon flag and the
                            // optional text colour.
                            ChipContent(
                                item,
                                isCouponScreenSliderEnabled,
                                textColor,
                            ).invoke(this)
                        }
                    }
                }
            }
        }
    }
}
