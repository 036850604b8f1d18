/*
 * Renders one wallet card row and an optional gray divider below it. The row holds an optional
 * square with the card name's first letter, a title with a status subtitle, and a trailing icon.
 * WalletCardRowItem picks between an animated branch and a plain branch. The animated branch wraps
 * the content in a green-status box that pulses in scale once. Both branches hand the layout to
 * WalletCardRowItemContent, with the highlighted flag dimming the content and changing the arrow
 * tint.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.common.util.toPixels
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * The caller's layout receives two siblings: the card box and, when showBottomDivider is true, the
 * divider spacer. iconConfig has no default, so callers must pass it, even as null.
 */
@Composable
fun WalletCardRowItem(
    cardName: String = "",
    primaryText: String,
    secondaryText: String,
    previousPrimaryText: String = "",
    previousSecondaryText: String = "",
    isHighlighted: Boolean = false,
    isAnimated: Boolean = false,
    showBottomDivider: Boolean = true,
    iconConfig: WalletComponentIconConfig?,
    onClick: () -> Unit = {}
) {
    // The Animatable is created only in this branch and starts at scale 1, so a non-animated row
    // never allocates it.
    if (isAnimated) {
        val scaleAnimation = remember { Animatable(1f) }
        // With a Unit key the effect launches once when this branch enters composition, not on
        // each recomposition. The two animateTo calls run in sequence in one coroutine: scale goes
        // from 1 to 1.05 over 200 ms, then back to 1 over another 200 ms, about 400 ms in total.
        LaunchedEffect(Unit) {
            scaleAnimation.animateTo(
                targetValue = 1.05f,
                animationSpec = tween(
                    durationMillis = 200,
                    easing = LinearOutSlowInEasing
                )
            )
            scaleAnimation.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 200,
                    easing = LinearOutSlowInEasing
                )
            )
        }
        // Reading scaleAnimation.value here makes the box recompose each animation frame with the
        // current scale. The green status modifier is applied only in the animated branch.
        WalletCardBox(
            modifier = Modifier
                .status(paletteColor = PalletColor.green50)
                .scale(scaleAnimation.value),
            isHighlighted = isHighlighted
        ) {
            WalletCardRowItemContent(
                cardName = cardName,
                primaryText = primaryText,
                secondaryText = secondaryText,
                previousPrimaryText = previousPrimaryText,
                previousSecondaryText = previousSecondaryText,
                isHighlighted = isHighlighted,
                iconConfig = iconConfig,
                isAnimated = isAnimated,
                onClick = onClick
            )
        }
    } else {
        // The plain branch forces isAnimated to false and leaves both previous texts at their
        // empty defaults.
        WalletCardBox(
            modifier = Modifier,
            isHighlighted = isHighlighted
        ) {
            WalletCardRowItemContent(
                cardName = cardName,
                primaryText = primaryText,
                secondaryText = secondaryText,
                isHighlighted = isHighlighted,
                iconConfig = iconConfig,
                isAnimated = false,
                onClick = onClick
            )
        }
    }

    // The divider is a gray strip drawn after the card box, using spacing4 as its size.
    if (showBottomDivider) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .size(spacing4)
                .background(PalletColor.gray90),
        )
    }
}

/**
 * Lays out the optional initial badge, a gap, and a clickable row of text plus icon. It relies on
 * the caller's scope for horizontal placement.
 */
@Composable
private fun WalletCardRowItemContent(
    cardName: String,
    primaryText: String,
    secondaryText: String,
    iconConfig: WalletComponentIconConfig?,
    previousPrimaryText: String = "",
    previousSecondaryText: String = "",
    isHighlighted: Boolean = false,
    isAnimated: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Highlighted rows draw the badge, text and icon at 10% alpha. Other rows draw them fully
    // opaque.
    val opacity = if (isHighlighted) {
        0.10f
    } else {
        1f
    }
    val secondaryTextColor = parseCardStatusColor(secondaryText)
    val arrowColor = if (isHighlighted)
        PalletColor.green40
    else
        Color.White
    // The match is case-sensitive, so "failed" must be lowercase and "Pending" capitalized;
    // "Failed" would not match.
    val hasValidIcon = secondaryText.contains("failed") || secondaryText.contains("Pending")
    // The badge appears only for a non-empty name and shows its first character, so "Gold" shows
    // "G".
    if (cardName.isNotEmpty()) {
        Box(
            modifier = Modifier
                .alpha(opacity)
                .clip(RoundedCornerShape(corner = CornerSize(BorderRadiusTokens.xs)))
                .fillMaxWidth()
                .background(PalletColor.gray85),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = cardName.take(1),
                style = PalletTextStyle.typographyHeadingL.bold(),
                color = PalletColor.gray25,
            )
        }
    }
    // This gap is added even when no badge is drawn.
    Spacer(Modifier.width(spacing2))
    // The click target covers the whole text-and-icon row, not the badge.
    WalletCardRow(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
    ) {
        // Within the row, weight(2f) gives the text the width left after the unweighted icon.
        // Highlighting reaches the text only through alpha, since isHighlighted is passed as
        // false.
        WalletCardText(
            modifier = Modifier
                .alpha(opacity)
                .weight(2f),
            cardTitle = primaryText,
            subTitle = secondaryText,
            subTitleColor = secondaryTextColor,
            isHighlighted = false,
            isAnimated = false
        )
        // Each icon property comes from iconConfig when present. Otherwise orElse supplies the
        // default: the right-arrow drawable, "View", arrowColor, or spacing3.
        if (onClick != nothing) {
            Icon(
                painter = painterResource(iconConfig?.icon.orElse(R.drawable.ic_arrow_right)),
                contentDescription = iconConfig?.contentDescription.orElse("View"),
                tint = iconConfig?.tint.orElse(arrowColor),
                modifier = Modifier
                    .alpha(opacity)
                    .size(
                        width = iconConfig?.width.orElse(spacing3),
                        height = iconConfig?.height.orElse(spacing3)
                    )
            )
        }
    }
}
