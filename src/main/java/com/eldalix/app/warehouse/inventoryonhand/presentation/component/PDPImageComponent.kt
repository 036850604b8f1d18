/*
 * Loads a product image from the given data with Coil and fits it, centered and with its aspect
 * ratio kept, inside the caller's modifier bounds, showing the no-image placeholder drawable while
 * loading and, through a separate painter, when loading fails.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.eldalix.app.warehouse.R

@Composable
fun PDPImageComponent(image: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    val loadImage =
        ImageRequest.Builder(LocalContext.current).placeholder(R.drawable.ioh_no_image_placeholder)
            .data(image).build()

    // This error painter loads the same placeholder drawable, so a failed load looks the same as
    // the loading state.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current)
            .data(R.drawable.ioh_no_image_placeholder).build()
    )

    AsyncImage(
        model = loadImage,
        contentDescription = contentDescription,
        modifier = modifier,
        error = painter,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}
