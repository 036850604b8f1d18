package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.shimmerEffect

/**
 * Shared composable lambdas used as loading and error slots of the product hero image.
 */
object ComposableSingletonsProductHeroComponentKt {

    // Shimmer placeholder shown while the image is loading.
    internal val loadingPlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            Box(modifier = Modifier.fillMaxSize().shimmerEffect())
        }

    // Static placeholder image shown when the image fails to load.
    internal val errorPlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        {
            Image(
                painter = painterResource(id = R.drawable.image_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            )
        }
}
