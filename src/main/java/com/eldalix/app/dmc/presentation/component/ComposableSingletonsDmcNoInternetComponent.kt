/*
 * Builds, as one shared lambda, a full-width offline notice: a centered image, a bold title, a
 * description, and a left-aligned block listing what stays available. Every text comes from a
 * string resource and uses gray40 and the font family read from the typography composition local,
 * so changing that local restyles every line at once. Text sizes step down from 16sp to 14sp to
 * 12sp to mark the hierarchy. Vertical gaps come from fixed spacers and 8dp box padding, not from
 * the caller.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.dmc.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Suppress("unused")
internal object `ComposableSingletons$DmcNoInternetComponentKt` {

    /**
     * The ColumnScope receiver is not used; the lambda opens its own full-width Column, so the
     * caller's alignment only places that inner column as a whole.
     */
    internal val `lambda$2078084443`: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier =
                Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Gives 20dp of clearance above the image, whatever padding the caller applies.
            Spacer(
                modifier =
                    Modifier.height(20.dp),
            )
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it and the title below carries the meaning.
            Image(
                painter = painterResource(R.drawable.ic_no_internet),
                contentDescription = null,
            )
            Spacer(
                modifier =
                    Modifier.height(16.dp),
            )
            Box(
                modifier =
                    Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Explicit fontSize, fontWeight, fontFamily and color take precedence over the
                // matching bodyLarge values, so the style only supplies what is left unset, such
                // as line height.
                Text(
                    text =
                        stringResource(R.string.no_internet),
                    color = PalletColor.gray40,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily =
                        LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // The 8dp padding on every side insets the description, and its bottom 8dp plus the
            // 8dp spacer plus the next box's top 8dp make a 24dp gap before the availability
            // block.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text =
                        stringResource(R.string.offline_description),
                    color = PalletColor.gray40,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily =
                        LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(
                modifier =
                    Modifier.height(8.dp),
            )

            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The Column wraps its widest child and is centered by the Box, while
                // Alignment.Start keeps the heading and the list on a shared left edge within it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment =
                        Alignment.Start,
                ) {
                    // TextAlign.Center only centers lines within this text's own width, so a
                    // single-line heading still starts at the column's left edge.
                    Text(
                        text =
                            stringResource(
                                R.string.offline_description_available,
                            ),
                        color = PalletColor.gray40,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily =
                            LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 15.sp,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The 10dp start padding indents the list under the heading, the 20dp bottom
                    // padding closes the component, and with no textAlign its lines stay
                    // start-aligned.
                    Text(
                        text =
                            stringResource(
                                R.string.offline_available_services,
                            ),
                        modifier =
                            Modifier.padding(
                                start = 10.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 20.dp,
                            ),
                        color = PalletColor.gray40,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily =
                            LocalCostcoTypography.current.fontFamily,
                        lineHeight = 15.sp,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
