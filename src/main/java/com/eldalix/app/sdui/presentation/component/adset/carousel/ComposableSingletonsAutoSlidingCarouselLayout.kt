/*
 * Holds three slide contents, each a composable lambda with CarouselScope as receiver, which
 * matches the slide content type that AutoSlidingCarousel takes. All three draw the same drawable
 * at full width, scaled by ContentScale.FillWidth to match that width while keeping its aspect
 * ratio. None of them uses the scope's index or focus requester.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.eldalix.app.sdui.R

/**
 * Placeholder image contents used by the auto sliding carousel layout.
 */
@Suppress("ktlint")
internal object ComposableSingletonsAutoSlidingCarouselLayout {
    @JvmField
    val firstPlaceholderSlide: @Composable CarouselScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.april_online_savings_placeholder),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
    }

    @JvmField
    val secondPlaceholderSlide: @Composable CarouselScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.april_online_savings_placeholder),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
    }

    @JvmField
    val thirdPlaceholderSlide: @Composable CarouselScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.april_online_savings_placeholder),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
    }
}
