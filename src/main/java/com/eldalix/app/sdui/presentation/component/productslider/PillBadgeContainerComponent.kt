/*
 * Lays out at most three pill badges from the model in a full-width wrapping row, forwarding each
 * badge tap to the caller's callback. FlowRow places badges left to right with a fixed gap and
 * starts a new row once maxItemsPerRow is reached or the width runs out. With the defaults, three
 * badges give two on the first row and one on the second.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.ui.theme.dp_4

internal const val TEST_TAG_PILL_BADGE_CONTAINER_COMPONENT = "pill-badge-container-component"
/**
 * Extra badges beyond this cap are dropped, not wrapped onto more rows.
 */
internal const val PILL_BADGE_AMOUNT_LIMIT = 3

@Composable
fun PillBadgeContainerComponent(
    data: PillBadgeContainerComponentModel,
    modifier: Modifier = Modifier,
    onPillBadgeClicked: (PillBadgeComponentModel) -> Unit,
    spacing: Dp = dp_4,
    maxItemsPerRow: Int = 2,
) {
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .testTag(TEST_TAG_PILL_BADGE_CONTAINER_COMPONENT),
        horizontalArrangement = Arrangement.spacedBy(
            space = spacing,
            alignment = Alignment.Start,
        ),
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = maxItemsPerRow,
    ) {
        // take keeps list order, so a five-item list shows its first three; a null list renders an
        // empty row.
        data.pillBadgeComponents?.take(PILL_BADGE_AMOUNT_LIMIT)?.forEach {
            Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
                PillBadgeComponent(
                    data = it,
                    onPillBadgeClicked = onPillBadgeClicked,
                )
            }
        }
    }
}
