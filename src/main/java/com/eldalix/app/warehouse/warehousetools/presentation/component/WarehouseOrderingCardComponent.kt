/*
 * Draws a clickable white card with a square, cropped image at the top and a column of optional
 * text lines below it: a bold one-line title, a subtitle led by a small drawable icon, and a
 * footer. Whether each line appears depends only on its own parameter. A null title hides the
 * title line. A null or empty value hides the subtitle or the footer. The footer is also hidden
 * when hideFooter is true.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * One radius rounds both the card and the image clip, so the top image corners follow the card's
 * corners.
 */
private val CARD_CORNER_RADIUS = 10.dp
/**
 * Inset for the title and footer, added to the column's 8.dp padding, so their text starts 16.dp
 * from the card edge; the subtitle row does not use it.
 */
private val TEXT_HORIZONTAL_PADDING = 8.dp
private val ICON_SIZE = 22.dp
/**
 * The padding sits inside the 22.dp size, so the drawn icon is 18.dp across.
 */
private val ICON_PADDING = 2.dp

/**
 * The modifier is applied to the card itself, so callers control its width; the image then fills
 * that width. The title, subtitle and footer are each nullable and decide on their own whether a
 * line is drawn.
 */
@Composable
fun WarehouseOrderingItemCard(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String?,
    footer: String?,
    imageUrl: String?,
    onClick: () -> Unit,
    hideFooter: Boolean,
) {
    // The whole card is the click target, and the added semantics role makes accessibility
    // services announce it as a button.
    Card(
        onClick = onClick,
        modifier = modifier.semantics { role = Role.Button },
        shape = RoundedCornerShape(CARD_CORNER_RADIUS),
        colors = CardDefaults.cardColors(containerColor = PalletColor.white),
        ) {
        // With fillMaxWidth and an aspect ratio of 1, the image height equals the card width. Crop
        // scales the picture to cover that square and cuts off the overflow. A null content
        // description leaves the image out of accessibility output.
        AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(CARD_CORNER_RADIUS)), contentScale = ContentScale.Crop)

        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only null is checked here, so an empty title still draws a line. Long titles are cut
            // to one line with an ellipsis.
            title?.let {
                Text(
                    modifier = Modifier
                        .padding(horizontal = TEXT_HORIZONTAL_PADDING)
                        .height(IntrinsicSize.Min), text = it,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = PalletColor.gray20,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 20.sp)
                )
            }
            // Unlike the title, the subtitle is skipped when it is empty as well as when it is
            // null.
            subtitle?.let { subText ->
                if (subText.isNotEmpty()) {
                    Row(
                        modifier = Modifier.padding(top = 0.dp, end = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is given an empty content description.
                        Image(painterResource(R.drawable.ic_costco_icon),
                            "",
                            modifier = Modifier
                                .size(ICON_SIZE)
                                .padding(ICON_PADDING))
                        // No maxLines is set here, so a long subtitle wraps onto more lines.
                        Text(subText,
                            style = TextStyle(fontSize = 12.sp,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 16.sp))
                    }
                }
            }
            // Drawn only when the footer is non-null, non-empty and hideFooter is false.
            // hideFooter wins even when the footer has text.
            footer?.takeIf { it.isNotEmpty() }?.let {
                if (!hideFooter) {
                    Text(it,
                        modifier = Modifier.padding(start = TEXT_HORIZONTAL_PADDING,
                            end = TEXT_HORIZONTAL_PADDING,
                            bottom = 4.dp),
                        style = TextStyle(fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp))
                }
            }
        }
    }
}
