/*
 * Renders a bullet accordion section as a horizontal layout: a fixed-width left column holding a
 * heading and a bordered list of bullet rows, with a detail card beside it for the selected row.
 * Selection and expansion state come from the caller and are shared with each row: selectedIndex,
 * bulletAccordionMap (row index to expanded flag) and areAllComponentsCollapsed are read here and
 * written both by the rows and by a first-composition effect. Focus moves forward from the header
 * to the bullets to the card through chained focus requesters. The card is drawn only when the
 * helper reports the resolved index as selected.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion.list

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.bulletaccordion.BulletAccordionHelper
import com.eldalix.app.sdui.presentation.component.bulletdetailcard.BulletDetailCardComponent
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel

import kotlinx.coroutines.launch

/**
 * All mutable state is passed in, so the rows and the card read the same values; both click
 * handlers are only forwarded to the heading, rows and card, never called here.
 */
@Composable
internal fun HorizontalBulletAccordionListComponent(
    modifier: Modifier = Modifier,
    selectedIndex: MutableIntState,
    bulletAccordionHelper: BulletAccordionHelper,
    bulletAccordionMap: SnapshotStateMap<Int, Boolean>,
    bulletDetailAccordionComponentModel: BulletDetailAccordionComponentModel,
    onUiClickHandler: (
        componentType: SDUIComponentTypeEnum, bulletDetailCardSdUiComponentType: BulletDetailCardSdUiComponentType
    ) -> Unit,
    onMarkDownClickHandler: (
        componentType: SDUIComponentTypeEnum, bulletAccordionSdUiComponentType: BulletAccordionSdUiComponentType
    ) -> Unit,
    areAllComponentsCollapsed: MutableState<Boolean>
) {
    val scope = rememberCoroutineScope()
    // When nothing is expanded yet, select the first item and expand it
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the composable enters composition; if any
        // entry is already true, the caller's existing expansion is left as is.
        if (bulletAccordionMap.values.any { it }) return@LaunchedEffect
        selectedIndex.intValue = 0
        // The flag is read before any reset, and the early return means it is false or missing
        // here, so index 0 becomes expanded; for example {0:false, 1:false} turns into {0:true,
        // 1:false}.
        val isExpanded = bulletAccordionMap[0] ?: false
        // The map writes run in a coroutine launched from the remembered scope rather than
        // directly in the effect body.
        scope.launch {
            // Only keys already in the map are rewritten; with an empty map no entry gets added,
            // so no row is marked expanded even though selectedIndex is set to 0.
            bulletAccordionMap.forEach { (index, _) ->
                bulletAccordionMap[index] = index == 0 && !isExpanded
            }
        }
        // Clears the all-collapsed flag so the rest of the UI treats one item as open after this
        // default selection.
        areAllComponentsCollapsed.value = false
    }

    // The three requesters are remembered so they survive recomposition; each focusProperties next
    // link below points forward to the following one.
    val (refHeader, refBullets, refCard) = remember { FocusRequester.createRefs() }
    Row(
        modifier = modifier.padding(end = dimensionResource(R.dimen.dimen_size_16dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The list column keeps a fixed 300dp width, and the card takes its place beside it in the
        // same row.
        Column(
            modifier = Modifier
                .width(300.dp)
                .padding(horizontal = dimensionResource(R.dimen.dimen_size_16dp)),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacer_12))
        ) {
            // header
            Column(
                modifier = Modifier
                    .focusRequester(focusRequester = refHeader)
                    .focusProperties { next = refBullets },
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                SectionHeadingComponent(
                    bulletAccordionHelper = bulletAccordionHelper,
                    bulletDetailAccordionComponentModel = bulletDetailAccordionComponentModel,
                    onUiClickHandler = onUiClickHandler
                )
            }
            // bullet item
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color.LightGray)
                    .focusRequester(focusRequester = refBullets)
                    .focusProperties { next = refCard },
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Emits one row and one divider per content model; a null section or a null list
                // renders an empty bordered column. The index lets each row read and write its own
                // map entry.
                bulletDetailAccordionComponentModel.accordionSectionContentComponentModel?.accordionContentModel?.forEachIndexed { index, bulletItemAccordionModel ->
                    BulletAccordionRowComponent(
                        index = index,
                        bulletDetailAccordionComponentModel = bulletDetailAccordionComponentModel,
                        selectedIndex = selectedIndex,
                        bulletAccordionHelper = bulletAccordionHelper,
                        bulletAccordionMap = bulletAccordionMap,
                        areAllComponentsCollapsed = areAllComponentsCollapsed
                    )
                    // A divider follows every row, including the last one.
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = Color.LightGray
                    )
                }
            }
        }

        // card
        val itemIndex = if(selectedIndex.intValue == -1) 0 else selectedIndex.intValue
        // A selectedIndex of -1 falls back to index 0, so the first item's card can show when
        // nothing is explicitly selected, provided the helper reports index 0 as selected.
        if (bulletAccordionHelper.isBulletAccordionComponentSelected(itemIndex)) {
            // Only the first card model of the selected item is shown; an empty content list or
            // empty card list yields no card.
            bulletDetailAccordionComponentModel.accordionSectionContentComponentModel?.accordionContentModel?.takeIf { it.isNotEmpty() }
                ?.get(itemIndex)?.bulletDetailCardComponentModel?.takeIf { it.isNotEmpty() }
                ?.firstOrNull()?.let { bulletDetailCardComponentModel ->
                    Row(
                        modifier = Modifier
                            .border(1.dp, Color.LightGray, RoundedCornerShape(10.dp))
                            .focusRequester(focusRequester = refCard),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The card is drawn inside the outer row next to the list column, with
                        // isMultipleInRow passed as true.
                        BulletDetailCardComponent(
                            bulletDetailCardComponentModel,
                            onUiClickHandler,
                            isMultipleInRow = true
                        )

                    }
                }
        }
    }
}
