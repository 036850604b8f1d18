/*
 * Draws two kinds of red error UI with Jetpack Compose: a small alert icon with a one-line
 * message, and a full-width bordered box holding a longer error text. Both take a
 * FeatureFlagFontsFactory and read their font family from its helveticaNeue set, using regular for
 * the inline message and medium for the box. Only the inline message handles accessibility itself;
 * the box leaves its text to default semantics.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.navheader.presentation.theme.gray900
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.errorRed
import com.eldalix.app.warehouse.presentation.theme.redError
import com.eldalix.app.warehouse.presentation.theme.redLightError

/**
 * Shows an alert icon, a 4dp gap and the message in red at 12sp. Screen readers hear one combined
 * label for the whole row rather than the separate icon and text. Setting isHideSemantics to true
 * hides the row from them entirely.
 */
@Composable
fun ErrorMessageComponent(
    modifier: Modifier = Modifier,
    errorMessage: String,
    isHideSemantics: Boolean = false,
    fonts: FeatureFlagFontsFactory
) {
    // clearAndSetSemantics drops all semantics from the icon and text, so only what this block
    // sets is exposed for the row.
    Row(
        modifier = modifier.clearAndSetSemantics {
            // With isHideSemantics false, a message "Disk full" is announced as "Error, Disk
            // full".
            if (isHideSemantics) invisibleToUser() else contentDescription =
                "Error, $errorMessage"
        }
    ) {
        // The icon is decorative, so it has no description of its own; the row's label already
        // says "Error".
        Image(
            painter = painterResource(id = R.drawable.alert),
            contentDescription = null,
            contentScale = ContentScale.None
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The text is also marked invisible to accessibility, so the message is never read
        // separately from the row's combined label.
        Text(
            text = errorMessage,
            modifier = Modifier.semantics(mergeDescendants = false) { invisibleToUser() },
            style = TextStyle(
                color = errorRed,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = fonts.helveticaNeue.regular,
                lineHeight = 18.sp
            )
        )
    }
}

/**
 * Full-width box with a 2dp red border and a light red fill, both with 3dp rounded corners,
 * showing errorText in gray900 at 14sp.
 */
@Composable
fun ErrorTextContainerComponent(
    modifier: Modifier = Modifier,
    errorText: String,
    fonts: FeatureFlagFontsFactory
) {
    // The caller's modifier is applied first. The border and background are drawn at the full
    // width set by fillMaxWidth. Padding comes last, so the text sits 12dp inside the border.
    Box(
        modifier =
        modifier
            .border(
                width = 2.dp,
                color = redError,
                shape = RoundedCornerShape(3.dp)
            )
            .fillMaxWidth()
            .background(color = redLightError, shape = RoundedCornerShape(3.dp))
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = errorText,
            style = TextStyle(
                color = gray900,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = fonts.helveticaNeue.medium,
                lineHeight = 24.sp
            )
        )
    }
}
