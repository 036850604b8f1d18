/*
 * Two composables draw a selectable, clickable card for a cake order grid, with an image area on
 * top, an optional price line and a text block with a bold title followed by regular-weight
 * details. Both give a selected card a 2dp blue border, an icon over the image and the spoken
 * description "selected", while an unselected card gets a 1dp gray border. Both split the price
 * into a raised dollar sign, a large whole amount and raised cents. Images load by URL with memory
 * and disk caching, showing a local placeholder while loading and on error. The caller owns
 * selection and must pass a new isSelected after onItemClick for the card to change.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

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
import androidx.compose.ui.ExperimentalComposeUiApi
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
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * Card whose image height follows its content; the ExperimentalComposeUiApi opt-in covers
 * invisibleToUser.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CakeOrderGridItem(
    modifier: Modifier,
    title: String,
    subtitle: String = "",
    imageUrl: String = "",
    isSelected: Boolean,
    onItemClick: () -> Unit,
    price: String = ""
) {

    // This drawable is never drawn; only its intrinsic width and height are read to set the
    // image's aspect ratio, and aspectRatio requires that ratio to be positive.
    val image = painterResource(id = R.drawable.nodesign_round)

    // Clickable is applied to the caller's modifier so the whole card is the tap target.
    // IntrinsicSize.Min gives the card a height taken from its content, which is the bounded
    // height the weighted image box inside the column fills.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clickable { onItemClick() }
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = if (isSelected) PalletColor.blue30 else PalletColor.gray50,
                shape = RoundedCornerShape(8.dp)
            )
            .background(color = PalletColor.white, shape = RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .semantics(true) {
                // semantics(true) merges every child into one node, so a screen reader hears the
                // card as a single button and not its image and texts separately.
                role = Role.Button
                // Unselected cards get an empty description, so only the selected state is
                // announced on top of the merged texts.
                contentDescription = if (isSelected) "selected" else ""
            }
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // Read once here for the placeholder request; the image request below reads
            // LocalContext.current again and gets the same context.
            val context = LocalContext.current

            // Coil painter for the local placeholder drawable, used as the error painter when the
            // URL fails to load.
            val placeholderPainter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context).data(R.drawable.ioh_no_image_placeholder)
                    .build()
            )

            // weight(1f) lets this box take the column height left over after the price and title
            // rows; invisibleToUser keeps the image and the selection icon out of accessibility.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.weight(1f).semantics(false) { invisibleToUser() }
            ) {
                // The URL is both the data and the memory and disk cache key, so cards showing the
                // same URL reuse one cached image. ContentScale.Fit keeps the whole image visible
                // inside the ratio-sized area.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(imageUrl)
                        .memoryCacheKey(imageUrl).diskCacheKey(imageUrl)
                        .diskCachePolicy(CachePolicy.ENABLED).memoryCachePolicy(CachePolicy.ENABLED)
                        .placeholder(R.drawable.ioh_no_image_placeholder).build(),
                    contentDescription = "",
                    modifier = Modifier
                        .semantics(false) { contentDescription = "" }
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .aspectRatio((image.intrinsicSize.width / image.intrinsicSize.height))
                        .fillMaxSize(),
                    error = placeholderPainter,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )

                // The box centers its children, so the icon sits in the middle of the image;
                // Color.Unspecified keeps the drawable's own colors.
                if (isSelected) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_button),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .semantics { },
                        tint = Color.Unspecified
                    )
                }
            }

            // With an empty price, the default, the price row is left out and the subtitle follows
            // the title on the same line (see the text row below).
            if (price.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Worked examples: "24.99" gives whole "24" and cents "99"; "7" has no second
                    // part, so cents become "00"; "3.456" is cut to "45"; "12.5" keeps the single
                    // digit "5", as take(2) does not pad.
                    val dollarParts = price.split(".")
                    val wholePart = dollarParts.getOrNull(0) ?: "0"
                    val decimalPart = dollarParts.getOrNull(1)?.take(2) ?: "00"
                    // Raised dollar sign, large whole amount, raised cents
                    val annotatedString = buildAnnotatedString {
                        // BaselineShift(0.3f) lifts the dollar sign by 30% of its 14sp font, and
                        // letterSpacing 2sp leaves a small gap before the whole amount.
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp, letterSpacing = 2.sp,
                                baselineShift = BaselineShift(0.3f)
                            )
                        ) {
                            append("$")
                        }
                        withStyle(
                            style = SpanStyle(
                                fontSize = 24.sp,
                            )
                        ) {
                            // A price such as ".99" splits into an empty whole part, so a "0" is
                            // shown in its place and the card reads "$0" with raised "99".
                            if (wholePart == "") {
                                append("0")
                            }
                            append(wholePart)
                        }
                        // Cents use the same 14sp size and raise as the dollar sign so both line
                        // up above the large whole amount.
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                baselineShift = BaselineShift(0.3f)
                            )
                        ) {
                            append(decimalPart)
                        }
                    }

                    // The 24sp font size and bold weight are the base for every span; the dollar
                    // and cents spans override the size. The content description gives a screen
                    // reader the plain form, "$24.99" in the first example above, instead of the
                    // three styled pieces.
                    Text(
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier
                            .semantics(false) {
                                contentDescription = "\$$wholePart.$decimalPart"
                            },
                        text = annotatedString,
                        color = PalletColor.gray20,
                        fontSize = 24.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp,
                    )
                }
            }

            // Title row; its bottom padding of 8dp sets the gap to the card's lower edge.
            Row(
                modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Title in bold, then the subtitle in regular weight inside one Text so both wrap
                // together.
                val annotatedNameSizeString = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                        append(title)
                    }
                    withStyle(style = SpanStyle(fontWeight = PalletFontWeight.regular)) {
                        // Subtitle goes on its own line only when a price is shown
                        append(if (price.isEmpty()) " " else "\n")
                        // An empty subtitle still leaves the separator, a trailing space or an
                        // empty second line.
                        append(subtitle)
                    }
                }

                Text(
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 14.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 20.sp
                    ),
                    text = annotatedNameSizeString
                )
            }
        }
    }
}

/**
 * Same card as CakeOrderGridItem, but the image box has a fixed height and the text block shows
 * size and flavour in place of a subtitle.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CakeOrderSizeAndFlavourGridItem(
    modifier: Modifier,
    title: String,
    size: String = "",
    imageUrl: String = "",
    isSelected: Boolean,
    onItemClick: () -> Unit,
    price: String = "",
    flavour: String = ""
) {
    // Unlike the first card there is no intrinsic height, so the card's height is the 160dp image
    // plus the price and text rows.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clickable { onItemClick() }
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = if (isSelected) PalletColor.blue30 else PalletColor.gray50,
                shape = RoundedCornerShape(8.dp)
            )
            .background(color = PalletColor.white, shape = RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .semantics(true) {
                // Merged into one button node, with "selected" announced only for the selected
                // card.
                role = Role.Button
                contentDescription = if (isSelected) "selected" else ""
            }
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {

            // The image area is always full width and 160dp high, so cards in a row have images of
            // equal height whatever the source image proportions.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .semantics(false) { invisibleToUser() }
            ) {
                val context = LocalContext.current

                // Coil painter for the local placeholder, shown when the URL fails to load.
                val placeholderPainter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(context).data(R.drawable.ioh_no_image_placeholder)
                        .build()
                )

                // ContentScale.Crop fills the whole 160dp box and trims whatever falls outside it,
                // whereas the first card fits the image.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(imageUrl)
                        .memoryCacheKey(imageUrl).diskCacheKey(imageUrl)
                        .diskCachePolicy(CachePolicy.ENABLED).memoryCachePolicy(CachePolicy.ENABLED)
                        .placeholder(R.drawable.ioh_no_image_placeholder).build(),
                    contentDescription = "",
                    modifier = Modifier
                        .semantics(false) { contentDescription = "" }
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .fillMaxSize(),
                    error = placeholderPainter,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )

                // Drawn after the image and centered by the box, so it overlays the photo.
                if (isSelected) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_button),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .semantics { },
                        tint = Color.Unspecified
                    )
                }
            }

            // The price row is shown only when a price is given.
            if (price.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Same split as the first card: "18.5" gives whole "18" and cents "5", and
                    // "18" alone gives cents "00".
                    val dollarParts = price.split(".")
                    val wholePart = dollarParts.getOrNull(0) ?: "0"
                    val decimalPart = dollarParts.getOrNull(1)?.take(2) ?: "00"
                    // Raised dollar sign, large whole amount, raised cents
                    val annotatedString = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp, letterSpacing = 2.sp,
                                baselineShift = BaselineShift(0.3f)
                            )
                        ) {
                            append("$")
                        }
                        withStyle(
                            style = SpanStyle(
                                fontSize = 24.sp,
                            )
                        ) {
                            // A price starting with "." gets a leading "0" in the display.
                            if (wholePart == "") {
                                append("0")
                            }
                            append(wholePart)
                        }
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                baselineShift = BaselineShift(0.3f)
                            )
                        ) {
                            append(decimalPart)
                        }
                    }

                    Text(
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier
                            .semantics(false) {
                                // Spoken form of the price.
                                contentDescription = "\$$wholePart.$decimalPart"
                            },
                        text = annotatedString,
                        color = PalletColor.gray20,
                        fontSize = 24.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp,
                    )
                }
            }

            Row(
                modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Worked example: title "Half Sheet", size "Large", flavour "Vanilla" gives "Half
                // Sheet Large" on the first line with "Half Sheet" bold, then "Vanilla" on the
                // second. An empty size still appends a space.
                val annotatedSizeAndFlavourString = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(fontWeight = PalletFontWeight.bold)
                    ) { append(title) }
                    withStyle(
                        style = SpanStyle(fontWeight = PalletFontWeight.regular)
                    ) { append(" $size") }
                    withStyle(
                        style = SpanStyle(fontWeight = PalletFontWeight.regular)
                    ) {
                        // The flavour always starts a new line, whether or not a price is shown,
                        // so an empty flavour leaves a blank second line.
                        append("\n")
                        append(flavour)
                    }
                }

                // Same 14sp text style and 20sp line height as the first card, so the two card
                // types match in a shared grid.
                Text(
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 14.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 20.sp
                    ),
                    text = annotatedSizeAndFlavourString
                )
            }
        }
    }
}
