/*
 * Renders one travel search result as a horizontal card, with a remote image on the left and a
 * label, an optional description and a call-to-action button on the right. Every tappable part
 * (the whole row, the image, the label and the button) calls item.onClick with the same
 * onUiClickEventState flow, so any tap reports the item's click through that shared flow. Image
 * sizes, image scaling and button width change between phone portrait and other layouts, as
 * reported by isLandscape and isTablet.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.ProductAction
import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.onClick
import com.eldalix.app.nativesearch.util.isLandscape
import com.eldalix.app.nativesearch.util.isTablet
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_200
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.productImageHeight
import com.eldalix.app.ui.theme.productImageHeightLandscape
import com.eldalix.app.ui.theme.productImageWidth
import com.eldalix.app.ui.theme.productImageWidthLandscape
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.Success
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds no state of its own: what it shows comes from item and productAction, and clicks are
 * pushed out through onUiClickEventState.
 */
@Composable
fun SearchTravelItem(
    item: SearchItemComponentModel,
    productAction: ProductAction,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>
) {
    // The outer clickable covers the padding and gaps. The image and label also have their own
    // clickables, and the innermost clickable handles a tap, so a tap still fires item.onClick
    // once.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(dp_16),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dp_16)
            .clickable { item.onClick(onUiClickEventState) }
    ) {
        // The weights 0.4 and 0.6 split the row's width after padding and spacing, giving about
        // 40% to the image box and 60% to the text column.
        Box(modifier = Modifier.weight(0.4f), contentAlignment = Alignment.Center) {

            val context = LocalContext.current

            // The request is rebuilt on each recomposition from travelImageUrl, and crossfade
            // makes the loaded image fade in over the placeholder.
            val imageModel = ImageRequest.Builder(context)
                .data(item.travelImageUrl)
                .crossfade(true)
                .build()

            // English locale gets the English placeholder, any other locale the French one
            val errorImage = if (Locale.ENGLISH.language == Locale.getDefault().language) {
                painterResource(id = R.drawable.ic_image_placeholder_en)
            } else {
                painterResource(id = R.drawable.ic_image_placeholder_fr)
            }
            // The error painter is shown when the URL fails to load. Only on a phone in portrait
            // (not landscape and not tablet) does the image use FillBounds with productImageHeight
            // and productImageWidth. In any other case, for example a phone rotated to landscape,
            // it uses Fit with the landscape sizes.
            AsyncImage(
                model = imageModel,
                error = errorImage,
                contentDescription = context.getString(R.string.no_image_available),
                contentScale = if (!isLandscape() && !isTablet()) ContentScale.FillBounds else ContentScale.Fit,
                modifier = Modifier
                    .height(if (!isLandscape() && !isTablet()) productImageHeight else productImageHeightLandscape)
                    .width(if (!isLandscape() && !isTablet()) productImageWidth else productImageWidthLandscape)
                    .clickable { item.onClick(onUiClickEventState) }
            )
        }
        Column(modifier = Modifier.weight(.6f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(dp_4),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has a null contentDescription, which marks it as decorative; the label
                // next to it carries the text.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_costcotravelicon),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.label_costco_travel),
                    fontSize = sp_14,
                    lineHeight = sp_20,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    color = defaultTextColor,
                    modifier = Modifier.clickable { item.onClick(onUiClickEventState) }
                )
            }
            // Copying the property into a local val lets the null check smart-cast it. When the
            // description is null, nothing is drawn and the spacer follows the label row directly.
            val description = item.travelDescription
            if (description != null) {
                Text(
                    text = description,
                    fontSize = sp_14,
                    lineHeight = sp_20,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    color = Success,
                    modifier = Modifier
                )
            }
            Spacer(Modifier.height(dp_2))
            // The button fills the column width only on a phone in portrait; otherwise it is fixed
            // at dp_200. Its text comes from productAction.label, but tapping it sends the same
            // item.onClick event as tapping anywhere else on the card.
            AddToCartCTA(
                modifier = if (!isLandscape() && !isTablet()) Modifier.fillMaxWidth() else Modifier.width(dp_200),
                productAction.label,
                onClick = { item.onClick(onUiClickEventState) }
            )
        }
    }
}
