/*
 * Shows an inventory image loaded by Coil from the given string, centred and fitted. The no-image
 * drawable is the placeholder while loading, and a painter built from that drawable is the error
 * image, so it also stays when loading fails.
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
fun InventoryImageComponent(image: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    // show placeholder when the image fails to load
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(R.drawable.ioh_no_image_placeholder).build()
    )

    // build image request
    val request = ImageRequest.Builder(LocalContext.current)
        .placeholder(R.drawable.ioh_no_image_placeholder) //while loading, the placeholder will be shown
        .data(image).build()

    // ContentScale.Fit scales the image up or down to lie wholly inside the bounds while keeping
    // its aspect ratio, and Alignment.Center splits any leftover space evenly.
    AsyncImage(model = request, contentDescription = contentDescription, modifier = modifier, error = painter, alignment = Alignment.Center, contentScale = ContentScale.Fit)
}
