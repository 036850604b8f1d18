/*
 * Three composable content lambdas with the same shape, each drawing one drawable at full width
 * for any carousel position it receives. They share no state, so callers may invoke them in any
 * order and as often as they like.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.eldalix.app.nativehome.R

object ComposableSingletonsAutoSlidingCarouselLayoutKt {

    /**
     * Takes the caller's modifier and a position but ignores the position, so position 0 and
     * position 5 render the same image. FillWidth scales the image to the modifier's width, and
     * the height follows the drawable's aspect ratio.
     */
    internal val lambda_1: @Composable (
            modifier: Modifier,
            position: Int
        ) -> Unit = { modifier: Modifier, _: Int ->
        Image(
            modifier = modifier.fillMaxWidth(),
            painter = painterResource(id = R.drawable.april_online_savings_placeholder),
            contentDescription = "",
            contentScale = ContentScale.FillWidth
        )
    }

    /**
     * Has the same body as lambda_1, so a change to one lambda does not reach the others.
     */
    internal val lambda_2: @Composable (
            modifier: Modifier,
            position: Int
        ) -> Unit = { modifier: Modifier, _: Int ->
        Image(
            modifier = modifier.fillMaxWidth(),
            painter = painterResource(id = R.drawable.april_online_savings_placeholder),
            contentDescription = "",
            contentScale = ContentScale.FillWidth
        )
    }

    /**
     * Ignores the position in the same way, so this lambda also shows one image for every slide.
     */
    internal val lambda_3: @Composable (
            modifier: Modifier,
            position: Int
        ) -> Unit = { modifier: Modifier, _: Int ->
        Image(
            modifier = modifier.fillMaxWidth(),
            painter = painterResource(id = R.drawable.april_online_savings_placeholder),
            contentDescription = "",
            contentScale = ContentScale.FillWidth
        )
    }
}
