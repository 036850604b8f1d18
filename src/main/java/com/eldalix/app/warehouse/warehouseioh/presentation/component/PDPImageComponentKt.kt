@file:JvmName("PDPImageComponentKt")

package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.eldalix.app.warehouse.R

/**
 * Shows a product image loaded through Coil, using the no-image placeholder drawable while it
 * loads; the placeholder drawable is also shown when loading fails.
 */
@Composable
fun PDPImageComponent(imageUrl: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    val build = ImageRequest.Builder(LocalContext.current)
        .placeholder(R.drawable.ioh_no_image_placeholder)
        .data(imageUrl)
        .build()
    AsyncImage(
        model = build,
        contentDescription = contentDescription,
        modifier = modifier,
        error = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(R.drawable.ioh_no_image_placeholder).build()
        ),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}
