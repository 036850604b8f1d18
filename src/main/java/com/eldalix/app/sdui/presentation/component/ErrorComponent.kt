/*
 * Draws an error banner: an info icon beside the message text in a bordered, tinted row, and
 * speaks the message through accessibility services. For TalkBack the row is one focusable node
 * described as "Error: " plus the message. The icon and the text add no description of their own,
 * so the message is read only once.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14

@Composable
internal fun ErrorComponent(errorMessage: String) {
    // The view is needed because announceForAccessibility is a View method with no Compose
    // equivalent here.
    val localView = LocalView.current
    // Announce non-blank error messages to accessibility services
    LaunchedEffect(key1 = errorMessage) {
        // Keyed on errorMessage, so recomposing with the same message does not announce it again.
        // Trimming means a message such as "   " is never announced, although it is still drawn
        // and still set as the row description.
        if (errorMessage.trim().isNotEmpty()) {
            localView.announceForAccessibility("Error: $errorMessage")
        }
    }
    // Modifier order matters. The first padding is an outer margin, so the background and border
    // are drawn inside it. The second padding insets the content 16dp from the border. The
    // background has no shape, so its square corners sit behind the rounded border.
    Row(
        modifier = Modifier
            .focusable()
            .semantics(mergeDescendants = true) {
                contentDescription = "Error: $errorMessage"
            }
            .fillMaxWidth()
            .padding(dp_16)
            .background(
                color = colorResource(id = R.color.ErrorBackground)
            )
            .border(
                width = dp_1,
                color = colorResource(id = R.color.ErrorBorder),
                shape = RoundedCornerShape(dp_4)
            )
            .padding(dp_16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null description marks the icon as decorative; the row's merged description already
        // says "Error".
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(dp_24)
        )
        Spacer(modifier = Modifier.width(dp_8))
        // weight(1f) gives the text all the width left after the 24dp icon and the 8dp spacer, so
        // a long message wraps instead of pushing past the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics {
                },
            text = errorMessage,
            fontSize = sp_14,
            textAlign = TextAlign.Start
        )// clears description for Talk Back
    }
}

@Preview
@Composable
private fun ErrorComponentPreview() {
    ErrorComponent(errorMessage = "This is error message!")
}
