/*
 * Draws a wishlist call-to-action as a raised Card holding the list-bar icon, with taps on the
 * whole card passed to the caller's onClick.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.nativesearch.R
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_6

@Composable
internal fun AddToWishlistCTA(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier.clickable { onClick() },
        elevation = dp_3,
        content = {
            Image(
                painter = painterResource(id = R.drawable.ic_header_list_bar),
                contentDescription = stringResource(id = R.string.add_to_wishlist_label),
                modifier =
                    Modifier
                        .wrapContentSize()
                        .padding(end = dp_16, top = dp_6, bottom = dp_6)
                        .wrapContentSize(),
                alpha = 1f,
            )
        },
    )
}

/**
 * The preview uses a bare Modifier and an empty click handler, so it shows only the card's look.
 */
@Preview
@Composable
private fun AddToWishlistCTAPreview() {
    AddToWishlistCTA(
        modifier = Modifier,
        onClick = {},
    )
}
