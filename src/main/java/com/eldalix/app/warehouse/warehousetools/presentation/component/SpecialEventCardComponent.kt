/*
 * Builds cards for special events. Three placeholder cards cover the case where there is no event,
 * and one clickable card shows a single RoadShow. The placeholder cards differ only in how they
 * are sized and which prebuilt content they show. All of them use a 10dp corner radius and a
 * translucent white container. The event card stacks an optional image area, an optional one-line
 * title and a date range, and passes the whole RoadShow back through its click callback.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.warehousedetails.presentation.component.GetAsyncImage
import com.eldalix.app.warehouse.warehousedetails.presentation.component.getTimeRageForRoadshowEvent
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow

/**
 * In landscape the card takes half the available width through fillMaxWidth(0.5f), otherwise all
 * of it, and its height follows the content. Color(0x40FFFFFF) is white with an alpha of 0x40 out
 * of 0xFF, about 25% opaque.
 */
@Composable
fun DrawNoEventCard(isLandscape: Boolean) {
    Card(
        modifier =
            Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                ).then(if (isLandscape) Modifier.fillMaxWidth(0.5f) else Modifier.fillMaxWidth())
                .wrapContentHeight(),
        shape = RoundedCornerShape(10.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color(0x40FFFFFF),
            ),
        content = ComposableSingletonsSpecialEventCardComponentKt.noEventCardContent,
    )
}

/**
 * The card has a fixed size: 166 by 197dp on small devices and 253 by 170dp otherwise, so the
 * small variant is narrower but taller.
 */
@Composable
fun DrawNoEventTodayCard(isSmallDevice: Boolean) {
    Card(
        modifier =
            Modifier
                .padding(end = 16.dp)
                .width(if (isSmallDevice) 166.dp else 253.dp)
                .height(if (isSmallDevice) 197.dp else 170.dp),
        shape = RoundedCornerShape(10.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color(0x40FFFFFF),
            ),
        content = ComposableSingletonsSpecialEventCardComponentKt.noEventTodayCardContent,
    )
}

/**
 * It uses the same widths as DrawNoEventTodayCard but sets no height, so the card is as tall as
 * its content.
 */
@Composable
fun DrawNoEventTodayCardNoImage(isSmallDevice: Boolean) {
    Card(
        modifier =
            Modifier
                .padding(end = 16.dp)
                .width(if (isSmallDevice) 166.dp else 253.dp),
        shape = RoundedCornerShape(10.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color(0x40FFFFFF),
            ),
        content = ComposableSingletonsSpecialEventCardComponentKt.noEventTodayCardNoImageContent,
    )
}

@Composable
fun DrawSpecialEventCard(
    roadshow: RoadShow,
    onSpecialEventClick: (RoadShow) -> Unit,
    isLandscape: Boolean,
    isDisplayImage: Boolean,
) {
    // Width IntrinsicSize.Min sizes the card from its children's minimum intrinsic widths, so the
    // fixed-width box below sets the card's least width. The end padding spaces it from whatever
    // follows.
    Card(
        onClick = { onSpecialEventClick(roadshow) },
        modifier =
            Modifier
                .padding(end = 16.dp)
                .width(IntrinsicSize.Min),
        shape = androidx.compose.foundation.shape.RoundedCornerShape(10.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = PalletColor.white,
            ),
    ) {
        // The image shows only when isDisplayImage is true and the image string is neither null
        // nor empty. In every other case the else branch draws the spacer box instead.
        if (!roadshow.image.isNullOrEmpty() && isDisplayImage) {
            Box(
                modifier =
                    Modifier
                        .padding(8.dp)
                        .width(if (isLandscape) 300.dp else 240.dp)
                        .height(if (isLandscape) 142.dp else 114.dp)
                        .clip(androidx.compose.foundation.shape.RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Padding is applied before width, so in portrait the image area takes 240dp plus
                // 8dp on each side, 256dp in all, and 316dp in landscape. The image is clipped to
                // rounded corners.
                GetAsyncImage(roadshow.image, false, "")
            }
        } else {
            // This empty box has no content height. It keeps the card at the same 300dp or 240dp
            // width as the image case and adds an 8dp gap above the title.
            Box(
                modifier =
                    Modifier
                        .padding(top = 8.dp)
                        .width(if (isLandscape) 300.dp else 240.dp)
                        .clip(androidx.compose.foundation.shape.RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
            }
        }

        // A null title emits no Text, so the date range sits directly under the image area.
        // Limiting it to one line with an ellipsis stops a long title from adding lines to the
        // card.
        roadshow.title?.let {
            Text(
                text = it,
                modifier =
                    Modifier
                        .padding(horizontal = 8.dp)
                        .height(IntrinsicSize.Min),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 20.sp,
                    ),
            )
        }
        // The third argument is passed as false. The returned string is only shown on screen,
        // because accessibility gets its own label below.
        val range = getTimeRageForRoadshowEvent(roadshow.startDate, roadshow.endDate, false)
        Text(
            text = range,
            modifier =
                Modifier
                    .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 8.dp)
                    .height(IntrinsicSize.Min)
                    .semantics {
                        // Screen readers hear startDate and endDate joined by " to " rather than
                        // the formatted range text.
                        contentDescription = roadshow.startDate + " to " + roadshow.endDate
                    },
            style =
                TextStyle(
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp,
                ),
        )
    }
}
