/*
 * Renders a server-driven section heading in Jetpack Compose from a HeadingComponentModel: a bold
 * title and, when the model has a navigation URL, a link indicator that reports that URL through
 * onClick. When a background color is passed, the caller's modifier is extended with a top-rounded
 * clip, a tinted background, focus, merged semantics and horizontal padding; otherwise it is used
 * as is. Private helpers pick the text modifier, alignment, padding and spoken description from
 * the centered and backgroundColor flags. A public extension lets callers check whether a model
 * has anything worth showing.
 */
package com.eldalix.app.sdui.presentation.component.header

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.getSizeInDp
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24

/**
 * Applied to the outer Box so UI tests can locate the rendered heading.
 */
const val TEST_TAG_HEADING_COMPONENT = "heading-component"

/**
 * Emits nothing at all when data.title is null or empty, whatever the other arguments are.
 */
@Composable
fun HeadingComponent(
    data: HeadingComponentModel,
    modifier: Modifier = Modifier,
    backgroundColor: String? = null,
    centered: Boolean = false,
    textColor: String? = "#333333",
    fixedFontSize: Boolean? = false,
    alpha: String? = null,
    onClick: (String?) -> Unit,
) {
    val backgroundModifier =
        if (backgroundColor == null) {
            modifier
        } else {
            // The alpha string is inverted into the background opacity: "0.2" gives 1 - 0.2 = 0.8,
            // while a null or non-numeric alpha falls back to 1 and gives 1 - 1 = 0.
            val inverseColorFactor = 1f - (alpha?.toFloatOrNull() ?: 1f)
            modifier
                .clip(
                    RoundedCornerShape(
                        topStart = dimensionResource(id = R.dimen.rounded_corner_10_dip),
                        topEnd = dimensionResource(id = R.dimen.rounded_corner_10_dip),
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                ).background(color = hexToColor(backgroundColor).copy(alpha = inverseColorFactor))
                .focusable()
                .semantics(mergeDescendants = true) {
                    // Screen readers hear the whole merged block as one item; for a title "Deals"
                    // this reads "Deals, Heading".
                    contentDescription = data.isHeadingDescription()
                }.padding(horizontal = getHeaderPadding(backgroundColor))
        }
    // Only the title is checked here, so a model holding just a navigation URL draws nothing.
    if (!data.title.isNullOrEmpty()) {
        Box(
            modifier =
                backgroundModifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 8.dp)
                    .testTag(TEST_TAG_HEADING_COMPONENT),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Row fills the Box width and is aligned to the bottom start inside it.
            Row(
                modifier =
                    Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With fixedFontSize exactly true the text uses 18sp size and 24sp line height;
                // false or null use the dimension resources converted by dimenToSp.
                Text(
                    text = data.title,
                    modifier = headingTextModifier(centered),
                    color = hexToColor(textColor ?: "#333333"),
                    fontSize =
                        fixedFontSize.takeIf { it == true }?.let { sp_18 }
                            ?: dimenToSp(R.dimen.ad_set_heading_text_size),
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = textAlign(centered),
                    lineHeight =
                        fixedFontSize.takeIf { it == true }?.let { sp_24 }
                            ?: dimenToSp(R.dimen.ad_set_heading_line_height),
                )
                // Keeps a gap between the title and the link indicator, with its width chosen by
                // getSizeInDp from 16 and 24 and the current configuration.
                Spacer(
                    modifier =
                        Modifier.width(
                            getSizeInDp(16, 24, LocalConfiguration.current),
                        ),
                )
                // A blank URL hides the indicator; the click lambda passes the URL, not the title,
                // to the caller.
                if (!data.navigationUrl.isNullOrBlank()) {
                    HeadingLinkIndicatorComponent(
                        title = data.title,
                        subtitle = data.navigationUrl,
                        onClick = { onClick(data.navigationUrl) },
                    )
                }
            }
        }
    }
}

/**
 * Appends a comma and the word Heading to the title, giving the text used as the merged content
 * description.
 */
private fun HeadingComponentModel.isHeadingDescription() = title?.let { "$it," }?.let { "$it Heading" }.toString()

/**
 * Within HeadingComponent this is only reached with a non-null color, so the text padding resource
 * is always the one applied there.
 */
@Composable
private fun getHeaderPadding(backgroundColor: String? = null): Dp =
    backgroundColor
        ?.let { dimensionResource(id = R.dimen.ad_set_heading_text_padding) }
        ?: dimensionResource(id = R.dimen.zero_dp)

/**
 * weight(1f) makes the title take all width the Spacer and indicator leave, and both branches mark
 * the text as a heading for accessibility; centered adds 8dp above and below.
 */
@Composable
private fun RowScope.headingTextModifier(centered: Boolean): Modifier =
    if (centered) {
        Modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .weight(1f)
            .semantics { heading() }
    } else {
        Modifier
            .weight(1f)
            .semantics { heading() }
    }

/**
 * True when either title or navigationUrl is non-empty; a null model gives false because both safe
 * calls yield null.
 */
fun HeadingComponentModel?.isDisplayHeadingComponent(): Boolean {
    return !(this?.title.isNullOrEmpty() && this?.navigationUrl.isNullOrEmpty())
}

/**
 * Returning null leaves Text on its default alignment instead of forcing start.
 */
@Composable
private fun textAlign(centered: Boolean): TextAlign? {
    return if (centered) {
        TextAlign.Center
    } else {
        null
    }
}
