/*
 * Draws a round white arrow button that calls the given callback when pressed, used to step a
 * carousel back to the previous promo. The button is shifted 8dp left and given a circular shadow.
 * Its icon keeps the drawable's own colors and takes its description from the localized strings. A
 * preview places the button against the right edge of a narrow column.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.HomeLocalizedStringProvider
import com.eldalix.app.sdui.Translations.Keys

/**
 * Used by UI tests to find this button.
 */
const val TEST_TAG_LEFT_HANDLE_ICON = "left-handle-icon"

/**
 * Holds no state; each press just invokes onHandleClick.
 */
@Composable
fun LeftHandleIcon(onHandleClick: () -> Unit) {
    // May be null, and then the icon gets a null description.
    val localizedStrings = HomeLocalizedStringProvider.getLocalizedStrings()
    // The shadow comes before the clip so it still draws outside the circle; the 1dp padding sits
    // outside the 40dp white area, making the clipped circle 42dp across.
    IconButton(
        onClick = onHandleClick,
        modifier = Modifier
            .offset(x = -8.dp)
            .shadow(
                elevation = 5.dp,
                shape = CircleShape,
                ambientColor = Color(0x4D000000),
                spotColor = Color(0x4D000000)
            )
            .clip(CircleShape)
            .padding(1.dp)
            .size(40.dp)
            .background(color = PalletColor.white)
            .testTag(TEST_TAG_LEFT_HANDLE_ICON)
    ) {
        // Color.Unspecified skips tinting, so the arrow keeps the drawable's own colors instead of
        // the content color.
        Icon(
            painter = painterResource(id = R.drawable.ic_left_handle_arrow),
            contentDescription = localizedStrings?.get(Keys.PREVIOUS_PROMO),
            tint = Color.Unspecified
        )
    }
}

/**
 * The 200dp preview is wider than the 100dp column, leaving room to see the left offset and the
 * shadow.
 */
@Preview(widthDp = 200)
@Composable
fun LeftHandleIconPreview() {
    // End alignment pushes the button to the column's right edge.
    Column(
        modifier = Modifier
            .width(100.dp),
        horizontalAlignment = Alignment.End
    ) {
        // Given an empty callback because pressing does nothing in a preview.
        LeftHandleIcon(onHandleClick = {})
    }
}
