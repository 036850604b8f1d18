/*
 * Renders item prices in Compose, choosing a layout from the price type and the user's locale.
 * PriceInfo picks a single, starting-from or range layout, puts one spoken description on the
 * outer element, and adds a click handler when the price is not flagged available. Price then does
 * the drawing: it formats the amount with the locale's currency formatter, trims the result by
 * region, and splits it at the decimal separator into accessibility-hidden texts. The region
 * checks and getCurrencyDivider must agree, because one separator drives both the filtering and
 * the splitting.
 */
package com.eldalix.app.sdui.presentation.component

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.price.ItemPrice
import com.eldalix.app.sdui.presentation.model.price.PriceType
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_24
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Entry point for one item price. Screen readers hear only the contentDescription built here,
 * because every Text drawn by Price is marked invisibleToUser.
 */
@Composable
fun PriceInfo(
    context: Context,
    itemPrice: ItemPrice, onLocale: () -> Locale,
    fontSizeLarge: TextUnit = sp_24,
    fontSizeSmall: TextUnit = sp_14,
    modifier: Modifier = Modifier.focusable(),
    textColor: Color = defaultTextColor,
    onClickPriceInfo: () -> Unit = {},
    isPriceAvailable: Boolean? = false,
) {

    // A null or false isPriceAvailable makes the element a clickable button that calls
    // onClickPriceInfo; only true leaves the modifier as given.
    val mModifier = modifier.let {
        if (isPriceAvailable == true) {
            it
        } else {
            it.clickable(
                onClick = { onClickPriceInfo.invoke() },
                role = Role.Button
            )
        }
    }
    when (itemPrice.priceType) {
        PriceType.SINGLE_PRICE -> {
            Price(
                null,
                itemPrice.minPrice,
                onLocale,
                fontSizeLarge,
                fontSizeSmall,
                textColor,
                mModifier
                    .focusable()
                    .semantics {
                        // The description uses the raw Double text, for example "99.99", not the
                        // locale-formatted string that is drawn.
                        contentDescription =
                            getContentDesc(
                                context,
                                "",
                                "${itemPrice.minPrice}"
                            ).toString()
                    },
                isPriceAvailable,
            )
        }

        PriceType.STARTING_PRICE -> {
            // The trailing space separates the label from the currency sign, since Price adds no
            // gap after a prefix for en-US.
            val startingFrom =
                context.getString(R.string.starting_at_label) + " "
            Price(
                startingFrom,
                itemPrice.minPrice,
                onLocale,
                fontSizeLarge,
                fontSizeSmall,
                textColor,
                mModifier
                    .focusable()
                    .semantics {
                        contentDescription =
                            getContentDesc(
                                context,
                                context.getString(R.string.starting_at_label),
                                "${itemPrice.minPrice}"
                            ).toString()
                    },

                isPriceAvailable
            )
        }

        PriceType.RANGE_PRICE -> {
            // A range without a maxPrice falls back to the single-price rendering in the else
            // branch.
            if (itemPrice.maxPrice != null) {
                val contentDescMinPrice =
                    getContentDesc(
                        context,
                        "",
                        "${itemPrice.minPrice}"
                    )
                val contentDescMaxPrice =
                    getContentDesc(
                        context,
                        "",
                        "${itemPrice.maxPrice}"
                    )
                // This modifier is applied to the row as a whole, so the clickable row has no
                // Role, unlike mModifier.
                val defMod = if (isPriceAvailable == true) {
                    Modifier
                } else {
                    Modifier
                        .focusable()
                        .clickable(
                            onClick = { onClickPriceInfo.invoke() },
                        )
                }
                // Long ranges wrap after fewer items per row
                val maxItemsInEachRow =                     if (("${itemPrice.minPrice.roundToInt()}").length + ("${itemPrice.maxPrice.roundToInt()}").length > 8) {
                    // Example: 1999.99 and 10999.99 round to 2000 and 11000, which is 4 + 5 = 9
                    // characters; 9 > 8 gives 2 items per row.
                    2
                } else {
                    3
                }
                FlowRow(
                    modifier = defMod
                        .semantics {
                        // The two AnnotatedStrings are turned into plain text by the string
                        // template, so the row reads as one phrase such as "<label>$1999.99 to
                        // <label>$10999.99".
                        contentDescription = "$contentDescMinPrice to $contentDescMaxPrice"
                    },
                    maxItemsInEachRow = maxItemsInEachRow
                ) {

                    // Read inside the row so the connector's top padding scales with the user's
                    // font scale.
                    val fontScale = LocalConfiguration.current.fontScale

                    // Both inner prices reuse mModifier but are hidden, so only the row's combined
                    // description is spoken.
                    Price(
                        null,
                        itemPrice.minPrice,
                        onLocale,
                        fontSizeLarge,
                        fontSizeSmall,
                        textColor,
                        mModifier    .semantics {
                            invisibleToUser()
                        },
                        isPriceAvailable
                    )

                    // fr-CA joins the two prices with a connector word in the small font, and
                    // other locales use a hyphen in the large font. The connector is padded with
                    // dp_6 at scales up to 1.0 and dp_4 otherwise, always multiplied by the scale.
                    val dashContent = if (isCARegionFR(onLocale())) " \u00e0 " else " - "
                    val dashSize = if (isCARegionFR(onLocale())) fontSizeSmall else fontSizeLarge
                    Text(
                        modifier =
                        Modifier.padding(
                            top = (if (isCARegionFR(onLocale()) && fontScale <= 1.0f) dp_6 else dp_4) * fontScale,
                        ) .semantics {
                            invisibleToUser()
                        },
                        text = dashContent,
                        fontWeight = PalletFontWeight.bold,
                        fontSize = dashSize,
                        color = textColor,
                        fontFamily = LocalCostcoTypography.current.fontFamily
                    )

                  val maxPriceModifier = mModifier.semantics {
                        invisibleToUser()
                    }

                    Price(
                        null,
                        itemPrice.maxPrice,
                        onLocale,
                        fontSizeLarge,
                        fontSizeSmall,
                        textColor,
                        maxPriceModifier,
                        isPriceAvailable
                    )
                }
            } else {
                // Same output as SINGLE_PRICE, used when a range arrives with no maximum.
                Price(
                    null,
                    itemPrice.minPrice,
                    onLocale,
                    fontSizeLarge,
                    fontSizeSmall,
                    textColor,
                    mModifier.focusable().semantics {
                        contentDescription =
                            getContentDesc(
                                context,
                                "",
                                "${itemPrice.minPrice}"
                            ).toString()
                    },
                    isPriceAvailable,
                )
            }
        }
        // Unknown price types render nothing and attach no click or description.
        PriceType.UNKNOWN -> {

        }
    }



}


/**
 * Renders a price split into prefix, currency sign, whole part, divider and fraction,
 * each hidden from accessibility services.
 */
@Composable
fun Price(
    prefix: String? = null,
    originalPrice: Double,
    onLocale: () -> Locale,
    fontSizeLarge: TextUnit,
    fontSizeSmall: TextUnit,
    textColor: Color,
    modifier: Modifier,
    isPriceAvailable: Boolean? = false,
) {
    // The font scale is applied by hand and then capped, so the text grows with the system setting
    // but never beyond the design maximum.
    val configuration = LocalConfiguration.current
    val fontScale = configuration.fontScale
    var price = formatPrice(
        originalPrice,
        onLocale
    )
    // Example: 24sp at scale 1.3 would be 31.2sp and is capped to sp_24, while 14sp at scale 0.85
    // gives 11.9sp and is kept.
    val defFontSizeLarge = if (fontSizeLarge * fontScale >= sp_24) {
        sp_24
    } else {
        (fontSizeLarge * fontScale)
    }

    val defFontSizeSmall = if (fontSizeSmall * fontScale >= sp_14) {
        sp_14
    } else {
        (fontSizeSmall * fontScale)
    }

    FlowRow(modifier = modifier) {

        // A prefix is drawn only for starting-from prices. Its end padding is removed for en-US,
        // and the caller's trailing space provides the gap instead.
        if (prefix != null) {
            Text(
                modifier = Modifier
                    .padding(
                        top = if (isPriceAvailable == true) dp_4 else dp_5,
                        end = if (isUSRegion(onLocale())) 0.dp else dp_4
                    )
                    .semantics {
                        invisibleToUser()
                    },
                text = prefix,
                color = textColor,
                fontSize = defFontSizeLarge,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        }

        // For en-US and en-CA, the formatted string is reduced to digits, grouping commas and the
        // '.' divider, and a separate "$" is drawn. For example, "$1,234.56" becomes "1,234.56".
        if (isUSRegion(onLocale()) || isCARegionEN(onLocale())) {
            price = price.filter { char ->
                char.isDigit() || char == ',' || char == getCurrencyDivider(onLocale())
            }
            // The currency sign uses the small font unless the price is available, so it sits
            // beside a large whole part.
            Text(
                modifier = Modifier.padding(
                    top = dp_4 * fontScale,
                    end = dp_1
                ).semantics {
                    invisibleToUser()
                },
                text = "$",
                color = textColor,
                fontSize = if (isPriceAvailable == true) defFontSizeLarge else defFontSizeSmall,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        } else {
            // Other locales draw no separate sign. The text before the first "CA" is kept, or the
            // whole string if "CA" does not appear.
            price = price.substringBefore("CA")

        }

        // Whole part: everything before the first divider, so "1,234.56" gives "1,234".
        Text(
            modifier = Modifier
                .padding(
                    top = (if (isPriceAvailable == true) dp_4 else dp_5) * fontScale,
                ).semantics {
                    invisibleToUser()
                },
            text = price.substringBefore(getCurrencyDivider(onLocale())),
            color = textColor,
            fontSize = defFontSizeLarge,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily
        )

        // The divider glyph is shown only for available prices. Otherwise the whole and fractional
        // parts sit side by side, with the fraction in the smaller font.
        if (isPriceAvailable == true) {
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.Bottom).semantics {
                        invisibleToUser()
                    },
                text = getCurrencyDivider(onLocale()).toString(),
                color = textColor,
                fontSize = defFontSizeLarge,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        }

        // Fractional part: everything after the first divider, so "1,234.56" gives "56".
        Text(
            modifier = Modifier
                .padding(
                    top = dp_4 * fontScale,
                ).semantics {
                    invisibleToUser()
                },
            text = price.substringAfter(getCurrencyDivider(onLocale())),
            color = textColor,
            fontSize = if (isPriceAvailable == true) defFontSizeLarge else defFontSizeSmall,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily
        )
    }

}

// Decimal separator: '.' for US and English Canada, ',' otherwise
private fun getCurrencyDivider(locale: Locale): Char {
    return if (isUSRegion(locale) || isCARegionEN(locale)) '.' else ','
}

/**
 * Locale equality also compares variant, script and extensions, so a locale that differs in any of
 * these does not match.
 */
fun isUSRegion(userLocale: Locale): Boolean {
    return userLocale == Locale("en", "US")
}

fun isCARegionEN(userLocale: Locale): Boolean {
    return userLocale == Locale("en", "CA")
}

fun isCARegionFR(userLocale: Locale): Boolean {
    return userLocale == Locale("fr", "CA")
}

const val CA = "CA"

/**
 * Formats the amount with the locale's currency format, with the symbol and grouping chosen by
 * that locale. On any exception it returns the integer part with no symbol, so 99.99 becomes "99".
 */
fun formatPrice(originalPrice: Double, onLocale: () -> Locale): String {
    return try {

        val format = NumberFormat.getCurrencyInstance(onLocale())

        format.format(originalPrice)
    } catch (e: Exception) {
        "${originalPrice.toInt()}"
    }
}

/**
 * Builds the spoken price as an optional prefix, the talkback label, "$" and the given text. No
 * separators are inserted, so any spacing between the pieces must come from the strings
 * themselves.
 */
private fun getContentDesc(
    context: Context,
    prefix: String?,
    price: String
): AnnotatedString {
    return buildAnnotatedString {
        if (!prefix.isNullOrEmpty()) {
            append(prefix)
        }
        append(context.getString(R.string.talkback_price))
        append("$")
        append(price)
    }
}

/**
 * en-US with isPriceAvailable false: draws "$", "99" and "99", with no divider and a small sign
 * and fraction.
 */
@Preview(showBackground = true)
@Composable
private fun PricePreview(
    onLocale: () -> Locale = { Locale("en", "US") }
) {
    Price(
        null,
        99.99,
        onLocale,
        sp_24,
        sp_14,
        defaultTextColor,
        Modifier,
        false
    )
}

/**
 * en-CA with a four-digit whole part, which shows the grouping comma kept by the filter.
 */
@Preview(showBackground = true)
@Composable
private fun CAENPricePreview(
    onLocale: () -> Locale = { Locale("en", "CA") }
) {
    Price(
        null,
        9999.99,
        onLocale,
        sp_24,
        sp_14,
        defaultTextColor,
        Modifier,
        false
    )
}

/**
 * fr-CA takes the branch without a separate "$" and splits at ','.
 */
@Preview(showBackground = true)
@Composable
private fun CAFRPricePreview(
    onLocale: () -> Locale = { Locale("fr", "CA") }
) {
    Price(
        null,
        99.99,
        onLocale,
        sp_24,
        sp_14,
        defaultTextColor,
        Modifier,
        false
    )
}

/**
 * Starting-from layout in en-US. isPriceAvailable keeps its default of false, so the element is
 * clickable.
 */
@Preview(showBackground = true)
@Composable
private fun StartingFromPricePreview(
    onLocale: () -> Locale = { Locale("en", "US") }
) {
    PriceInfo(
        LocalContext.current,
        ItemPrice(
            minPrice = 99.99,
            priceType = PriceType.STARTING_PRICE
        ),
        onLocale,
        onClickPriceInfo = {},
    )
}

/**
 * An en-CA range whose digit count of 9 limits the FlowRow to 2 items per row.
 */
@Preview(showBackground = true)
@Composable
private fun PriceRangePreview(
    onLocale: () -> Locale = { Locale("en", "CA") }
) {
    PriceInfo(
        LocalContext.current,
        ItemPrice(
            1999.99,
            10999.99,
            PriceType.RANGE_PRICE
        ),
        onLocale,
        onClickPriceInfo = {},
    )
}
