/*
 * Holds one reusable composable lambda that draws the outlined heart drawable with an
 * accessibility label for the wishlist call-to-action.
 */
package com.eldalix.app.sdui.presentation.component.addToCart

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.eldalix.app.sdui.R

// Shared composable lambda drawing the outlined wishlist heart icon.
object ComposableSingletonsAddToWishlistCTAComponentKt {

    /**
     * Defined once as a val, so every reference reads the same lambda object; ContentScale.None
     * draws the drawable without scaling it to the bounds.
     */
    internal val wishlistHeartIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_heart_outlined),
            contentDescription = "Add to wishlist",
            contentScale = ContentScale.None
        )
    }
}
