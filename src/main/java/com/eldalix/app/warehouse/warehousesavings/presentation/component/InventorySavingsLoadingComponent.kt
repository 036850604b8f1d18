/*
 * Draws placeholder layouts for a savings results screen while its data loads, using grey rounded
 * boxes with shimmerLoadingAnimation in place of text, pills and product images.
 * SavingsResultsLoadingComponent is the entry point: it shows a header row, then seven
 * SearchProductCardLoadingState cards. Each card pairs an image placeholder sized by getImageSize
 * with the stacked bars of ProductInfoLoadingState, and those bars are built from RowLoadingState.
 * DepartmentPillBarMenuLoading is separate: a horizontal strip of pill placeholders built with
 * BorderedTextComponentLoading, with a right-edge fade driven by that strip's own remembered
 * LazyListState.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.util.shimmerLoadingAnimation
import com.eldalix.app.ui.theme.dp_100
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.warehouse.R

/**
 * Draws a rounded, bordered, shimmering label. Border and background share one
 * RoundedCornerShape(cornerRadius), so the outline and the fill have matching corners.
 */
@Composable
fun BorderedTextComponentLoading(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 18.sp,
    fontWeight: FontWeight? = PalletFontWeight.regular,
    borderColor: Color = Color.Gray,
    backgroundColor: Color = Color.White,
    textColor: Color = Color.Black,
    cornerRadius: Dp = 4.dp,
    borderWidth: Dp = 1.dp,
    verticalPadding: Dp = 4.dp,
    horizontalPadding: Dp = 4.dp,
    accessibilityLabel: String? = null,
) {
    // clearAndSetSemantics drops the child Text's own semantics, so accessibility services see one
    // node. It is announced as a button whose description is accessibilityLabel, or the visible
    // text when the label is null.
    Row(
        modifier = modifier
            .border(borderWidth, borderColor, RoundedCornerShape(cornerRadius))
            .wrapContentSize()
            .background(backgroundColor, RoundedCornerShape(cornerRadius))
            .clearAndSetSemantics {
                contentDescription = accessibilityLabel ?: text
                role = Role.Button
            }
            .shimmerLoadingAnimation(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,

        ) {
        // Padding comes before fillMaxWidth, so the text is inset by the paddings and
        // TextAlign.Center centres it across whatever width the Row gives it.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .fillMaxWidth(),
            style = TextStyle(
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = lineHeight
            )
        )
    }
}

@Composable
fun DepartmentPillBarMenuLoading() {

    // The list state is read by showGradient below, so the gradient updates as the user scrolls.
    val scrollState = rememberLazyListState()

    // Only the count matters; the values 1 to 7 are ignored by the item lambda and just yield
    // seven placeholders.
    val items = (1..7).toList()

    // Gradient is shown while the row has items left to scroll to
    val showGradient by remember {
        derivedStateOf {
            // Before the first layout totalItemsCount is 0, so no gradient is shown. With 7 items,
            // a last visible index of 4 differs from 6, so the result is true. Once index 6 is
            // visible and canScrollForward is false, it becomes false.
            scrollState.layoutInfo.totalItemsCount > 0 && (
                    scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index != scrollState.layoutInfo.totalItemsCount - 1
                            || scrollState.canScrollForward)
        }
    }

    Box(
        contentAlignment = Alignment.CenterStart,
    ) {
        LazyRow(
            modifier = Modifier.padding(vertical = 12.dp),
            state = scrollState,
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Each placeholder is a 16 by 30 dp grey capsule. The inner label is a run of spaces
            // drawn in transparent text, so it only gives the pill a size without showing any
            // characters.
            items(items) { _ ->
                Box(
                    modifier = Modifier
                        .padding(end = dp_4)
                        .background(PalletColor.gray80, RoundedCornerShape(dp_100))
                        .size(width = 16.dp, height = 30.dp)
                        .wrapContentHeight()
                        .shimmerLoadingAnimation()
                ) {
                    BorderedTextComponentLoading(
                        "           ",
                        textColor = Color.Transparent,
                    )
                }
            }
        }
        // Aligned to the Box's bottom, the divider sits under the LazyRow as a 1 dp line across
        // the full width.
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .align(Alignment.BottomEnd),
            color = PalletColor.gray90
        )
        // Alpha toggles visibility without removing the Box, so the layout does not shift when
        // showGradient flips. It covers the rightmost tenth of the width, fading from transparent
        // to white.
        Box(modifier = Modifier
            .alpha(if (showGradient) 1f else 0f)
            .align(alignment = Alignment.CenterEnd)
            .fillMaxWidth(fraction = 0.1f)
            .height(48.dp)
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color.White,
                    ),
                ),
            ),
        )
    }

}

@Composable
fun ProductInfoLoadingState() {
    // Stacks seven bar rows 4 dp apart. Each RowLoadingState call passes the modifier for its main
    // bar and a weightFraction for an optional trailing filler.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(dp_4),
        horizontalAlignment = Alignment.Start
    ) {
        // The first two bars pass weightFraction 0, so RowLoadingState adds no filler box after
        // them.
        RowLoadingState(modifier = Modifier
            .height(dp_16)
            .fillMaxWidth()
            .weight(1f)
            .background(PalletColor.gray80, RoundedCornerShape(dp_100))
            .shimmerLoadingAnimation(), weightFraction = 0.0f)

        RowLoadingState(modifier = Modifier
            .height(dp_16)
            .fillMaxWidth()
            .weight(1f)
            .background(PalletColor.gray80, RoundedCornerShape(dp_100))
            .shimmerLoadingAnimation(), weightFraction = 0.0f)

        // From here on a positive weightFraction adds a filler box after the bar, taking its
        // weighted share of the row.
        RowLoadingState(modifier = Modifier
            .height(dp_16)
            .weight(.3f)
            .background(PalletColor.gray80, RoundedCornerShape(dp_100))
            .shimmerLoadingAnimation(), weightFraction = .7f)

        // This bar is 24 dp tall rather than 16 dp, making it the tallest line in the block.
        RowLoadingState(modifier = Modifier
            .height(dp_24)
            .weight(.5f)
            .background(PalletColor.gray80, RoundedCornerShape(dp_100))
            .shimmerLoadingAnimation(), weightFraction = .5f)

        // The 6 dp spacer adds to the column's 4 dp spacing, setting the next two 12 dp bars apart
        // as a group.
        Spacer(Modifier.height(6.dp))

        RowLoadingState(modifier = Modifier
            .height(dp_12)
            .weight(0.3f)
            .background(PalletColor.gray80, RoundedCornerShape(dp_100))
            .shimmerLoadingAnimation(), weightFraction = .4f)

        RowLoadingState(modifier = Modifier
            .height(dp_12)
            .weight(0.6f)
            .background(PalletColor.gray80, RoundedCornerShape(dp_100))
            .shimmerLoadingAnimation(), weightFraction = .4f)

        Spacer(Modifier.height(2.dp))

        RowLoadingState(modifier = Modifier
            .height(dp_16)
            .weight(.2f)
            .background(PalletColor.gray80, RoundedCornerShape(dp_100))
            .shimmerLoadingAnimation(), weightFraction = .5f)

    }
}

@Composable
private fun RowLoadingState(modifier: Modifier, weightFraction: Float) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Original box with your [modifier]
        Box(modifier = modifier)

        // Second box only if [weightFraction] > 0
        if (weightFraction > 0f) {
            // Compose's weight requires a positive value, so the guard above is what lets callers
            // pass 0 to mean no filler.
            Box(modifier = Modifier
                .height(dp_12)
                .weight(weightFraction)
                .shimmerLoadingAnimation())
        }
    }
}

/**
 * Shows a full-width header followed by seven card placeholders, all in one scrollable LazyColumn.
 */
@Composable
fun SavingsResultsLoadingComponent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The string is resolved once in the Column scope and then captured by the header item's
        // lambda.
        val seeAllSavingsText = stringResource(R.string.see_all_savings)

        val scrollState = rememberLazyListState()

        val items = (1..7).toList()

        LazyColumn(state = scrollState ) {
            // "See all savings" header
            item {
                // Padding comes before background, so the white rounded fill is inset 16 dp from
                // the edges. The later border uses the default rectangular shape rather than the
                // rounded one.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .wrapContentHeight()
                        .border(1.dp, PalletColor.gray80)
                        .clearAndSetSemantics {
                            // The header becomes a single button node, replacing the description
                            // of its children.
                            contentDescription = ""
                            role = Role.Button
                        }
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon's semantics are cleared, so it adds nothing of its own to the
                        // accessibility tree.
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.savings),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .clearAndSetSemantics {
                                }
                        )
                        Spacer(Modifier.width(4.dp))
                        androidx.compose.material3.Text(
                            text = seeAllSavingsText,
                            style = TextStyle(
                                color = PalletColor.gray20,
                                fontSize = 16.sp,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        )
                    }
                }
            }
            // Each of the seven entries renders the same card placeholder; the item value is
            // unused.
            items(items)
            { _ ->
                SearchProductCardLoadingState()
            }
        }
    }
}

/**
 * Lets the whole loading screen render in the IDE preview without any data.
 */
@Preview
@Composable
fun SavingsResultsLoadingComponentPreview() {
    SavingsResultsLoadingComponent()
}

@Composable
fun SearchProductCardLoadingState() {
    // Whether the device counts as a tablet comes from the boolean resource, so it follows the
    // resource qualifiers in use.
    val isTablet = booleanResource(R.bool.is_tablet)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dp_12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dp_16),
            verticalAlignment = Alignment.Top
        ) {
            // The square placeholder's side comes from getImageSize, given the portrait flag and
            // isTablet. Reading LocalConfiguration means a rotation recomposes the card with the
            // new size.
            Box(
                modifier = Modifier
                    .size(
                        getImageSize(
                            LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT,
                            isTablet
                        )
                    )
                    .align(Alignment.Top)
                    .background(PalletColor.gray80, RoundedCornerShape(dp_8))
                    .shimmerLoadingAnimation()
            )
            // The info bars sit to the right of the image, 16 dp away due to the Row's spacing.
            ProductInfoLoadingState()
        }
    }
}
