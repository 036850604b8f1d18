package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.productdetaillanding.R

/**
 * Warehouse product image: shows the no-image placeholder while src loads, and the same
 * placeholder, loaded as a painter of its own, when src fails.
 */
@Composable
fun PDPImageComponent(src: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    val placeHolderResId = R.drawable.ioh_no_image_placeholder
    val request = ImageRequest.Builder(LocalContext.current).placeholder(placeHolderResId).data(src).build()
    val placeholderPainter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(placeHolderResId).build()
    )
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        error = placeholderPainter,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit
    )
}
