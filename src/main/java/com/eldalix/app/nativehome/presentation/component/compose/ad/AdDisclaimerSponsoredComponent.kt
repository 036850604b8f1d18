/*
 * Renders an ad's disclaimer line in one top-aligned row, optionally followed by an info icon and
 * a localized sponsored label. The caller's modifier goes on the outer box, which also adds a test
 * tag and top padding. The disclaimer is limited to one line and ellipsized. The icon and label
 * appear only when the model's sponsored flag is set.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.ui.defaultTextColor

/**
 * Tag set on the outer box so UI tests can locate this component.
 */
const val TEST_TAG_AD_DISCLAIMER = "Ad-disclaimer_sponsored"

@Composable
fun AdDisclaimerSponsoredComponent(data: AdComponentModel, modifier: Modifier) {
    // The caller's modifier is applied first, so its constraints take effect before the test tag
    // and the 5dp top padding.
    Box(
        modifier = modifier
            .testTag(TEST_TAG_AD_DISCLAIMER)
            .padding(top = 5.dp),
        contentAlignment = Alignment.TopStart,

        ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1 gives the disclaimer only the width left after the sponsored group is
            // measured, so long text is ellipsized instead of pushing the label off screen. A null
            // disclaimer renders as empty text that still fills that space. The traversal index
            // places this text in accessibility reading order relative to other indexed nodes.
            Text(
                text = data.disclaimer ?: "",
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                    .semantics { traversalIndex = 8f }
                    .weight(1f),
                style = TextStyle(
                    color = defaultTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(
                        Font(R.font.helvetica_neue_regular)
                    )
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // When the flag is false, only the disclaimer is drawn and it may use the full row
            // width.
            if (data.isSponsoredEnabled) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Fixed at 14 by 14 dp, with aspectRatio(1f) keeping it square; its
                    // description comes from a string resource.
                    Icon(
                        painter = painterResource(id = R.drawable.info),
                        modifier = Modifier.height(14.dp)
                            .width(14.dp)
                            .aspectRatio(1f),
                        contentDescription = stringResource(id = R.string.info)
                    )

                    // Uses the disclaimer's color and size but no explicit weight, and wraps its
                    // content so it keeps its natural width.
                    Text(
                        text = stringResource(R.string.sponsored),
                        style = TextStyle(
                            color = defaultTextColor,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(
                                Font(R.font.helvetica_neue_regular)
                            )
                        ),
                        modifier = Modifier.wrapContentSize()
                    )
                }
            }
        }
    }
}
