/*
 * Shows a splash image loaded from the model's url with a crossfade, cropped to fill the height,
 * and reports page load and taps through the model's callbacks.
 */
@file:JvmName("ImageComponentKt")

package com.eldalix.app.splash.presentation.component.image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun ImageComponent(componentModel: ImageComponentModel) {

    // Keyed on Unit, so onPageLoaded fires once when the image enters composition rather than on
    // each recomposition, and without waiting for the download to finish.
    LaunchedEffect(key1 = Unit) {
        componentModel.onPageLoaded()
    }

    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(componentModel.url)
            .crossfade(true)
            .build(),
        contentDescription = componentModel.splashAdAltText,
        modifier = Modifier
            .fillMaxHeight()
            .clickable {
                componentModel.onImageClicked()
            },
        contentScale = ContentScale.Crop,
    )
}
