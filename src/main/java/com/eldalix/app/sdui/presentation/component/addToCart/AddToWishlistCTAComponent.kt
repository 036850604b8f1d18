/*
 * Renders an elevated card that holds an outlined-heart image and works as the add-to-wishlist
 * button, plus a preview with a no-op click. A localized label is looked up and used only as the
 * image's content description for accessibility.
 */
package com.eldalix.app.sdui.presentation.component.addToCart

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.HomeLocalizedStringProvider
import com.eldalix.app.sdui.Translations.Keys
import com.eldalix.app.ui.theme.dp_3

@Composable
fun AddToWishlistCTA(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // When the provider returns null, the safe call makes label null and the image has no content
    // description.
    val label = HomeLocalizedStringProvider.getLocalizedStrings()?.getValue(Keys.ADD_TO_WISHLIST)
    // clickable is chained after the caller's modifier, so the whole card takes taps, not only the
    // image.
    Card(
        modifier = modifier
            .clickable(
                onClick = onClick,
            ),
        elevation = dp_3,
    ) {
        // ContentScale.None draws the drawable at its own size without scaling it to the card.
        Image(
            contentScale = ContentScale.None,
            painter = painterResource(
                id = R.drawable.ic_heart_outlined
            ),
            contentDescription = label
        )
    }
}


@Preview
@Composable
private fun AddToWishlistCTAPreview() {
    AddToWishlistCTA(
        modifier = Modifier,
        onClick = {},
    )
}
