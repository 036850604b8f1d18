/*
 * Shows a modal warning before leaving for an external site, and checks whether a URL's host
 * belongs to a fixed set of domains. The dialog composable keeps no state and only reports the
 * user's choice. Cancel, a back press and a tap outside the card all go to onCancelRequest; only
 * the OK button goes to onConfirmation. isCostcoDomain stands alone: it shares no state with the
 * dialog, and the dialog never calls it.
 */
package com.eldalix.app.sdui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import java.net.URL

/**
 * Applied to the Card below, so UI tests can find the dialog's visible surface by this tag instead
 * of by its localized text.
 */
const val NATIVE_HOME_EXTERNAL_SITE_WARNING_TEST_TAG = "NativeHomeExternalSiteWarningDialogTestTag"

/**
 * The dialog has no visibility flag of its own, so it stays on screen until the caller stops
 * composing it. Strings, sizes and colors are read from resources and design tokens on every
 * composition.
 */
@Composable
fun NativeHomeExternalSiteWarningDialog(
    onCancelRequest: () -> Unit,
    onConfirmation: () -> Unit
){
    // Dialog calls onDismissRequest for back presses and for taps outside the card. Routing that
    // to onCancelRequest makes those gestures behave exactly like pressing Cancel.
    Dialog(
        onDismissRequest = { onCancelRequest() }
    ){
        // The Card's own surface is transparent and takes the same rounded shape, so the
        // translucent background drawn by this modifier shows with rounded corners.
        Card(
            shape = RoundedCornerShape(dimensionResource(R.dimen.alert_dialog_radius)),
            backgroundColor = Color.Transparent,
            modifier = Modifier
                .testTag(NATIVE_HOME_EXTERNAL_SITE_WARNING_TEST_TAG)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color(0xD9F5F5F5),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.alert_dialog_radius))
                )
        ){
            // spacedBy puts the same spacing_xminute gap between each pair of children (title,
            // description, divider, button row). It adds no gap before the first child or after
            // the last.
            Column (
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(
                    space = dimensionResource(R.dimen.spacing_xminute),
                    alignment = Alignment.Top
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // The title gets only top padding and the description only bottom padding. The
                // vertical content padding therefore frames the two texts as one block, and only
                // the column gap separates them.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            top = dimensionResource(R.dimen.alert_dialog_content_padding_vertical)
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.alert_dialog_content_padding_horizontal)
                        ),
                    text = LocalContext.current.getString(R.string.alert_dialog_title),
                    color = PalletColor.gray20,
                    fontSize = dimenToSp(R.dimen.font_size_xmedium),
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = dimenToSp(R.dimen.font_size_xxxsmall),
                )
                // Uses the same horizontal padding as the title, so both centered texts wrap at
                // the same width.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            bottom = dimensionResource(R.dimen.alert_dialog_content_padding_vertical)
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.alert_dialog_content_padding_horizontal)
                        ),
                    text = LocalContext.current.getString(R.string.alert_dialog_description),
                    color = PalletColor.gray20,
                    fontSize = dimenToSp(R.dimen.font_size_xxxsmall),
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = dimenToSp(R.dimen.font_size_xxxsmall),
                )
                // Horizontal rule between the text block and the buttons, with its height set from
                // the divider-thickness dimension.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.alert_dialog_divider_thikness))
                        .background(color = Color(0x5C3C3C43))
                )
                // IntrinsicSize.Min makes the Row as tall as its tallest child's minimum intrinsic
                // height. Without it, the vertical divider's fillMaxHeight could stretch to
                // whatever height the dialog allows rather than matching the buttons.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons have weight 0.5, so they split equally the width the vertical
                    // divider leaves. For example, a 300-wide row with a 1-wide divider gives each
                    // button about 149.5. Because the weights use up all the space, SpaceAround
                    // has nothing left to distribute.
                    TextButton(
                        modifier = Modifier.weight(0.5f),
                        onClick = { onCancelRequest() }
                    ){
                        Text(
                            text = LocalContext.current.getString(R.string.alert_dialog_cancel_button),
                            color = PalletColor.gray20,
                            fontSize = dimenToSp(R.dimen.font_size_xxxsmall),
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = dimenToSp(R.dimen.font_size_xxxsmall)
                        )
                    }
                    // Vertical rule between the two buttons; fillMaxHeight only reaches the
                    // intrinsic row height set above.
                    Divider(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.alert_dialog_divider_thikness))
                            .fillMaxHeight()
                            .background(color = Color(0x5C3C3C43))
                    )
                    TextButton(
                        modifier = Modifier.weight(0.5f),
                        onClick = { onConfirmation() }
                    ) {
                        // Blue text, unlike the gray Cancel label, marks OK as the button that
                        // proceeds. This is the only route to onConfirmation.
                        Text(
                            text = LocalContext.current.getString(R.string.alert_dialog_ok_button),
                            color = PalletColor.blue100,
                            fontSize = dimenToSp(R.dimen.font_size_xxxsmall),
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = dimenToSp(R.dimen.font_size_xxxsmall)
                        )
                    }
                }
            }
        }
    }
}

/** True when the URL's host is costco.com, costco.ca or a subdomain of either; false for blank or malformed URLs. */
fun isCostcoDomain(url: String?): Boolean {
    // Null, empty and whitespace-only input return false before any parsing is tried.
    if (url.isNullOrBlank()) return false
    // Any exception thrown while parsing, not only MalformedURLException, is caught and reported
    // as false.
    return try {
        // java.net.URL throws when the scheme is missing or unknown, so "eldalix.com" with no
        // scheme is rejected. Hosts are case-insensitive, so the host is lowercased before
        // comparing.
        val host = URL(url).host.lowercase()
        // endsWith includes the leading dot, so "shop.eldalix.com" matches but "noteldalix.com"
        // does not, and the bare domain needs the equality branch. Only the host is compared, so
        // ports, paths and queries never change the result.
        host == "eldalix.com" ||
                host.endsWith(".eldalix.com") ||
                host == "costco.ca" ||
                host.endsWith(".costco.ca")
    } catch (e: Exception) { false }
}
