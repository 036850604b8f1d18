/*
 * Draws a tile's header row holding one small circular, gray-bordered image, loaded with Coil from
 * the first header badge URL. The row's height and vertical offset depend on the shared pixel
 * height biggestHeaderHeightPx, converted to dp. Because that state is read during composition,
 * the row recomposes whenever its value changes.
 */
package com.eldalix.app.sdui.presentation.component.programcard.tile

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.TileHeader
import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng

@Composable
fun HeaderOverlayComponent(
    modifier: Modifier = Modifier,
    header: TileHeader?,
    biggestHeaderHeightPx: MutableIntState
) {
    // Only the first badge is used. A null or empty badge list gives an empty string, while a
    // first badge with no URL gives null.
    val imageUrl = when {
        (header?.headerBadge?.size ?: 0) > 0 -> {
            header?.headerBadge?.getOrNull(index = 0)?.url
        }
        else -> ""
    }
    val circleInnerSize = dimensionResource(R.dimen.tile_block_header_inner_circle_size)
    val biggestHeaderHeight = toDp(biggestHeaderHeightPx.intValue)
    // The row is never shorter than the circle. With biggestHeaderHeight at 40dp and a 32dp
    // circle, the row is 40dp tall with no offset. At 20dp the row is 32dp tall and is shifted by
    // (20 - 32) / 2 = -6dp, that is, upward. At exactly 32dp the else branches give a 32dp row and
    // a 0dp offset.
    Row(
        modifier = modifier
            .padding(
                start = dimensionResource(R.dimen.tile_block_header_row_start_padding)
            )
            .fillMaxWidth()
            .height(
                if (biggestHeaderHeight > circleInnerSize) {
                    biggestHeaderHeight
                } else {
                    circleInnerSize
                }
            )
            .offset(y = if (biggestHeaderHeight > circleInnerSize) { 0.dp
            }
            else {
            (biggestHeaderHeight - circleInnerSize) / 2
            }),
        horizontalArrangement = Arrangement.spacedBy(
            space = dimensionResource(R.dimen.tile_block_header_row_item_padding),
            alignment = Alignment.Start
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // A null contentDescription marks the badge as decorative, so accessibility services
            // do not announce it.
            AsyncImage(
                model = imageUrl.trimIconUrlToPng(),
                contentDescription = null,
                modifier = Modifier
                    .size(circleInnerSize)
                    .clip(CircleShape)
                    .border(
                        width = 0.5.dp,
                        color = Color.Gray,
                        shape = CircleShape
                    ).focusable(false),
                contentScale = ContentScale.Fit
            )
        }
    }
}
