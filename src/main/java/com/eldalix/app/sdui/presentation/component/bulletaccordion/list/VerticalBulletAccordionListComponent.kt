/*
 * Renders one accordion section as a heading followed by a bordered column of bullet rows. Only a
 * row that the helper reports as selected shows its first detail card, and that row has no divider
 * below it. The heading and every row write their measured pixel heights into local state. When a
 * row becomes selected, a launched effect adds up those heights and scrolls the outer lazy list so
 * the top of that row reaches the top of the viewport. Heights are known only after a layout pass,
 * so the scroll uses whatever values are stored when the effect runs.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion.list

import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.bulletaccordion.BulletAccordionHelper
import com.eldalix.app.sdui.presentation.component.bulletdetailcard.BulletDetailCardComponent
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.launch

/**
 * parentIndex is the index of this section's item in the lazy list behind listState. The scroll
 * code can only locate the section while that item is visible.
 */
@Composable
fun VerticalBulletAccordionListComponent(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    parentIndex: Int,
    selectedIndex: MutableIntState,
    bulletAccordionHelper: BulletAccordionHelper,
    bulletAccordionMap: SnapshotStateMap<Int, Boolean>,
    bulletDetailAccordionComponentModel: BulletDetailAccordionComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit,
    onMarkDownClickHandler: (SDUIComponentTypeEnum, BulletAccordionSdUiComponentType) -> Unit,
    areAllComponentsCollapsed: MutableState<Boolean>
) {
    val scope = rememberCoroutineScope()
    // Heading height in pixels. It stays zero until the heading has been laid out once.
    val sectionHeadingHeight = remember { mutableStateOf(0) }
    // Maps each row index to its measured height in pixels. A row that has not been laid out yet
    // has no entry and counts as zero in the scroll sum.
    val childHeights = remember { mutableStateMapOf<Int, Int>() }
    val density = LocalDensity.current
    // This must match the spacedBy gap of the outer column, because that gap sits between the
    // heading and the bordered box and is part of the scroll distance.
    val headingSpacingPx = with(density) { dimensionResource(id = R.dimen.spacer_12).roundToPx() }
    // Divider thickness in pixels, matching the 1.dp height given to each divider.
    val dividerHeightPx = with(density) { 1.dp.roundToPx() }

    Column(
        modifier =
            modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dimen_size_16dp)
                )
                .focusGroup()
                .focusable(true),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacer_12))
    ) {

        SectionHeadingComponent(
            modifier =
                Modifier.onGloballyPositionedCrashPrevention(
                    codeBlock = { coordinates ->
                        sectionHeadingHeight.value = coordinates.size.height
                    }
                ),
            bulletAccordionHelper,
            bulletDetailAccordionComponentModel,
            onUiClickHandler,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = Color.LightGray
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If the content model or its list is null, the bordered box is drawn with no rows.
            bulletDetailAccordionComponentModel
                .accordionSectionContentComponentModel
                ?.accordionContentModel
                ?.forEachIndexed { index, accordionContentModel ->

                    val onGloballyPositioned = remember(index) { { coordinates: LayoutCoordinates ->
                        childHeights[index] = coordinates.size.height
                    } }

                    BulletAccordionRowComponent(
                        modifier = Modifier.onGloballyPositionedCrashPrevention(
                            codeBlock = onGloballyPositioned
                        ),
                        index = index,
                        bulletDetailAccordionComponentModel = bulletDetailAccordionComponentModel,
                        selectedIndex = selectedIndex,
                        bulletAccordionHelper = bulletAccordionHelper,
                        bulletAccordionMap = bulletAccordionMap,
                        areAllComponentsCollapsed
                    )

                    // An unselected row gets a divider below it. The selected row gets its detail
                    // card instead.
                    if (!bulletAccordionHelper.isBulletAccordionComponentSelected(index)) {
                        Divider(
                            modifier = Modifier
                                .height(height = 1.dp)
                                .fillMaxWidth(),
                            color = Color.LightGray
                        )
                    }

                    if (bulletAccordionHelper.isBulletAccordionComponentSelected(index)) {
                        // Scroll the list so the selected row sits below the section heading and the rows before it
                        LaunchedEffect(index) {
                            // Only visible items have layout info, so if the section has been
                            // scrolled out of view, no scroll happens.
                            val rowItem: LazyListItemInfo? = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == parentIndex }
                            if (rowItem != null) {
                                // The item offset is measured from the viewport start. Adding the
                                // heading height and the spacing below it brings the top of the
                                // accordion box to the viewport top.
                                val accordionHeadingOffset = rowItem.offset + sectionHeadingHeight.value + headingSpacingPx
                                // Example: to select row 2, where rows 0 and 1 are unselected and
                                // measured at 48 px each with 1 px dividers, this gives 48 + 48 +
                                // 2 × 1 = 98.
                                val accordionContentOffset = (0 until index).sumOf { childHeights[it] ?: 0 } +
                                    (0 until index).count { !bulletAccordionHelper.isBulletAccordionComponentSelected(it) } * dividerHeightPx
                                // Continuing the example, an item offset of -20 plus a 60 px
                                // heading plus 12 px spacing gives 52. The total is 150, and
                                // scrolling by that amount moves the selected row's top to the
                                // viewport top.
                                val totalScrollDistance = accordionHeadingOffset + accordionContentOffset
                                listState.animateScrollBy(totalScrollDistance.toFloat())
                            }
                        }
                        // Only the first detail card model is shown. If the list is null or empty,
                        // the selected row shows no card.
                        accordionContentModel.bulletDetailCardComponentModel?.firstOrNull()?.let {
                            BulletDetailCardComponent(
                                bulletDetailCardComponentModel = it,
                                onUiClickHandler = onUiClickHandler
                            )
                        }
                    }
                }
        }
    }
}
