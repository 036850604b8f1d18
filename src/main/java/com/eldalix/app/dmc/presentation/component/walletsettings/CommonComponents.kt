/*
 * Shared Compose building blocks for wallet settings screens: heading and description text, a
 * white elevated card, and a tappable list row. The title and description helpers fill in a bold
 * or regular weight, design-token colors and the font family read from the current theme
 * typography, then delegate to WalletFeatureText or WalletSettingsSubText. WalletFeatureText marks
 * its text as a heading for accessibility and draws a registered-trademark sign in a separate,
 * smaller style. Every function reads composition locals, so each must run inside a composition.
 */
package com.eldalix.app.dmc.presentation.component.walletsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.dmc.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_16

/**
 * Keeps WalletSettingsSubText's defaults of 12sp size, 16sp line height, regular weight and gray40
 * color, and only supplies the theme font family.
 */
@Composable
fun WalletFeatureDescriptionText(subTitle: String) {
    WalletSettingsSubText(
        subTitle = subTitle,
        fontFamily = LocalCostcoTypography.current.fontFamily
    )
}

/**
 * Both branches expose heading semantics. Only the first registered-trademark sign is split out:
 * for "Brand® Pay ®" the three texts are "Brand", "®" and " Pay ®". In the plain branch, weight
 * and fontFamily may be null, in which case Text falls back to its default style.
 */
@Composable
fun WalletFeatureText(
    modifier: Modifier = Modifier,
    displayText: String,
    weight: FontWeight? = PalletFontWeight.regular,
    fontSize: TextUnit = 16.sp,
    fontFamily: FontFamily?,
    lineHeight: TextUnit = 24.sp,
    color: Color,
) {
    // A registered-trademark sign is drawn as a separate, smaller bold text after the leading part
    if (displayText.contains('\u00AE')) {
        // clearAndSetSemantics drops the three child Texts' own semantics, so a screen reader
        // announces displayText once as one heading instead of three fragments.
        Row(
            modifier = modifier.clearAndSetSemantics {
                heading()
                contentDescription = displayText
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = displayText.substringBefore("\u00AE"),
                color = color,
                fontSize = fontSize,
                fontWeight = weight,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = lineHeight
            )
            // This Text sets no lineHeight and is top-aligned by the Row, so the 11sp bold sign
            // sits at the top of the leading text's 24sp line.
            Text(
                text = "\u00AE",
                color = color,
                fontSize = 11.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            )
            // Any text after the first registered-trademark sign is drawn with the leading style.
            Text(
                text = displayText.substringAfter("\u00AE"),
                color = color,
                fontSize = fontSize,
                fontWeight = weight,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = lineHeight
            )
        }
    } else {
        // semantics without clearing adds the heading flag while keeping Text's own content for
        // accessibility.
        Text(
            text = displayText,
            modifier = modifier.semantics {
                heading()
            },
            color = color,
            fontSize = fontSize,
            fontWeight = weight,
            fontFamily = fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = lineHeight
        )
    }
}

/**
 * modifier is passed positionally as WalletFeatureText's first parameter, and the 16sp size and
 * 24sp line height come from its defaults.
 */
@Composable
fun WalletFeatureTitleText(title: String, modifier: Modifier = Modifier) {
    WalletFeatureText(
        modifier,
        displayText = title,
        weight = PalletFontWeight.bold,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        color = PalletColor.gray20
    )
}

@Composable
fun WalletSettingsCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The shadow comes after fillMaxWidth, so it spans the full width. With clip set to true, the
    // drawing is clipped to the 10dp rounded shape, while the Card paints its white container with
    // 7dp corners.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(10.dp),
                clip = true
            ),
        shape = RoundedCornerShape(7.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) { content() }
}

@Composable
fun WalletSettingsSubText(
    subTitle: String,
    fontSize: TextUnit = 12.sp,
    fontFamily: FontFamily?,
    lineHeight: TextUnit = 16.sp,
    color: Color = PalletColor.gray40
) {
    // Passing a whole TextStyle fixes the weight at regular, so callers can change size, line
    // height, color and font but not weight.
    Text(
        text = subTitle,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = PalletFontWeight.regular,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
        )
    )
}

@Composable
fun WalletSubFeatureListItem(
    title: String,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 16dp padding is part of the tap target.
    // mergeDescendants joins the title and chevron into one node that is announced as a button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(dp_16)
            .semantics(mergeDescendants = true) {
                role = Role.Button
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = sp_16,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.8.sp,
            )
        )
        // SpaceBetween pushes this gray50-tinted chevron to the trailing edge, however long the
        // title is.
        Image(
            painter = painterResource(R.drawable.ic_acc_chevron),
            contentDescription = "",
            colorFilter = ColorFilter.tint(PalletColor.gray50)
        )
    }
}
