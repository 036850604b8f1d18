/*
 * Draws a full-screen white column with a no-connection message below a decorative image, in the
 * font family the caller passes in. Layout runs top-down: a 16dp gap, the image, another 16dp gap,
 * then the message text centred across the width. It holds no state and takes no callbacks, so it
 * only displays the message and offers no retry or other action.
 */
package com.eldalix.app.ui.nointernet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.ui.R

@Composable
fun NoConnectionScreen(fontFamily: FontFamily) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(Modifier.height(16.dp))
        // With a null content description, accessibility services skip the image as decorative, so
        // the text below carries the message.
        Image(
            painter = painterResource(R.drawable.ic_location_not_found),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .width(40.dp)
                .height(56.dp)
        )
        Spacer(Modifier.height(16.dp))
        // The full-width Box with centred content keeps the message in the middle of the column.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The explicit font size, line height, style and family given here take precedence
            // over the matching values in the bodyLarge style.
            Text(
                text = stringResource(id = R.string.warehouse_no_internet_connection),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .semantics {
                        // Marking the message as a heading lets screen readers announce it as one
                        // and jump to it.
                        heading()
                    },
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
