/*
 * Draws an ad's footer inside a box tagged for tests: a row holding an optional plain-text
 * disclaimer and an optional "sponsored" badge. The disclaimer text is drawn only when the model
 * has no markdown disclaimer, and a null disclaimer becomes an empty string. The badge, an info
 * icon followed by a label, is drawn only when sponsorship is enabled, and it sits after the
 * disclaimer. If markdown is present and sponsorship is off, the row is empty but the box still
 * adds its 5 dp top padding.
 */
package com.eldalix.app.sdui.presentation.component.ad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel

/**
 * Set on the outer box, so tests can find the component even when the row is empty.
 */
const val TEST_TAG_AD_DISCLAIMER = "Ad-disclaimer_sponsored"

@Composable
fun AdDisclaimerSponsoredComponent(
    data: AdComponentModel,
    modifier: Modifier,
) {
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
            // Null and empty markdown both count as absent. For example, markdown "" with
            // disclaimer "Ad info" shows "Ad info", while any non-empty markdown suppresses this
            // text entirely.
            if (data.disclaimerMarkdown.isNullOrEmpty()) {
                // The 1f weight gives the text whatever row width is left after the badge is
                // measured, so a long disclaimer cannot push the badge out of the row.
                Text(
                    text = data.disclaimer ?: "",
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = defaultTextColor,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            end = 16.dp,
                        )
                        .semantics {
                            // Traversal index orders this text among its semantics siblings for
                            // accessibility; lower values are read first and the default is 0.
                            traversalIndex = 8f
                        }
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                )
            }

            if (data.isSponsoredEnabled) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        4.dp,
                        Alignment.Start
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp
                    )
                ) {
                    // The icon is fixed at 14 by 14 dp and carries the info string as its
                    // screen-reader description.
                    Icon(
                        painter = painterResource(R.drawable.info),
                        contentDescription = stringResource(R.string.info),
                        modifier = Modifier
                            .height(height = 14.dp)
                            .width(width = 14.dp)
                            .aspectRatio(1f)
                    )

                    // The label matches the disclaimer's size, colour and font family but sets no
                    // font weight, and it wraps its content rather than taking a weight.
                    Text(
                        text = stringResource(R.string.sponsored),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            color = defaultTextColor
                        ),
                        modifier = Modifier.wrapContentSize()
                    )
                }
            }

        }
    }
}
