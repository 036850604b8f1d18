/*
 * Draws grey shimmering placeholders for a savings results screen while its data loads.
 * SavingsResultsLoadingComponent builds a lazy list with one header item from
 * SavingsResultsLoadingItem, followed by seven SearchProductCardLoadingState cards. Each card puts
 * an image box, sized by getImageSize from the orientation and tablet flag, beside
 * ProductInfoLoadingState. That column of bars is built through RowLoadingState, which splits a
 * row between a visible bar and an empty filler by weight. DepartmentPillBarMenuLoading shows a
 * scrollable row of seven placeholder pills with a bottom divider and a right-edge white fade
 * driven by the list's scroll state, and BorderedTextComponentLoading is a separate bordered,
 * shimmering text chip.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.sdui.util.shimmerLoadingAnimation
import com.eldalix.app.ui.theme.dp_100
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.Gray500
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.gray300

/**
 * Draws text in a rounded, bordered chip with shimmer; clearAndSetSemantics drops the child Text's
 * own semantics, so accessibility sees one button-role node whose description is
 * contentDescription, or the text itself when that is null.
 */
@Composable
fun BorderedTextComponentLoading(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 18.sp,
    fontFamily: FontFamily? = FontFamily(Font(com.eldalix.app.sdui.R.font.helvetica_neue)),
    fontWeight: FontWeight? = FontWeight.W400,
    borderColor: Color = Color.Gray,
    backgroundColor: Color = Color.White,
    textColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Black,
    borderRadius: Dp = 4.dp,
    borderWidth: Dp = 1.dp,
    verticalPadding: Dp = 4.dp,
    horizontalPadding: Dp = 4.dp,
    contentDescription: String? = null,
) {
    // Keyed on contentDescription and text, so the same semantics lambda is reused across
    // recompositions until one of them changes.
    val semantics: SemanticsPropertyReceiver.() -> Unit = remember(contentDescription, text) {
        {
            this.contentDescription = contentDescription ?: text
            role = Role.Button
        }
    }

    // The caller's modifier comes first, then border and background share one
    // RoundedCornerShape(borderRadius) so the outline and fill corners match; shimmer is applied
    // last, over the whole chip.
    Row(
        modifier = modifier
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(borderRadius),
            )
            .wrapContentSize()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(borderRadius),
            )
            .clearAndSetSemantics(semantics)
            .shimmerLoadingAnimation(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                    .wrapContentSize(),
            style =
                TextStyle(
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = lineHeight,
                ),
        )
    }
}

@Composable
fun DepartmentPillBarMenuLoading() {
    val state = rememberLazyListState()
    val departments = List(7) { it + 1 }

    // Logic to determine if we reached the end
    val showBlur =
        remember {
            // derivedStateOf recomputes on every scroll but notifies readers only when the boolean
            // flips. With 7 items, showing up to index 4 gives true (fade on); showing index 6
            // with no forward scroll left gives false (fade off); an empty layout (0 items) also
            // gives false.
            derivedStateOf {
                val layoutInfo = state.layoutInfo
                val totalItemsCount = layoutInfo.totalItemsCount
                val lastVisibleItemIndex =
                    layoutInfo
                        .visibleItemsInfo
                        .lastOrNull()
                        ?.index

                // Fade everything unless we are at the absolute end of the list
                totalItemsCount > 0 &&
                    !(lastVisibleItemIndex == totalItemsCount - 1 && !state.canScrollForward)
            }
        }

    // Children stack in order, so the divider and then the fade box are drawn on top of the pill
    // row.
    Box(contentAlignment = Alignment.CenterStart) {
        LazyRow(
            modifier = Modifier.padding(vertical = 12.dp),
            state = state,
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            items(departments.size) {
                // DepartmentPillBarMenuLoadingItemContent(departments) yields a function that is
                // called with the current LazyItemScope and the item index.
                DepartmentPillBarMenuLoadingItemContent(departments)(this, it)
            }
        }

        // Aligned to the Box's bottom edge so the line runs under the pills across the full width.
        HorizontalDivider(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .align(Alignment.BottomEnd),
            color = gray300,
        )

        // A 48dp-tall strip over the rightmost 10% of the width, fading from transparent to white
        // left to right; Float.POSITIVE_INFINITY as endX stretches the gradient to the strip's
        // right edge. Alpha 0 hides it but keeps its layout space.
        Box(
            modifier =
            Modifier
                .alpha(
                    if (showBlur.value) {
                        1f
                    } else {
                        0f
                    },
                ).align(Alignment.CenterEnd)
                .fillMaxWidth(0.1f)
                .height(48.dp)
                .background(
                    brush =
                        Brush.horizontalGradient(
                            colors =
                                listOf(
                                    Color.Transparent,
                                    Color.White,
                                ),
                            startX = 0f,
                            endX = Float.POSITIVE_INFINITY,
                        ),
                ),
        )
    }
}

@Composable
fun ProductInfoLoadingState() {
    Column(
        verticalArrangement = Arrangement.spacedBy(dp_4),
        horizontalAlignment = Alignment.Start,
    ) {
        RowLoadingState(
            Modifier
                .height(dp_16)
                .fillMaxWidth()
                .weight(1f)
                .background(Gray500, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            0.0f,
        )
        RowLoadingState(
            Modifier
                .height(dp_16)
                .fillMaxWidth()
                .weight(1f)
                .background(Gray500, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            0.0f,
        )
        RowLoadingState(
            Modifier
                .height(dp_16)
                .weight(0.3f)
                .background(Gray500, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            0.7f,
        )
        RowLoadingState(
            Modifier
                .height(dp_24)
                .weight(0.5f)
                .background(Gray500, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            0.5f,
        )

        Spacer(modifier = Modifier.height(6.dp))

        RowLoadingState(
            Modifier
                .height(dp_12)
                .weight(0.3f)
                .background(Gray500, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            0.4f,
        )
        RowLoadingState(
            Modifier
                .height(dp_12)
                .weight(0.6f)
                .background(Gray500, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            0.4f,
        )

        Spacer(modifier = Modifier.height(2.dp))
        RowLoadingState(
            Modifier
                .height(dp_16)
                .weight(0.2f)
                .background(Gray500, RoundedCornerShape(dp_100))
                .shimmerLoadingAnimation(),
            0.5f,
        )
    }
}

/**
 * Lays out the caller-built bar followed by an optional empty filler, so the bar's width is set by
 * the ratio of the two weights.
 */
@Composable
private fun RowLoadingState(
    modifier: Modifier,
    transparentContentWeight: Float,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = modifier,
        )
        // Modifier.weight rejects weights that are not positive, so a zero filler weight skips the
        // filler entirely and the bar's own weight takes all remaining width.
        if (transparentContentWeight > 0.0f) {
            // The filler has no background, so it takes up width without showing anything; it is
            // 12dp tall whatever the bar's height.
            Box(
                modifier =
                    Modifier
                        .height(dp_12)
                        .weight(transparentContentWeight)
                        .shimmerLoadingAnimation(),
            )
        }
    }
}

/**
 * One scrolling list: a header placeholder followed by seven product card placeholders.
 */
@Composable
fun SavingsResultsLoadingComponent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Resolved in composition and passed to the header placeholder as its text.
        val seeAllSavings = stringResource(R.string.see_all_savings)
        val state = rememberLazyListState()
        // Only the count matters: items(products) emits one card per entry and the values are
        // ignored.
        val products = List(7) { it + 1 }

        LazyColumn(
            state = state,
        ) {
            item {
                // SavingsResultsLoadingItem(seeAllSavings) yields a function invoked with the
                // header item's LazyItemScope.
                SavingsResultsLoadingItem(seeAllSavings)(this)
            }

            items(products) {
                SearchProductCardLoadingState()
            }
        }
    }
}

/**
 * Renders the full loading list in the IDE preview.
 */
@Preview
@Composable
fun SavingsResultsLoadingComponentPreview() {
    SavingsResultsLoadingComponent()
}

/**
 * One product card placeholder: an image box beside the text bars, inside 12dp padding. The
 * is_tablet boolean resource picks the device class for the image size.
 */
@Composable
fun SearchProductCardLoadingState() {
    val isTablet = booleanResource(R.bool.is_tablet)
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(dp_12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dp_16),
            verticalAlignment = Alignment.Top,
        ) {
            // getImageSize receives portrait-or-not and the tablet flag; reading
            // LocalConfiguration here makes the box recompose, and so resize, when orientation
            // changes.
            Box(
                modifier =
                    Modifier
                        .size(
                            getImageSize(
                                LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT,
                                isTablet,
                            ),
                        ).align(Alignment.Top)
                        .background(Gray500, RoundedCornerShape(dp_8))
                        .shimmerLoadingAnimation(),
            )
            // Sits 16dp to the right of the image box and holds the stacked placeholder lines.
            ProductInfoLoadingState()
        }
    }
}
