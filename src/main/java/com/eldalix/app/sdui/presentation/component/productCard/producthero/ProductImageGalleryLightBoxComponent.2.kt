package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import kotlinx.coroutines.delay

@Composable
internal fun ColorVariantItemBox(
    index: Int,
    model: ImageVariantModel?,
    selectedIndex: Int,
    onSelect: () -> Unit
) {
    val requestFocus = remember {
        FocusRequester()
    }
    val isTalkbackActive by collectIsTalkBackActiveAsState()
    val isSelected = index == selectedIndex
    // A null model counts as in stock.
    val outOfStock = model?.isOutOfStock() == true
    val accessibilityLabel = if (outOfStock) stringResource(R.string.outOfStock) else ""
    // Builds text such as "Red" or "Red, " followed by the out-of-stock string. It is empty when
    // the model is null.
    val contentDescription = buildString {
        append(model?.colorName.orEmpty())
        if (accessibilityLabel.isNotEmpty()) {
            append(", $accessibilityLabel")
        }
    }
    // Only the selected swatch carries the focus requester, so TalkBack focus can only be moved
    // onto the current selection.
    val focusModifier = if (isSelected) {
        Modifier
            .focusRequester(requestFocus)
            .focusable()
    } else {
        Modifier
    }

    // Request focus after the selection changes while TalkBack is active
    LaunchedEffect(isSelected) {
        if (isTalkbackActive) {
            // Waits 300 ms before moving focus.
            delay(300L)
            requestFocus.requestFocus()
        }
    }

    Box(
        modifier = focusModifier
            .size(dp_40)
            .padding(dp_4)
            .background(
                color = if (outOfStock) {
                    // Out-of-stock swatches get a gray backing behind the thumbnail.
                    PalletColor.gray90
                } else {
                    Color.Transparent
                },
                shape = RoundedCornerShape(dp_4)
            )
            .clearAndSetSemantics {
                role = Role.Button
                selected = isSelected
                this.contentDescription = contentDescription
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Without a thumbnail URL, only the selection outline below is drawn and no inner area is
        // clickable.
        model?.colorThumbnail?.let { thumbnailUrl ->
            when (model.colorName.equals("white", ignoreCase = true)) {
                // A color named "white", in any letter case, is painted as a plain white rounded
                // square and its thumbnail is not loaded.
                true -> {
                    Box(
                        modifier = Modifier
                            .size(dp_40)
                            .padding(dp_4)
                            .clip(RoundedCornerShape(dp_4))
                            .clickable(onClick = onSelect),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Canvas(modifier = Modifier.matchParentSize()) {
                            drawRoundRect(
                                color = PalletColor.white,
                                cornerRadius = CornerRadius(dp_4.toPx())
                            )
                        }
                    }
                }

                false -> {
                    val imageRequest = ImageRequest.Builder(
                        LocalContext.current
                    ).data(thumbnailUrl).crossfade(true).build()

                    AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier
                            .size(dp_40)
                            .padding(dp_4)
                            .clickable(
                                onClick = onSelect
                            ),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // Drawn after the thumbnail so the selection indicator sits on top of it.
        Canvas(
            modifier = Modifier.size(40.dp)
        ) {
            drawColorVariantSelection(
                index = index,
                selectedIndex = selectedIndex,
                model = model,
                drawScope = this
            )
        }
    }
}
