/*
 * Renders a heading row from a server-driven model: a title, a spacer, and a link indicator that
 * passes the model's navigation URL to a callback. When a background color string is given, the
 * container gets rounded top corners, that color and horizontal padding. Otherwise the caller's
 * modifier passes through unchanged. Width, height and test tag are applied in both cases. Private
 * helpers derive padding, text modifier and alignment from the same flags, and
 * isDisplayHeadingComponent lets callers decide whether the model has anything to show.
 */
package com.eldalix.app.nativehome.presentation.component.compose.heading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.R
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.getSizeInDp
import com.eldalix.app.sdui.util.hexToColor

/**
 * Applied to the outer container so UI tests can locate the heading.
 */
const val TEST_TAG_HEADING_COMPONENT = "heading-component"

@Composable
fun HeadingComponent(
    data: HeadingComponentModel,
    modifier: Modifier = Modifier,
    backgroundColor: String? = null,
    centered: Boolean = false,
    onClick: (String) -> Unit,
) {
    val commonModifier = modifier
        .let { base ->
            if (backgroundColor != null) {
                // Clip comes before background so the fill is cut to the rounded top corners, and
                // padding comes after background so the colored area extends under the padding.
                base
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = dimensionResource(id = R.dimen.rounded_corner_10_dip),
                            topEnd = dimensionResource(id = R.dimen.rounded_corner_10_dip)
                        )
                    )
                    .background(color = hexToColor(backgroundColor))
                    .padding(
                        horizontal = getHeaderPadding(backgroundColor)
                    )
            } else {
                base
            }
        }
        .fillMaxWidth()
        .wrapContentHeight()
        .testTag(TEST_TAG_HEADING_COMPONENT)

    Box(
        modifier = commonModifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null title renders as an empty string. The weight from headingTextModifier makes
            // the text take the width left after the spacer and indicator, so a long title wraps
            // instead of pushing them out.
            Text(
                text = data.title ?: "",
                modifier = headingTextModifier(centered),
                color = hexToColor("#000000"),
                fontSize = dimenToSp(R.dimen.ad_set_heading_text_size),
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = textAlign(centered),
                lineHeight = dimenToSp(R.dimen.ad_set_heading_line_height)
            )
            // getSizeInDp picks the gap between 16 and 24 based on the current configuration.
            Spacer(
                Modifier.width(
                    getSizeInDp(
                        initialValue = 16,
                        configValue = 24,
                        configuration = LocalConfiguration.current
                    )
                )
            )
            val navigationUrl = data.navigationUrl
            // The indicator gets the URL as its text even when it is null. The click lambda reads
            // data.navigationUrl again and calls onClick only when it is non-null, so a null URL
            // turns clicks into no-ops.
            HeadingLinkIndicatorComponent(
                text = navigationUrl,
                onClick = {
                    data.navigationUrl?.let { onClick(it) }
                }
            )
        }
    }
}

@Composable
private fun getHeaderPadding(backgroundColor: String? = null): Dp {
    // A non-null color gets the heading padding dimension, and null gets the zero_dp resource.
    return if (backgroundColor != null) {
        dimensionResource(id = R.dimen.ad_set_heading_text_padding)
    } else {
        dimensionResource(id = R.dimen.zero_dp)
    }
}

@Composable
private fun RowScope.headingTextModifier(centered: Boolean): Modifier {
    // Centered headings add 8dp above and below. Both branches mark the text as a semantic heading
    // without merging descendants, so accessibility services can navigate to it.
    return if (centered) {
        Modifier.padding(top = 8.dp, bottom = 8.dp)
            .weight(1f)
            .semantics(mergeDescendants = false) { heading() }
    } else {
        Modifier.weight(1f)
            .semantics(mergeDescendants = false) { heading() }
    }
}

// Return true when the heading has displayable content (title or navigation URL).
fun isDisplayHeadingComponent(model: HeadingComponentModel?): Boolean {
    // A null model makes both checks false and returns false. A model with an empty title and a
    // URL of "x" returns true.
    val hasTitle = !model?.title.isNullOrEmpty()
    val hasNavigationUrl = !model?.navigationUrl.isNullOrEmpty()
    return hasTitle || hasNavigationUrl
}

/**
 * Returning null leaves Text at its default alignment when the heading is not centered.
 */
@Composable
private fun textAlign(centered: Boolean): TextAlign? = if (centered) TextAlign.Center else null
