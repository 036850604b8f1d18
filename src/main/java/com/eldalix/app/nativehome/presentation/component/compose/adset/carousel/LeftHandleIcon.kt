/*
 * Draws a white circular button with a soft shadow, shifted 8dp left of its slot, that calls
 * onHandleClick when tapped. Its content lambda is empty, so nothing is drawn inside the circle.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

const val TEST_TAG_LEFT_HANDLE_ICON = "left-handle-icon"

@Composable
fun LeftHandleIcon(onHandleClick: () -> Unit) {
    // The shadow is applied before clip so it falls outside the circle. Padding comes before size,
    // so the 40dp white fill sits 1dp inside the clipped 42dp circle.
    IconButton(
        modifier = Modifier
            .offset(x = (-8).dp)
            .shadow(
                elevation = 5.dp,
                shape = CircleShape,
                ambientColor = Color(0x4D000000),
                spotColor = Color(0x4D000000)
            )
            .clip(CircleShape)
            .padding(1.dp)
            .size(40.dp)
            .background(Color.White)
            .testTag(TEST_TAG_LEFT_HANDLE_ICON),
        onClick = onHandleClick,
        content = {
        },

        )
}

@Preview(widthDp = 200)
@Composable
fun LeftHandleIconPreview() {
    // Places the button at the top right edge of a 100dp column within the 200dp-wide preview.
    Column(
        modifier = Modifier.width(100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        LeftHandleIcon(
            onHandleClick = {}
        )
    }
}
