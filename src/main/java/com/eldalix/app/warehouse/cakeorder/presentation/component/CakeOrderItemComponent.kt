/*
 * Draws one selectable tile for a grid of cake order options, with an image area on top, an
 * optional price line and a bold title followed by details. The whole tile is one clickable
 * accessibility node with the button role, and its border turns thicker and blue while selected.
 * Coil loads the remote image, showing a local placeholder drawable while loading and on error,
 * and sizes it by the placeholder's aspect ratio. A price string is split on its dot so dollars
 * and cents can be drawn at different sizes.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.CostcoDarkerBlue
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.white

/**
 * The caller's modifier comes first in the chain, so its sizing and padding apply outside the
 * click area and border. A null or empty price hides the price row, and a null details value is
 * treated as empty text.
 */
@Composable
fun CakeOrderGridItem(
    modifier: Modifier,
    title: String,
    details: String? = "",
    imageUrl: String? = "",
    isSelected: Boolean,
    onItemClick: () -> Unit,
    price: String? = "",
    fonts: FeatureFlagFontsFactory
) {
    // This painter is never drawn; only its intrinsic size is read, so that every tile's image
    // keeps the drawable's proportions. For example, a 200 by 100 drawable gives a ratio of 2.
    val placeholderImage = painterResource(R.drawable.nodesign_round)
    // Selection changes only the border: 2dp and blue when selected, 1dp and gray otherwise.
    // Background and border share the same 8dp corner shape, so the fill stays inside the outline.
    Box(
        modifier = modifier
            .clickable(
                onClick = onItemClick,
            )
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                shape = RoundedCornerShape(8.dp),
                color = if (isSelected) CostcoDarkerBlue else GRAY_700
            )
            .background(white, shape = RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .semantics(mergeDescendants = true) {
                // Merging descendants makes the tile one focus stop, so a screen reader hears the
                // title and price text together with this role and description.
                role = Role.Button
                // Only the selected state adds spoken text, and an unselected tile adds an empty
                // description to the merged text.
                contentDescription = if (isSelected) "selected" else ""
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the image area whatever column height the price and title rows
            // leave. invisibleToUser keeps the image and selection icon out of the merged
            // announcement.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                contentAlignment = Alignment.Center
            ) {
                // The remote request shows the placeholder drawable while imageUrl loads.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .placeholder(R.drawable.ioh_no_image_placeholder)
                    .data(imageUrl)
                    .build()
                // This painter loads the same local placeholder and is used only when the remote
                // request fails.
                val painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(data = R.drawable.ioh_no_image_placeholder)
                        .build()
                )
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "image",
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            // Clearing the description here stops the literal "image" label from
                            // reaching accessibility services.
                            contentDescription = ""
                        }
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .aspectRatio(
                            ratio = placeholderImage.intrinsicSize.width / placeholderImage.intrinsicSize.height
                        )
                        .fillMaxSize(),
                    error = painter,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                )
                // Because the surrounding Box centres its children, the check icon sits over the
                // middle of the image. Color.Unspecified keeps the drawable's own colours.
                if (isSelected) {
                    Icon(
                        painterResource(id = R.drawable.icon_button),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .semantics(mergeDescendants = false) { },
                        tint = Color.Unspecified,
                    )
                }
            }
            // The null-or-empty check also lets the compiler treat price as non-null inside the
            // block, which split relies on.
            if (!price.isNullOrEmpty()) {
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(
                        horizontal = 12.dp
                    )
                ) {
                    // Dollars in large type, cents raised and limited to two digits
                    val parts = price.split(".")
                    // split always returns at least one element, so the fallback is never used,
                    // but the first part can be empty. Example: ".99" gives dollars "" and cents
                    // "99".
                    val dollarPart = parts.getOrNull(0) ?: "0"
                    // Only the first two characters after the first dot are kept, with no padding.
                    // "12.345" gives cents "34", "12.5" gives "5", and "12" with no dot gives
                    // "00".
                    val centsPart = parts.getOrNull(1)?.take(2) ?: "00"
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    letterSpacing = 2.sp,
                                    baselineShift = BaselineShift(0.3f)
                                )
                            ) {
                                // The dollar sign is smaller and raised by 0.3 of the baseline so
                                // it lines up with the top of the large digits.
                                append("$")
                            }
                            withStyle(SpanStyle(fontSize = 24.sp)) {
                                // An empty dollar part is drawn as "0", so ".99" shows as $0
                                // followed by raised 99.
                                if (dollarPart == "") {
                                    append("0")
                                }
                                append(dollarPart)
                            }
                            withStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    baselineShift = BaselineShift(0.3f)
                                )
                            ) {
                                // No dot is drawn between dollars and cents; the smaller, raised
                                // type marks the split instead.
                                append("$centsPart")
                            }
                        },
                        style = MaterialTheme.typography.bodyMedium,
                        color = gray900,
                        fontSize = 24.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = fonts.helveticaNeue.bold,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            // The spoken price adds the dot that the visual layout leaves out, for
                            // example "$12.34".
                            contentDescription = "$$dollarPart.$centsPart"
                        }
                    )
                }
            }
            // The title row always shows, with padding that keeps its text clear of the rounded
            // border.
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 4.dp,
                    end = 12.dp,
                    bottom = 8.dp
                ),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight(700),
                            )
                        ) {
                            append(title)
                        }
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight(400),
                            )
                        ) {
                            // With a price row the details start on a new line under the title.
                            // Without one, a space keeps title and details flowing on the same
                            // line.
                            val withPrice: String = if (!price.isNullOrEmpty()) {
                                "\n"
                            } else {
                                " "
                            }
                            append(withPrice)
                            // The separator is appended even when details is null or empty, so the
                            // text then ends with a trailing space or newline.
                            append(details.orEmpty())
                        }
                    }, style = TextStyle(
                        color = gray900,
                        fontSize = 14.sp,
                        fontFamily = fonts.helveticaNeue.bold,
                        lineHeight = 20.sp
                    )
                )
            }
        }
    }
}
