/*
 * Draws a circular white button with a right-pointing arrow that calls the given callback when
 * tapped, plus a preview of it inside a 100dp-wide column.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Attached to the button's modifier so UI tests can locate the button by this tag.
 */
const val TEST_TAG_RIGHT_HANDLE_ICON = "right-handle-icon"

@Composable
fun RightHandleIcon(onHandleClick: () -> Unit) {
    IconButton(
        onClick = onHandleClick,
        modifier = Modifier
            .offset(x = 8.dp)
            .shadow(
                elevation = 5.dp,
                shape = CircleShape,
                ambientColor = Color.Black.copy(alpha = 0.3f),
                spotColor = Color.Black.copy(alpha = 0.3f),
            )
            .clip(CircleShape)
            .padding(1.dp)
            .size(40.dp)
            .background(Color.White)
            .testTag(TEST_TAG_RIGHT_HANDLE_ICON),
        content = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = Color.Black,
            )
        },
    )
}

@Preview(widthDp = 100)
@Composable
fun RightHandleIconPreview() {
    // The column's 100dp width matches the preview's widthDp, giving the button fixed bounds to be
    // offset within.
    Column(Modifier.width(100.dp)) {
        RightHandleIcon(onHandleClick = {})
    }
}
