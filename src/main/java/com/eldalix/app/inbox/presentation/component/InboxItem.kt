/*
 * Renders one inbox message as a card: an image with a read-state badge over it, then the title,
 * body and sent-date footer. InboxItem chooses the arrangement, putting ImageWithBadge beside
 * MessageText on non-tablet landscape screens and above it otherwise. ImageWithBadge repeats that
 * device check to size its own width, falls back to DefaultImage when the message has no image
 * URL, and switches between the two BadgeView texts by readStatus. A card click goes through
 * processEvent before the message reaches the caller's onClick.
 */
package com.eldalix.app.inbox.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.core.multipleEventsCutter.multipleEventsCutter
import com.eldalix.app.inbox.R
import com.eldalix.app.inbox.data.model.InboxMessage
import com.eldalix.app.inbox.data.model.formattedDate
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight

@Suppress("LongMethod")
@Composable
fun InboxItem(
    data: InboxMessage,
    onClick: (InboxMessage) -> Unit,
) {
    // Card clicks are wrapped in the scope this provides, so the caller's handler is reached only
    // through processEvent rather than directly from the Card's onClick.
    multipleEventsCutter {
        Card(
            onClick = {
                it.processEvent {
                    onClick(data)
                }
            },
            modifier =
                Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .clickable { },
            colors =
                CardDefaults.cardColors(
                    containerColor = Color.White,
                ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            // Tablets always get the stacked column whatever the orientation; only non-tablet
            // devices in landscape get the side-by-side row.
            val isLandscape = if (!isTablet()) isLandScape() else false
            if (isLandscape) {
                // The row puts the image box, narrowed to 30% of the width by ImageWithBadge, to
                // the left of the text.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    ImageWithBadge(data)
                    MessageText(data)
                }
            } else {
                // In the column the image box spans the full card width and the text sits below
                // it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ImageWithBadge(data)
                    MessageText(data)
                }
            }
        }
    }
}

@Composable
fun MessageText(data: InboxMessage) {
    // The text block is inset 12dp on every side, and the title, body and footer stack top to
    // bottom with 10dp gaps.
    Box(
        modifier = Modifier.padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = data.title,
                color = colorResource(id = R.color.Inbox_Message_Title_Color),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = PalletFontWeight.bold,
            )

            Spacer(Modifier.height(10.dp))
            Text(
                text = data.body,
                style = MaterialTheme.typography.bodyMedium,
                color = colorResource(id = R.color.Inbox_Message_Body_Color),
                fontSize = 14.sp,
            )

            Spacer(Modifier.height(10.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomStart) {
                // String.format fills the template's placeholder with the date from formattedDate.
                // That call reads LocalContext, so it has to stay inside composition.
                Text(
                    text = String.format(
                        stringResource(id = R.string.Inbox_Message_Footer_SentOnDate),
                        data.formattedDate(LocalContext.current),
                    ),
                    color = colorResource(R.color.Inbox_Message_Footer_Color),
                    fontSize = 12.sp,
                )
            }
        }
    }
}

@Composable
@Suppress("LongMethod")
fun ImageWithBadge(message: InboxMessage) {
    // This matches InboxItem's check, so the width fraction fits the layout chosen there. In
    // landscape the box takes 0.3 of the available width, for example 180dp of a 600dp row;
    // otherwise it takes all of it.
    val isLandscape = if (!isTablet()) isLandScape() else false
    val width = if (isLandscape) 0.3f else 1f

    Box(modifier = Modifier.fillMaxWidth(width).wrapContentSize(Alignment.Center), contentAlignment = Alignment.Center) {
        // An empty URL means there is no remote image, so the bundled default drawable is shown
        // instead.
        if (message.imageURL.isNotEmpty()) {
            ImageComponent(message)
        } else {
            DefaultImage()
        }

        // The two AnimatedVisibility blocks use opposite flags, so exactly one badge is visible.
        // When readStatus changes, the old badge fades out to fully transparent while the new one
        // fades in from 30% opacity. Both are aligned to the top-start corner, over the image.
        AnimatedVisibility(
            visible = !message.readStatus,
            modifier = Modifier.wrapContentSize(Alignment.Center).align(Alignment.TopStart),
            enter = fadeIn(initialAlpha = 0.3f),
            exit = fadeOut(targetAlpha = 0.0f),
        ) {
            // Padding comes before background, so the coloured pill is drawn 15dp in from the
            // badge's outer bounds, which offsets it from the image corner. The white 2dp border
            // follows the same 9dp rounded shape.
            Box(
                modifier =
                    Modifier
                        .wrapContentSize(Alignment.Center)
                        .clip(RoundedCornerShape(9.dp))
                        .padding(15.dp)
                        .background(
                            color = colorResource(R.color.Inbox_Message_Badge_Background),
                            shape = RoundedCornerShape(9.dp),
                        ).align(Alignment.TopStart)
                        .border(2.dp, Color.White, shape = RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.Center,
            ) {
                BadgeView(true)
            }
        }

        AnimatedVisibility(
            visible = message.readStatus,
            modifier = Modifier.wrapContentSize(Alignment.Center).align(Alignment.TopStart),
            enter = fadeIn(initialAlpha = 0.3f),
            exit = fadeOut(targetAlpha = 0.0f),
        ) {
            // This has the same layout as the unread badge and differs only in background colour
            // and the BadgeView text.
            Box(
                modifier =
                    Modifier
                        .wrapContentSize(Alignment.Center)
                        .clip(RoundedCornerShape(9.dp))
                        .padding(15.dp)
                        .background(
                            color = colorResource(R.color.Inbox_Message_Viewed_Badge_Background),
                            shape = RoundedCornerShape(9.dp),
                        ).align(Alignment.TopStart)
                        .border(2.dp, Color.White, shape = RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.Center,
            ) {
                BadgeView(false)
            }
        }
    }
}

@Composable
fun BadgeView(isNewMessage: Boolean) {
    // The flag picks between the new and viewed string resources. The padding sets the pill's size
    // around the 9sp text: 10dp on each side makes it 20dp wider than the text, and 7dp top plus
    // 5dp bottom make it 12dp taller.
    Text(
        text =
            stringResource(
                if (isNewMessage) {
                    R.string.Inbox_Message_New_Message_Badge
                } else {
                    R.string.Inbox_Message_Viewed_Message_Badge
                },
            ),
        modifier = Modifier.padding(start = 10.dp, top = 7.dp, end = 10.dp, bottom = 5.dp).wrapContentSize(Alignment.Center),
        textAlign = TextAlign.Center,
        color = Color.White,
        fontWeight = PalletFontWeight.bold,
        fontSize = 9.sp,
    )
}

@Composable
fun DefaultImage() {
    // The height comes from an integer resource, read as a pixel count and passed through
    // pixelsToDp before sizing. The 10dp padding insets the drawable within that area.
    Image(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(pixelsToDp(pixels = integerResource(id = R.integer.Inbox_Message_Default_Image_Size)))
                .width(pixelsToDp(pixels = integerResource(id = R.integer.Inbox_Message_Default_Image_Size)))
                .padding(10.dp),
        painter = painterResource(id = R.drawable.ic_default_inbox_background),
        contentDescription = "",
    )
}
