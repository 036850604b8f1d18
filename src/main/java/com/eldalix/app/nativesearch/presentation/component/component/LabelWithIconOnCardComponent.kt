/*
 * Draws a small elevated white card holding a one-line label and an icon, with the icon placed
 * before or after the text depending on iconFirst. The outer Card handles clicks, while the inner
 * Row receives the caller's modifier and presents the whole content to accessibility services as a
 * single button. Two private previews render each ordering.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativesearch.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12

/**
 * Preview of the icon-first layout, with a filter label and icon and a no-op click handler.
 */
@Preview
@Composable
private fun LabelWithIconFirstOnCardPreview() {
    LabelWithIconOnCardComponent(
        contentDescription = null,
        label = stringResource(id = com.eldalix.app.nativesearch.R.string.filter_label),
        drawableResInt = com.eldalix.app.nativesearch.R.drawable.ic_filter,
        iconFirst = true,
        enableOnClick = true
    ) {

    }
}

/**
 * The caller's modifier is applied to the inner Row, not the Card, so sizing or padding passed in
 * affects the content area inside the card's own vertical padding and background.
 */
@Composable
fun LabelWithIconOnCardComponent(
    modifier: Modifier = Modifier,
    contentDescription: String?,
    label: String,
    drawableResInt: Int,
    iconFirst: Boolean = false,
    enableOnClick: Boolean,
    onClick: () -> Unit = {}
) = Card(
    modifier = Modifier.run {
        // The Card's modifier is built fresh from Modifier, so its padding, background and click
        // handling are fixed regardless of what the caller passes.
        padding(vertical = dp_8)
            .wrapContentHeight()
            .background(color = Color.White, shape = RoundedCornerShape(dp_4))
            .clickable {
                // The clickable modifier is attached in every case; a tap only forwards to onClick
                // when enableOnClick is true, and otherwise does nothing.
                if (enableOnClick) onClick()
            }
    },
    elevation = dp_5
) {
    Row(
        modifier = modifier
            .padding(horizontal = dp_8)
            .clearAndSetSemantics {
                // Clearing child semantics hides the Image and Text descriptions from
                // accessibility, so this is the only text announced; a null contentDescription
                // falls back to the label.
                this.contentDescription = contentDescription ?: label
                role = Role.Button
            },
        horizontalArrangement = Arrangement.spacedBy(dp_4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two branches differ in more than order: only the trailing-icon layout caps the text
        // width and gives the icon a fixed 16 by 16 size with vertical padding.
        if (iconFirst) {
            Image(
                painter = painterResource(id = drawableResInt),
                modifier = Modifier.align(Alignment.CenterVertically),
                contentDescription = label,
                contentScale = ContentScale.None
            )
            Text(
                text = label,
                color = defaultTextColor,
                fontSize = sp_12,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            // Integer division of the screen width in dp sets a fixed text width, for example 360
            // gives 120.dp and 400 gives 133.dp; longer labels are cut with an ellipsis on one
            // line.
            Text(
                text = label,
                color = defaultTextColor,
                modifier = Modifier.width(
                    (LocalConfiguration.current.screenWidthDp / 3).dp
                ),
                fontSize = sp_12,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Image(
                painter = painterResource(id = drawableResInt),
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .width(dp_16)
                    .height(dp_16),
                contentDescription = label,
                contentScale = ContentScale.None
            )
        }
    }
}


@Preview
@Composable
private fun LabelWithIconOnCardPreview() {
    // Preview of the label-first layout, with a sort label followed by a chevron icon.
    LabelWithIconOnCardComponent(
        contentDescription = null,
        label = stringResource(id = com.eldalix.app.nativesearch.R.string.sort_label),
        drawableResInt = com.eldalix.app.nativesearch.R.drawable.ic_chevron_down,
        iconFirst = false,
        enableOnClick = true
    ) {

    }
}
