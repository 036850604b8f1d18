/*
 * Renders one 24dp swatch box per product image, each holding a 16dp thumbnail of that variant's
 * swatch. A tap on either the frame or the thumbnail runs the same four steps in this order: mark
 * the index selected, point the caller's main image state at that variant's primary image, push an
 * analytics click event into the shared flow, and report the index through onSwatchIndexClick. The
 * selected index is held inside this composable, so the caller learns of selection only through
 * the callback and the main image state it passes in.
 */
package com.eldalix.app.sdui.presentation.component.searchscreencomponents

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
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.presentation.model.OnProductSwatchClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.ProductImage
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Product Switches Features
 */
@Composable
fun ProductSwitchContent(
    item: SearchItemComponentModel,
    imageUrls: MutableList<ProductImage>,
    mainImageUrl: MutableState<String>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent?>,
    onSwatchIndexClick: (Int) -> Unit,
) {
    // Starts at 0 so the first swatch shows as selected before any tap. rememberSaveable keeps the
    // choice across recomposition and configuration change. If imageUrls is empty nothing is
    // drawn, and if the list shrinks below the saved index no swatch looks selected.
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) } // 0 Represents the Primary Image
    // Boxes are emitted straight into the caller's layout scope with no row or column here, so
    // spacing and direction come from the calling layout.
    imageUrls.forEachIndexed { index, imageUrl ->
        val currentSelected = (selectedIndex.intValue == index)
        // A blank swatch value becomes null, so the image gets no content description rather than
        // an empty one.
        val swatchValue = imageUrl.swatchValue?.takeIf { it.isNotEmpty() }
        // The border marks selection: 2dp blue for the selected index and 1dp gray for the rest.
        // For example, tapping the third swatch sets the index to 2, and on recomposition that box
        // thickens while the first one thins.
        Box(
            modifier =
                Modifier
                    .height(dp_24)
                    .width(dp_24)
                    .border(
                        width = if (selectedIndex.intValue == index) dp_2 else dp_1,
                        color = if (selectedIndex.intValue == index) PalletColor.blue40 else PalletColor.gray80,
                        shape = RoundedCornerShape(dp_4),
                    ).clickable(onClick = {
                        selectedIndex.intValue = index
                        mainImageUrl.value = imageUrl.primaryImageUrl
                        onUiClickEventState.value =
                            OnProductSwatchClickEventForAnalytics(searchItemComponentModel = item)
                        onSwatchIndexClick(index)
                    }),
            contentAlignment = Alignment.TopStart,
        ) {
            // A 16dp image centred in the 24dp box leaves 4dp on each side for the border. The
            // image repeats the box's click handler, so taps on the image act the same as taps on
            // the frame. Crop fills the square without distortion.
            AsyncImage(
                model =
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(imageUrl.itemSwatchImageUrl)
                        .crossfade(true)
                        .build(),
                contentDescription = swatchValue,
                modifier =
                    Modifier
                        .semantics {
                            // The button role and selected flag let accessibility services
                            // announce which swatch is active. currentSelected is computed once
                            // per composition pass for this index.
                            role = Role.Button
                            selected = currentSelected
                        }.clickable(onClick = {
                            selectedIndex.intValue = index
                            mainImageUrl.value = imageUrl.primaryImageUrl
                            onUiClickEventState.value =
                                OnProductSwatchClickEventForAnalytics(searchItemComponentModel = item)
                            onSwatchIndexClick(index)
                        }).height(dp_16)
                        .width(dp_16)
                        .align(Alignment.Center),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
