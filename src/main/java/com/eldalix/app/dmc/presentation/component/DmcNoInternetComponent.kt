/*
 * Renders a white rounded card that tells the user there is no internet connection, stacking a
 * close icon, an illustration, a title, a message and a "my orders" line from top to bottom. The
 * card's outer size comes first from the screen orientation and the contentPadding flag, and only
 * then is the shared height and padding added. None of the icon or text elements here has a click
 * handler, so the card only displays content. All strings come from the shared UI module's
 * resources, and the illustration comes from this module's resources.
 */
package com.eldalix.app.dmc.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.R
import com.eldalix.app.ui.R as Resource
import com.eldalix.app.ui.theme.Black12
import com.eldalix.app.ui.theme.Blue70055
import com.eldalix.app.ui.theme.GreyA2

@Composable
fun InternetNotAvailable(width: Int, contentPadding: Boolean) {
    val configuration = LocalConfiguration.current
    // The orientation is read from LocalConfiguration, so the card recomposes with new margins
    // when the device rotates.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val containerModifier =
        if (isLandscape && !contentPadding) {
            // The caller's width is used only in landscape without contentPadding. For example,
            // width = 400 gives a 400dp card, and the 16dp side padding added below leaves 368dp
            // for content.
            Modifier
                .width(width.dp)
        } else {
            // When contentPadding is set, width is ignored and the card is inset from both sides
            // instead: 150dp in landscape, 80dp in portrait. Combined with the 16dp padding added
            // below, a portrait card is inset 96dp on each side.
            if (contentPadding) {
                Modifier
                    .padding(
                        top = 0.dp,
                        start = when {
                            isLandscape -> 150.dp
                            else -> 80.dp
                        },
                        end = when {
                            isLandscape -> 150.dp
                            else -> 80.dp
                        }
                    )
            } else {
                // Portrait without contentPadding stretches the card to the full available width.
                Modifier
                    .fillMaxWidth()
            }
        }
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    // The chained wrapContentHeight and 16dp start/end/bottom padding apply to whichever branch
    // above was chosen. Because they come after the width or fill modifier, they shrink the
    // content inside that size rather than adding to it.
    Card(
        modifier = containerModifier,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {

        // Close Icon
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // The 20dp size includes the inner padding, so the drawn glyph is about 17dp wide and
            // 16dp tall.
            Icon(
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 3.dp, top = 2.dp, bottom = 2.dp),
                imageVector = Icons.Default.Close,
                tint = GreyA2,
                contentDescription = null
            )
            // This trailing spacer keeps the close icon 10dp away from the card's right edge,
            // since the row pushes its children to the end.
            Spacer(modifier = Modifier.width(10.dp))
        }

        // Image
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The illustration has a fixed 110dp square size, so it does not scale with the card
            // width.
            Image(
                modifier = Modifier.size(110.dp, 110.dp),
                painter = painterResource(
                    id = R.drawable.dmc_no_internet_icon
                ),
                contentDescription = null
            )
        }

        // The fixed spacers of 24dp and 30dp set the vertical rhythm between the image, the title
        // and the message.
        Spacer(modifier = Modifier.height(24.dp))

        // Title
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The title is centred by its row rather than by textAlign, so a long title that wraps
            // would be left-aligned within its own width.
            Text(
                text = stringResource(Resource.string.mc_no_internet_title),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    color = Black12
                ),
                modifier = Modifier.wrapContentHeight(),
            )
        }

        Spacer(modifier = Modifier.height(30.dp))

        // Message
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The message centres its own lines with textAlign, and its 24dp horizontal padding
            // keeps wrapped text away from the card edges.
            Text(
                text = stringResource(Resource.string.mc_no_internet_message),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 24.sp,
                    letterSpacing = 0.1.sp,
                    color = GreyA2,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp),
            )
        }

        // Go To My Orders
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The row's 24dp side padding and the text's own 24dp padding add up, leaving at least
            // 48dp of space on each side of this line.
            Text(
                text = stringResource(Resource.string.mc_no_internet_my_orders_link),
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    letterSpacing = 0.1.sp,
                    color = Blue70055,
                ),
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 24.dp, end = 24.dp),
            )
        }
    }
}
