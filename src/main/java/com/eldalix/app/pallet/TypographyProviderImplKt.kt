/*
 * Turns design tokens into a ready-to-use TypographySet and offers shortcuts for changing a
 * style's weight. mapToTypographySet goes through all ten token styles. For each one it sets the
 * given font family and replaces the line height with a copy rounded by roundedSp. It then stores
 * the family and typeface next to the styles.
 */
package com.eldalix.app.pallet

import android.graphics.Typeface
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.designtokens.composite.TypographyTokens
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * merge keeps every other attribute of the receiver and overrides only fontWeight. The medium and
 * regular helpers below work the same way.
 */
internal fun TextStyle.getBold() = merge(fontWeight = PalletFontWeight.bold)

internal fun TextStyle.getMedium() = merge(fontWeight = PalletFontWeight.medium)

internal fun TextStyle.getRegular() = merge(fontWeight = PalletFontWeight.regular)

/**
 * Each style keeps its token size and other attributes, and only family and line height change.
 * roundedSp takes the raw number of the line height, rounds it half-up to two decimals through
 * BigDecimal and returns it as sp. For example, 17.6667 becomes 17.67sp. The original unit is not
 * kept, so a non-sp line height would be read as sp.
 */
internal fun mapToTypographySet(tokens: TypographyTokens, family: FontFamily, typeface: Typeface) =
    TypographySet(
        t1 = tokens.t1.merge(
            fontFamily = family,
            lineHeight = tokens.t1.lineHeight.roundedSp(),
        ),
        t2 = tokens.t2.merge(
            fontFamily = family,
            lineHeight = tokens.t2.lineHeight.roundedSp(),
        ),
        t3 = tokens.t3.merge(
            fontFamily = family,
            lineHeight = tokens.t3.lineHeight.roundedSp(),
        ),
        t4 = tokens.t4.merge(
            fontFamily = family,
            lineHeight = tokens.t4.lineHeight.roundedSp(),
        ),
        l1 = tokens.l1.merge(
            fontFamily = family,
            lineHeight = tokens.l1.lineHeight.roundedSp(),
        ),
        l2 = tokens.l2.merge(
            fontFamily = family,
            lineHeight = tokens.l2.lineHeight.roundedSp(),
        ),
        l3 = tokens.l3.merge(
            fontFamily = family,
            lineHeight = tokens.l3.lineHeight.roundedSp(),
        ),
        b1 = tokens.b1.merge(
            fontFamily = family,
            lineHeight = tokens.b1.lineHeight.roundedSp(),
        ),
        b2 = tokens.b2.merge(
            fontFamily = family,
            lineHeight = tokens.b2.lineHeight.roundedSp(),
        ),
        b3 = tokens.b3.merge(
            fontFamily = family,
            lineHeight = tokens.b3.lineHeight.roundedSp(),
        ),
        fontFamily = family,
        fontTypeface = typeface,
    )

/**
 * Line height value rounded to 2 decimal places.
 */
private fun TextUnit.roundedSp() = BigDecimal(value.toDouble())
    .setScale(2, RoundingMode.HALF_UP)  // Two decimal places
    .toFloat()
    .sp
