/*
 * Renders a strip of matching products: a gray header row with a View All link, then a
 * horizontally scrolling row of product cards capped at nine, followed by an explore-more tile
 * when more products are passed in. MatchingProductsComposable hides everything while the list is
 * empty. It sends both the header link and the explore tile to the same view-all callback, while
 * each card reports its product uri. ExploreMoreComposable clears focus before calling back, and
 * toFormattedString groups the remaining count with US separators.
 */
package com.eldalix.app.topbar.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.eldalix.app.grs.model.GrsProductDto
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.topbar.R
import com.eldalix.app.ui.theme.DP_56
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_36
import com.eldalix.app.ui.theme.dp_8
import java.util.Locale

/**
 * Indices 0 to 8 render as product cards and index 9, when present, becomes the explore tile; the
 * same value is subtracted from the total in the tile text.
 */
const val maxNoOfItems = 9

/**
 * totalCount only reaches the explore tile and is not checked against products.size, so the list
 * may hold fewer products than the total.
 */
@Composable
fun MatchingProductsComposable(
    products: List<GrsProductDto>,
    totalCount: Int,
    onViewAllClicked: () -> Unit,
    onMatchingProductClicked: (uri: String) -> Unit,
) {
    // With an empty list nothing is shown, not even the header, and the strip animates in or out
    // as the list gains or loses its first product.
    AnimatedVisibility(
        visible = products.isNotEmpty(),
    ) {
        // showViewAll is fixed to true here, so the link shows whenever the strip is visible.
        HeaderComposable(showViewAll = true) {
            onViewAllClicked.invoke()
        }
        // Card taps go to the uri callback, while the explore tile shares onViewAllClicked with
        // the header link.
        ItemsComposable(
            products,
            totalCount,
            {
                onMatchingProductClicked.invoke(it)
            },
            {
                onViewAllClicked.invoke()
            },
        )
    }
}

/**
 * weight(1F) gives the title all remaining width, which pushes the optional link to the end of the
 * 36dp gray row.
 */
@Composable
fun HeaderComposable(showViewAll: Boolean, onViewAllClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .background(PalletColor.gray90)
            .height(dp_36),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterVertically)
                .semantics {
                    // Marks the title as a heading so accessibility services can jump to it as a
                    // section start.
                    heading()
                }
                .weight(1F),
            text = stringResource(id = R.string.MatchingProducts),
            fontWeight = PalletFontWeight.bold,
            fontSize = 14.sp,
            lineHeight = 22.sp
        )
        // When false, the row holds only the title.
        if (showViewAll) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable {
                        // clickable comes after padding in the chain, so the 16dp horizontal
                        // padding lies outside the touch target that covers the text and arrow.
                        onViewAllClicked()
                    }
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.ViewAll),
                    style = TextStyle(
                        color = PalletColor.blue40,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 21.sp,
                    ),
                )
                // Decorative arrow tinted to match the link text; its null contentDescription
                // keeps screen readers on the text alone.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_forward),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dp_12),
                    colorFilter = ColorFilter.tint(color = PalletColor.blue40),
                )
            }
        }
    }
}

/**
 * IntrinsicSize.Max makes the row as tall as its tallest child, so the explore tile's
 * fillMaxHeight matches the 164dp cards.
 */
@Composable
fun ItemsComposable(
    products: List<GrsProductDto>,
    totalCount: Int,
    onMatchingProductClicked: (String) -> Unit,
    onViewAllClicked: () -> Unit,
) {
    // The header and this row are both children of AnimatedVisibility, which does not stack them
    // in a column, so the vertical DP_56 padding keeps the cards below the dp_36 header.
    Row(
        modifier = Modifier
            .padding(horizontal = dp_8, vertical = DP_56)
            .horizontalScroll(rememberScrollState())
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        verticalAlignment = Alignment.Top,
    ) {
        // The first maxNoOfItems products are shown, the next slot becomes an "explore more" tile
        products.forEachIndexed { index, item ->
            if (index <= maxNoOfItems) {
                // Reached only when at least ten products are passed: with 12 products there are
                // nine cards plus one tile, and the products at indices 10 and 11 are never drawn.
                if (index == maxNoOfItems) {
                    ExploreMoreComposable(totalCount) {
                        onViewAllClicked()
                    }
                } else {
                    // Indices 0 through 8 land here.
                    MatchingProductItemComposable(item, onMatchingProductClicked)
                }
            }
        }
    }
}

/**
 * Fixed 124 by 164dp card exposed as a button; tapping it does nothing when product.uri is null.
 */
@Composable
fun MatchingProductItemComposable(product: GrsProductDto, onMatchingProductClicked: (String) -> Unit) {
    Column(
        modifier = Modifier
            .width(124.dp)
            .height(164.dp)
            .padding(2.dp)
            .border(
                BorderStroke(1.dp, Color.LightGray),
                RoundedCornerShape(2.dp),
            )
            .semantics { role = Role.Button }
            .clickable { product.uri?.let { onMatchingProductClicked(it) } },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses the first primary image entry, and a missing attribute, image or text list gives an
        // empty string instead of null; memory and disk caching are both enabled so cards can
        // reuse already loaded images.
        val imageRequest = ImageRequest.Builder(
            context = LocalContext.current,
        ).data(product.attributes?.primaryImage?.text?.firstOrNull() ?: "")
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
        // Crop fills the 120dp square without letterboxing, and the image has no content
        // description because the title text follows it.
        AsyncImage(
            model = imageRequest,
            modifier = Modifier
                .height(120.dp)
                .width(120.dp)
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 2.dp),
            placeholder = painterResource(id = R.drawable.shop_gird_placeholder),
            contentScale = ContentScale.Crop,
            onError = { },
            contentDescription = null,
        )
        // Titles are cut to two lines with an ellipsis, and a null title renders as empty text.
        Text(
            modifier = Modifier.padding(
                horizontal = 6.dp,
                vertical = 2.dp,
            ),
            text = product.title ?: "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = PalletColor.black,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 18.sp,
            ),
        )
    }
}

/**
 * Width is 122dp against the cards' 124dp, and height comes from the parent row's intrinsic
 * maximum.
 */
@Composable
fun ExploreMoreComposable(count: Int, onViewAllClicked: () -> Unit) {
    // Read during composition because a CompositionLocal cannot be read inside the non-composable
    // click lambda.
    val manager = LocalFocusManager.current
    Box(
        modifier = Modifier
            .width(122.dp)
            .fillMaxHeight()
            .padding(2.dp)
            .border(
                BorderStroke(1.dp, Color.LightGray),
                RoundedCornerShape(2.dp),
            )
            .clickable {
                // Focus is cleared before the callback, so whatever element holds focus, such as a
                // text field, loses it before the view-all action runs.
                manager.clearFocus()
                onViewAllClicked()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    start = 8.dp,
                    end = 8.dp,
                ),
            text = buildAnnotatedString {
                // Builds "Explore N More" with only the number in bold; both words come from
                // string resources, and the spaces are appended between the pieces.
                append(stringResource(id = R.string.Explore))
                append(" ")
                withStyle(
                    SpanStyle(fontWeight = PalletFontWeight.bold),
                ) {
                    // Subtracting maxNoOfItems gives the count not shown as cards;
                    // totalCount 1250 renders "Explore 1,241 More".
                    append((count - maxNoOfItems).toFormattedString())
                }
                append(" ")
                append(stringResource(id = R.string.More))
            },
            fontSize = 11.sp,
            lineHeight = 22.sp,
        )
    }
}

/**
 * Formats with grouping separators fixed to the US locale, so 12500 becomes "12,500" on any
 * device, and a null receiver yields an empty string.
 */
fun Int?.toFormattedString() =
    this?.let { String.format(Locale.US, "%,d", this) } ?: ""
