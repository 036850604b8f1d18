/*
 * Shows a product summary row, with an image on the left and the title and attribute text stacked
 * to its right, all read from a ProductSaveToListViewModel. In landscape the row uses less
 * vertical padding and a smaller image. The title and the attribute are each optional: a null
 * value skips its Text, but the small spacer between them is still laid out. Nothing is written
 * back to the view model.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.DP_60
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21

@Composable
fun ProductInfoInSaveListComponent(saveToListModel: ProductSaveToListViewModel) {
    val configuration = LocalConfiguration.current
    // Orientation drives both the vertical padding and the image size below.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val verticalPadding = if (isLandscape) dp_8 else dp_16 // Tighter vertical padding in landscape

    Row(
        modifier =
            Modifier.padding(
                horizontal = dp_16,
                vertical = verticalPadding,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription marks the image as decorative for accessibility. The same
        // placeholder shows while loading and when loading fails. Crop fills the square and cuts
        // off whatever overflows.
        AsyncImage(
            model = saveToListModel.productImage,
            contentDescription = null,
            modifier = Modifier.size(if (isLandscape) dp_40 else DP_60),
            placeholder = painterResource(id = R.drawable.ic_image_placeholder_icon),
            error = painterResource(id = R.drawable.ic_image_placeholder_icon),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(dp_8))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null title emits no Text, yet the spacer below still adds its height.
            saveToListModel.productTitle?.let {
                Text(
                    text = it,
                    color = colorResource(id = R.color.tab_text),
                    fontSize = sp_14,
                    lineHeight = sp_21,
                )
            }
            Spacer(modifier = Modifier.height(dp_4))
            // The attribute is capped at two lines with an ellipsis. The title has no cap, so a
            // long title can make the row taller.
            saveToListModel.productAttribute?.let {
                Text(
                    text = it,
                    color = colorResource(id = R.color.GrayPush),
                    fontSize = sp_12,
                    lineHeight = sp_18,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}
