/*
 * Draws a shimmering placeholder for a search results list while real results are not yet on
 * screen. SearchResultsLoadingComponent stacks an optional result bar and five divider-and-card
 * pairs inside a Scaffold. Each card puts an image block beside ProductInfoLoadingState, which
 * draws grey bars of different widths through RowLoadingState. A bar's width comes from pairing a
 * weighted block with a weighted blank spacer whose weights add up to one. In the result bar, the
 * sort and filter controls are the real components rather than placeholders.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.presentation.component.RatingBarLoadingState
import com.eldalix.app.sdui.presentation.component.searchresultbar.FilterContainer
import com.eldalix.app.sdui.presentation.component.searchresultbar.SortContainer
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.shimmerLoadingAnimation
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_28
import com.eldalix.app.ui.theme.dp_36
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.dp_100
import com.eldalix.app.ui.theme.productImageHeight
import com.eldalix.app.ui.theme.productImageWidth

@Composable
fun ProductInfoLoadingState() {
    Column(
        verticalArrangement = Arrangement.spacedBy(space = dp_4),
        horizontalAlignment = Alignment.Start
    ) {
        // Block weight 0.4 plus spacer weight 0.6 makes 1.0, so this bar covers 40% of the row.
        // The bars below follow the same pattern: 100%, 30%, 50%, 60% and 100%.
        RowLoadingState(
            modifier = Modifier
                .height(height = dp_12)
                .weight(weight = 0.4f)
                .background(PalletColor.gray80, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weightStartPoint = 0.6f
        )
        // A weightStartPoint of 0 adds no spacer, so this weight-1 block takes the whole row.
        RowLoadingState(
            modifier = Modifier
                .height(height = dp_16)
                .fillMaxWidth()
                .weight(weight = 1f)
                .background(PalletColor.gray80, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weightStartPoint = 0f
        )
        // The rating placeholder sits between the title lines and the shorter bars beneath them.
        RatingBarLoadingState()
        RowLoadingState(
            modifier = Modifier
                .height(height = dp_16)
                .weight(weight = 0.3f)
                .background(PalletColor.gray80, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weightStartPoint = 0.7f
        )
        // Padding comes before background, so the 16dp gap above stays blank and only the 28dp bar
        // below it is grey.
        RowLoadingState(
            modifier = Modifier
                .padding(top = dp_16)
                .height(height = dp_28)
                .weight(weight = 0.5f)
                .background(PalletColor.gray80, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weightStartPoint = 0.5f
        )
        RowLoadingState(
            modifier = Modifier
                .height(height = dp_12)
                .weight(weight = 0.6f)
                .background(PalletColor.gray80, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weightStartPoint = 0.4f
        )
        // This last full-width bar uses a 4dp corner, while the other bars use the dp_100 radius.
        RowLoadingState(
            modifier = Modifier
                .height(height = dp_36)
                .fillMaxWidth()
                .weight(weight = 1f)
                .background(PalletColor.gray80, RoundedCornerShape(dp_4))
                .shimmerLoadingAnimation(),
            weightStartPoint = 0f
        )
    }
}

/**
 * Draws the caller's modifier as the visible block, then fills the rest of the row with an empty
 * spacer. The block's share of the width comes from the weight inside that modifier. For example,
 * 0.3 against a spacer of 0.7 gives a 30% bar.
 */
@Composable
private fun RowLoadingState(modifier: Modifier, weightStartPoint: Float) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(modifier = modifier)
        // Compose rejects a weight that is not greater than zero, so a zero start point must skip
        // the spacer rather than pass 0.
        if (weightStartPoint > 0) {
            // The spacer has no background, so it only takes up width and stays invisible next to
            // the grey block.
            Box(
                modifier = Modifier
                    .height(height = dp_12)
                    .weight(weight = weightStartPoint)
                    .shimmerLoadingAnimation()
            )
        }
    }
}

/**
 * Lays out one card: a fixed-size image block, then the info bars 16dp to its right, all inset
 * 16dp.
 */
@Composable
fun SearchProductCardLoadingState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dp_16),
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .height(height = productImageHeight)
                    .width(width = productImageWidth)
                    .align(Alignment.Top)
                    .background(PalletColor.gray80, RoundedCornerShape(dp_8))
                    .shimmerLoadingAnimation()
            )
            ProductInfoLoadingState()
        }
    }
}

@Composable
fun SearchResultBarLoadingState(sortComponentModel: SortComponentModel, categoryName: String?=null) {
    val context = LocalContext.current
    // The sort and filter containers have no weight, so they are measured first. The title block's
    // 0.5 is the only weight in the row, so it gets all the width left over, not half of it.
    Row(
        modifier = Modifier.padding(horizontal = dp_16, vertical = dp_12),
        horizontalArrangement = Arrangement.spacedBy(dp_16),
        verticalAlignment = Alignment.Top
    ) {
        // Title
        Box(
            modifier = Modifier
                .weight(weight = 0.5f)
                .height(height = dp_12)
                .align(Alignment.CenterVertically)
                .background(PalletColor.gray80, RoundedCornerShape(dp_4))
                .shimmerLoadingAnimation()
        )
        // Shows the name taken from sortComponentModel, so the real sort label is visible during
        // loading.
        SortContainer(
            modifier = Modifier,
            context = context,
            sortName = sortComponentModel.sortName,
            enabled = true
        )
        // Passes a null state together with the same composition context used for sorting.
        FilterContainer(
            modifier = Modifier,
            context = context,
            state = null
        )
    }
}

@Composable
fun SearchResultsLoadingComponent(sortComponentModel: SortComponentModel, categoryName: String? = null, isPadBreakPoint: Boolean = false) {
    MaterialTheme {
        // Applies the Scaffold's content padding so the list does not sit under the Scaffold's own
        // areas.
        Scaffold { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // On the pad layout, the list starts directly with the cards.
                if (!isPadBreakPoint) {
                    // The result bar is hidden at the pad breakpoint
                    SearchResultBarLoadingState(sortComponentModel, categoryName)
                }

                // (0..4).count() is 5, so five cards are drawn. The divider comes before each
                // card, so the first card also has a 1dp line above it.
                repeat((0..4).count()) {
                    // Add the dividing line before each ProductCard
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height = dp_1)
                            .background(PalletColor.gray80)
                    )
                    SearchProductCardLoadingState()
                }
            }
        }
    }
}

@Preview
@Composable
fun SearchResultsLoadingComponentPreview() {
    // Uses a default SortComponentModel and no category name, with the result bar shown.
    SearchResultsLoadingComponent(
        sortComponentModel = SortComponentModel(),
        isPadBreakPoint = false
    )
}
