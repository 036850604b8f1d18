/*
 * Draws one 24dp bordered swatch for each product image and lets the user pick a product variant.
 * Tapping a swatch does four things in order: it stores the swatch index in local saveable state,
 * points the caller's shared main image URL at that variant's primary image, posts an analytics
 * event to the shared flow, and calls onSwatchIndexClick. Each swatch's border and spoken label
 * are worked out from whether its index equals the stored index, so a tap redraws the highlight.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.nativesearch.presentation.model.OnProductSwatchClickEventForAnalytics
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.ProductImage
import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.ui.theme.Blue500
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.Gray500
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ProductSwitchContent(
    item: SearchItemComponentModel,
    imageUrls: List<ProductImage>,
    mainImageUrl: MutableState<String>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onSwatchIndexClick: (index: Int) -> Unit
) {


    // The first swatch starts out highlighted, and the choice survives configuration changes; the
    // highlight is not taken from mainImageUrl, so changing that URL from outside does not move
    // it.
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }

    // The boxes go straight into the caller's layout scope with no wrapper of their own, so an
    // empty list draws nothing.
    imageUrls.forEachIndexed { index, image ->
        val modifier = Modifier
            .height(dp_24)
            .width(dp_24)
            .border(
                width = if (selectedIndex.intValue == index) {
                    // The selected swatch gets a dp_2 Blue500 border and every other swatch a dp_1
                    // Gray500 border.
                    dp_2
                } else {
                    dp_1
                },
                color = if (selectedIndex.intValue == index) {
                    Blue500
                } else {
                    Gray500
                },
                shape = RoundedCornerShape(dp_4)
            )
            .clickable {
                // Both clickable layers run these same four steps: this outer one handles taps on
                // the border margin, and the inner image handles taps on its own 16dp area.
                selectedIndex.intValue = index
                mainImageUrl.value = image.primaryImageUrl

                // A MutableStateFlow does not emit a value equal to its current one, so whether
                // repeat taps reach collectors depends on how this event type defines equality.
                onUiClickEventState.value = OnProductSwatchClickEventForAnalytics(
                    item
                )

                onSwatchIndexClick(index)
            }

        Box(
            modifier = modifier, contentAlignment = Alignment.TopStart
        ) {
            // For swatchValue "Red" the label is "Red selected" when chosen and "Red" otherwise; a
            // null or empty value gives "".
            var accessibilityLabel = ""
            if (selectedIndex.intValue == index) {
                accessibilityLabel =
                    image.swatchValue?.let {
                        if (it.isNotEmpty()) {
                            "${image.swatchValue} selected"
                        } else {
                            ""
                        }
                    } ?: ""
            } else {
                accessibilityLabel =
                    image.swatchValue?.let { if (it.isNotEmpty()) image.swatchValue.toString() else "" }
                        ?: ""
            }

            val contextProductSwitchItem = LocalContext.current
            // An empty label becomes a null contentDescription, so a screen reader is given no
            // text for that swatch.
            AsyncImage(
                model = ImageRequest.Builder(contextProductSwitchItem).data(image.itemSwatchImageUrl)
                    .crossfade(true).build(),
                contentDescription = accessibilityLabel.ifEmpty { null },
                modifier = Modifier
                    .semantics {
                        // Marked as a button so accessibility services announce the swatch as
                        // something that can be tapped.
                        this.role = Role.Button
                    }
                    .clickable(
                    ) {
                        selectedIndex.intValue = index
                        mainImageUrl.value = image.primaryImageUrl

                        onUiClickEventState.value =
                            OnProductSwatchClickEventForAnalytics(item)

                        onSwatchIndexClick(index)
                    }
                    .height(dp_16)
                    .width(dp_16)
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }
    }
}
