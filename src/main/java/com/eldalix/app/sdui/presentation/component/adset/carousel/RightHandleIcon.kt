/*
 * Draws a round white button with a soft shadow around an arrow pointing right, and calls the
 * given callback when tapped. The arrow's accessibility label comes from the localized strings,
 * and the preview shows the button inside a narrow column.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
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
 * Tag set on the button so UI tests can find it.
 */
internal const val TEST_TAG_RIGHT_HANDLE_ICON = "right-handle-icon"

@Composable
internal fun RightHandleIcon(onHandleClick: () -> Unit) {
    // When no strings are returned, the safe call leaves the icon's contentDescription null.
    val localizedStrings = HomeLocalizedStringProvider.getLocalizedStrings()
    // Order matters here: the shadow comes before the clip so it is not cut away, and the
    // background comes after size and clip so it fills only the 40dp circle. The 8dp offset moves
    // the drawn button right without changing its layout slot.
    IconButton(
        onClick = onHandleClick,
        modifier = Modifier
            .offset(x = 8.dp)
            .shadow(
                elevation = 5.dp,
                shape = CircleShape,
                ambientColor = Color(0x4D000000),
                spotColor = Color(0x4D000000)
            )
            .clip(shape = CircleShape)
            .padding(all = 1.dp)
            .size(40.dp)
            .background(color = PalletColor.white)
            .testTag(TEST_TAG_RIGHT_HANDLE_ICON)
    ) {
        // The left arrow drawable, turned around to point right
        Icon(
            painter = painterResource(R.drawable.ic_left_handle_arrow),
            contentDescription = localizedStrings?.get(Keys.NEXT_PROMO),
            modifier = Modifier.rotate(degrees = 180f),
            tint = Color.Unspecified
        )
    }
}

/**
 * Fixed 100dp width gives the offset button a known frame to render in.
 */
@Preview(widthDp = 100)
@Composable
fun RightHandleIconPreview() {
    Column(modifier = Modifier.width(100.dp)) {
        RightHandleIcon(onHandleClick = {})
    }
}
