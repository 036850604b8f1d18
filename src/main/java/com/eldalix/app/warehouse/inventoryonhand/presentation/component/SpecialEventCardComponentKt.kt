/*
 * Renders the Compose cards for road show events. One card shows a single road show's optional
 * image, optional title and date range, and reports taps through a callback with that same
 * RoadShow. Two empty translucent cards fill the space when there is no event to show. Every card
 * changes its size depending on whether isLandscape is set.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import com.eldalix.app.warehouse.warehousedetails.presentation.component.GetAsyncImage
import com.eldalix.app.warehouse.warehousedetails.presentation.component.getTimeRageForRoadshowEvent
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.white

@Composable
fun DrawSpecialEventCard(roadshow: RoadShow, onSpecialEventClick: (roadshow: RoadShow) -> Unit, isLandscape: Boolean) {
    // IntrinsicSize.Min sizes the card to its children's minimum intrinsic width rather than their
    // full preferred width. When an image is shown, the fixed image box width therefore largely
    // sets the card width, and the one-line title is cut with an ellipsis instead of widening the
    // card.
    Card(
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = white
        ),
        onClick = { onSpecialEventClick(roadshow) },
        modifier = Modifier
            .padding(end = 16.dp)
            .width(IntrinsicSize.Min)
    ) {
        // The image box is added only when image is neither null nor empty, so a card without an
        // image holds only the text lines.
        if (!roadshow.image.isNullOrEmpty()) {
            // The box is 240 by 114 dp in portrait and 300 by 142 dp in landscape, with 8 dp
            // padding inside the card. It is clipped to the same 10 dp corner radius as the card.
            Box(
                Modifier
                    .padding(8.dp)
                    .width(if (isLandscape) 300.dp else 240.dp)
                    .height(if (isLandscape) 142.dp else 114.dp)
                    .clip(RoundedCornerShape(10.dp))
            ) {
                GetAsyncImage(roadshow.image, false,"")
            }
        }
        // A null title drops the line entirely. An empty title still renders an empty line at the
        // 20 sp line height.
        if (roadshow.title != null) {
            Text(
                text = roadshow.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(IntrinsicSize.Min),
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    fontWeight = FontWeight(700),
                    color = gray900
                )
            )
        }
        // The date line is always shown, even when both the image and the title are missing, and
        // its text comes from getTimeRageForRoadshowEvent.
        Text(
            text = getTimeRageForRoadshowEvent(
                roadshow.startDate,
                roadshow.endDate,
                false,
            ),
            modifier = Modifier
                .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 8.dp)
                .height(IntrinsicSize.Min)
                .semantics(mergeDescendants =  false) {
                    // Accessibility services are given the raw startDate and endDate values joined
                    // by "to", not the formatted string shown on screen.
                    contentDescription =
                        "${roadshow.startDate} to ${roadshow.endDate}"
                },
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight(400),
                color = gray800
            ),
        )
    }
}

/**
 * This is an empty, non-clickable placeholder of fixed size: 253 by 170 dp in portrait and 166 by
 * 197 dp in landscape. 0x40FFFFFF is white at an alpha of 0x40 out of 0xFF, roughly 25 percent
 * opacity.
 */
@Composable
fun DrawNoEventTodayCard(isLandscape: Boolean) {
    Card(
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0x40FFFFFF)
        ),
        modifier = Modifier
            .padding(end = 16.dp)
            .width(if (isLandscape) 166.dp else 253.dp)
            .height(if (isLandscape) 197.dp else 170.dp)
    ) {
    }
}

/**
 * Unlike the fixed-size placeholder, this card spans the full available width in portrait and half
 * of it in landscape. Its height wraps its empty content.
 */
@Composable
fun DrawNoEventCard(isLandscape: Boolean) {
    Card(
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0x40FFFFFF)
        ),
        modifier = Modifier
            .padding(horizontal = 16.dp , vertical = 8.dp)
            .then(if(isLandscape)Modifier.fillMaxWidth(.5f) else Modifier.fillMaxWidth())
            .wrapContentHeight()
    ) {
    }
}
