/*
 * Draws a shimmering skeleton of a search results screen while real results load: an optional
 * result bar with a shimmer label and disabled sort and filter controls, then five product card
 * placeholders, each preceded by a 1dp gray divider. SearchResultsLoadingComponent assembles the
 * screen, SearchProductCardLoadingState pairs an image placeholder with ProductInfoLoadingState,
 * and that column stacks bars built by RowLoadingState. Nothing is shared or remembered between
 * calls, so the output depends only on the parameters.
 */
package com.eldalix.app.nativesearch.presentation.component.component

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
import com.eldalix.app.ui.theme.dp_100
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_28
import com.eldalix.app.ui.theme.dp_36
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.productImageHeight
import com.eldalix.app.ui.theme.productImageWidth

/**
 * Stacks placeholder bars 4dp apart to mimic a product's text block, with a rating bar skeleton
 * third; the bar heights (12, 16, 28, 36dp) stand in for lines of differing size.
 */
@Composable
fun ProductInfoLoadingState() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(dp_4),
        horizontalAlignment = Alignment.Start,
    ) {
        // The bar's weight and the filler weight passed alongside it split the row, so 0.4f
        // against 0.6f gives the bar two fifths of the width.
        RowLoadingState(
            Modifier
                .height(dp_12)
                .weight(0.4f)
                .background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weight = 0.6f,
        )

        // A filler weight of 0f adds no filler box, so this bar is the row's only weighted child
        // and takes the whole width.
        RowLoadingState(
            Modifier
                .height(dp_16)
                .fillMaxWidth()
                .weight(1f)
                .background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weight = 0f,
        )

        RatingBarLoadingState()

        RowLoadingState(
            Modifier
                .height(dp_16)
                .weight(0.3f)
                .background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weight = 0.7f,
        )

        // The top padding opens a 16dp gap above this taller bar on top of the column's 4dp
        // spacing.
        RowLoadingState(
            Modifier.padding(top = dp_16)
                .height(dp_28)
                .weight(0.5f)
                .background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weight = 0.5f,
        )


        RowLoadingState(
            Modifier
                .height(dp_12)
                .weight(0.6f)
                .background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            weight = 0.4f,
        )

        // This bar uses 4dp corners rather than the fully rounded 100dp ones of the bars above.
        RowLoadingState(
            Modifier
                .height(dp_36)
                .fillMaxWidth()
                .weight(1f)
                .background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_4))
                .shimmerLoadingAnimation(),
            weight = 0f,
        )
    }
}

/**
 * Puts the caller's styled bar in a row and, when weight is positive, a shimmering filler box
 * after it that takes that share of the row. The caller's modifier goes to the bar Box, not to the
 * Row.
 */
@Composable
private fun RowLoadingState(modifier: Modifier, weight: Float) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(modifier = modifier)

        // Compose's weight modifier rejects values of zero or less, so a zero weight means no
        // filler box at all instead of a zero-weight one.
        if (weight > 0f) {
            Box(
                modifier = Modifier
                    .height(dp_12)
                    .weight(weight)
                    .shimmerLoadingAnimation()
            )
        }
    }
}

/**
 * Builds one product card skeleton with 16dp padding: a fixed-size image placeholder on the left
 * and the text block beside it.
 */
@Composable
fun SearchProductCardLoadingState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dp_16),
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .height(productImageHeight)
                    .width(productImageWidth)
                    .align(Alignment.Top)
                    .background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_8))
                    .shimmerLoadingAnimation()
            )

            ProductInfoLoadingState()
        }
    }
}

/**
 * Mimics the bar above the results: a shimmer placeholder on half of the weighted space, then the
 * sort and filter containers.
 */
@Composable
fun SearchResultBarLoadingState(sortComponentModel: SortComponentModel, filterName: String? = null) {
    // The current Android context is handed to both containers.
    val context = LocalContext.current
    Row(
        modifier = Modifier.padding(horizontal = dp_16, vertical = dp_12),
        horizontalArrangement = Arrangement.spacedBy(dp_16),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .weight(0.5f)
                .height(dp_12)
                .align(Alignment.CenterVertically)
                .background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_4))
                .shimmerLoadingAnimation()
        )

        // The sort container is passed enabled = false while the placeholder is shown.
        SortContainer(Modifier, sortName = sortComponentModel.sortName, context = context, enabled = false)
        // Passing state = null gives the filter container no filter state; filterName is shown as
        // its label, or null when the caller gives none.
        FilterContainer(Modifier, context = context, state = null, label = filterName)
    }
}

/**
 * Builds the full loading screen inside its own MaterialTheme and Scaffold. The Scaffold's content
 * padding is applied to the column.
 */
@Composable
fun SearchResultsLoadingComponent(
    sortComponentModel: SortComponentModel,
    filterName: String? = null,
    hideResultBar: Boolean = false,
) {
    MaterialTheme {
        Scaffold { padding ->
            val modifier = Modifier
                .fillMaxSize()
                .padding(padding)

            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With hideResultBar true, the column begins directly with the first divider.
                if (!hideResultBar) {
                    SearchResultBarLoadingState(sortComponentModel = sortComponentModel, filterName = filterName)
                }
                // The range 0..4 is inclusive, so it runs five times. The index is unused, and a
                // divider is drawn before each card, including the first.
                for (index in 0..4) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dp_1)
                            .background(color = PalletColor.gray80)
                    )
                    SearchProductCardLoadingState()
                }
            }
        }
    }
}

@Composable
@Preview
fun SearchResultsLoadingComponentPreview() {
    // Previews with a default SortComponentModel and no filter name, so the result bar is shown.
    SearchResultsLoadingComponent(SortComponentModel())
}
