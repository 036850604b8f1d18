package com.eldalix.app.sdui.presentation.component.productslider.criteoflagship

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.eldalix.app.sdui.R

/**
 * The landscape pager's previous-page arrow, the same drawable as the pager controls' one. The
 * surrounding card carries the semantics, so the image itself has no description.
 */
@Composable
fun PreviousArrowIcon() {
    Image(
        modifier = Modifier,
        painter = painterResource(id = R.drawable.prev_promo_button),
        contentDescription = null
    )
}

/**
 * The landscape pager's next-page arrow.
 */
@Composable
fun NextArrowIcon() {
    Image(
        modifier = Modifier,
        painter = painterResource(id = R.drawable.next_promo_button),
        contentDescription = null
    )
}
