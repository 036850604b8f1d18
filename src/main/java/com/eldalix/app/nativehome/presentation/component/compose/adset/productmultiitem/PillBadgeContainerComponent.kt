/*
 * Shows up to three pill badges from the model in a wrapping layout of at most two per row, with
 * rows pushed to the bottom of the space. Each badge sits in a fixed-height box, and the shared
 * click handler is passed to every badge.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel

/**
 * Upper bound on badges drawn; with two per row, three badges give a full first row and a second
 * row of one.
 */
const val PILL_BADGE_AMOUNT_LIMIT = 3
const val TEST_TAG_PILL_BADGE_CONTAINER_COMPONENT = "pill-badge-container-component"

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PillBadgeContainerComponent(
    data: PillBadgeContainerComponentModel,
    modifier: Modifier = Modifier,
    clickHandler: NativeHomeComponentClickHandler
) {
    // fillMaxSize together with Arrangement.Bottom places the rows at the bottom of whatever space
    // the parent gives.
    FlowRow(
        modifier = modifier
            .fillMaxSize()
            .testTag(TEST_TAG_PILL_BADGE_CONTAINER_COMPONENT),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Bottom,
        maxItemsInEachRow = 2
    ) {
        // A null list draws an empty container; take keeps the first three in order and leaves
        // shorter lists as they are.
        data.pillBadgeComponents?.take(PILL_BADGE_AMOUNT_LIMIT)?.forEach {
            // Each badge is clipped to an 18dp-high slot anchored top-start, so every row has the
            // same height.
            Box(
                modifier = Modifier.height(18.dp),
                contentAlignment = Alignment.TopStart
            ) {
                PillBadgeComponent(
                    data = it,
                    clickHandler = clickHandler
                )
            }
        }
    }
}
