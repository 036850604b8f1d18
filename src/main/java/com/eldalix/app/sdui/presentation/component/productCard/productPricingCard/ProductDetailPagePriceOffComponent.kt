/*
 * Draws a product's price block with Compose: a large final price, a discount amount and a former
 * price. ProductDetailPagePriceOffComponent puts FinalSellPrice in a left column. In compact mode
 * it adds the discount and original price in a row beneath that price. Otherwise it places
 * DiscountPrice and OriginalSellPrice in a second column to the right. The discount and original
 * amounts are parsed to Double and reformatted with DecimalFormat, while the final price is split
 * as text and never parsed.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productPricingCard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.sp_0
import com.eldalix.app.ui.theme.sp_1
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.sp_28
import com.eldalix.app.ui.theme.sp_40
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_12

import java.text.DecimalFormat

@Composable
fun DiscountPrice(isEnabled: Boolean = true, price: String?) {
    // The "#,###.##" pattern drops trailing zeros and groups thousands, so "20.00" becomes "20"
    // and "1234.5" becomes "1,234.5". The separators follow the default locale.
    val decimalFormat = DecimalFormat("#,###.##")
    // This runs before the null and empty check below. Text that is not a number formats as "0",
    // so "abc" is shown as a zero discount.
    val discountFormatted = decimalFormat.format(price?.toDoubleOrNull() ?: 0.0)

    // A null or empty price renders nothing at all, not even an empty Text.
    price?.takeIf { it.isNotEmpty() }?.let {
        // The inner "${"$"}" yields a literal dollar sign. The text is that sign, the formatted
        // amount and the uppercased off string resource.
        Text(
            text = "${"$"}$discountFormatted ${
                stringResource(R.string.off).uppercase()
            }",
            style = TextStyle(
                color = PalletColor.green40,
                fontSize = sp_18,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_18,
            ),
        )
    }
}

@Composable
fun FinalSellPrice(finalSellPrice: String, isCompact: Boolean = false) {
    // This splits the string as-is with no rounding. "99.999" gives cents "99", and "99.9" gives
    // cents "90". An empty string gives an empty dollar part, because split returns one empty
    // element rather than none.
    val parts = finalSellPrice.split(".")
    // split always returns at least one element, so the dollar part is the text before the first
    // dot, or the whole string when there is none.
    val dollar = parts.getOrNull(0) ?: "0"
    // With no dot the cents default to "00", so "120" renders as 120 and 00.
    val cents = parts.getOrNull(1)?.take(2)?.padEnd(2, '0') ?: "00"

    // Screen readers get one combined string such as "$99.99" instead of three separately styled
    // spans.
    val modifier = Modifier.semantics { contentDescription = "$$dollar.$cents" }

    // Raises the dollar sign and the cents above the baseline. The regular layout uses 0.5, the
    // same fraction as Compose's superscript shift, and the compact layout uses slightly less.
    val baselineShift = if (isCompact) 0.4f else 0.5f
    val smallFontSize = (if (isCompact) sp_14 else sp_18)
    val largeFontSize = (if (isCompact) sp_28 else sp_40)

    Text(
        buildAnnotatedString {
            withStyle(style = SpanStyle(fontSize = smallFontSize, baselineShift = BaselineShift(baselineShift))) {
                append("$")
            }
            withStyle(style = SpanStyle(fontSize = largeFontSize)) {
                append(dollar)
            }
            // The zero letter spacing overrides the sp_1 spacing set on the whole Text, so the
            // cents sit tighter than the dollars.
            withStyle(style = SpanStyle(fontSize = smallFontSize, letterSpacing = sp_0, baselineShift = BaselineShift(baselineShift))) {
                append(cents)
            }
        },
        modifier = modifier,
        color = Color.Black,
        fontSize = largeFontSize,
        fontWeight = PalletFontWeight.bold,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        letterSpacing = sp_1,
        lineHeight = largeFontSize,
    )
}

@Composable
fun OriginalSellPrice(originalPrice: String? = null) {
    // As with the discount, a null or empty original price shows nothing.
    originalPrice?.takeIf { it.isNotEmpty() }?.let {
        val decimalFormat = DecimalFormat("#,###.##")
        val formatted = decimalFormat.format(it.toDoubleOrNull() ?: 0.0)
        // The formatted amount is passed as the format argument of the was string resource, so
        // "120.00" is shown as "120".
        val text = stringResource(R.string.was, formatted)
        Text(
            text = text,
            style = TextStyle(
                color = PalletColor.gray50,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_20,
            ),
        )
    }
}

@Composable
fun ProductDetailPagePriceOffComponent(
    finalPrice: String? = null,
    discountPrice: String? = null,
    originalPrice: String? = null,
    isCompact: Boolean = false,
){
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Final Sell Price
        Column(
            modifier = Modifier.padding(top = dp_3),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty finalPrice still renders, as a dollar sign, an empty dollar part and "00".
            finalPrice?.let { FinalSellPrice(it, isCompact = isCompact) }

            // In compact mode both discountPrice and originalPrice must be non-null. If either is
            // missing, neither is shown, and the right-hand column below is skipped as well.
            if (isCompact && discountPrice != null && originalPrice != null) {
                Row(
                    modifier = Modifier.padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    val decimalFormat = DecimalFormat("#,###.##")
                    // The same unguarded parsing as DiscountPrice, so an empty or non-numeric
                    // string shows as "$0".
                    val discountFormatted = decimalFormat.format(discountPrice.toDoubleOrNull() ?: 0.0)
                    val originalFormatted = decimalFormat.format(originalPrice.toDoubleOrNull() ?: 0.0)

                    Text(
                        text = "${"$"}$discountFormatted ${
                            stringResource(R.string.off).uppercase()
                        }",
                        style = TextStyle(
                            color = PalletColor.green40,
                            fontSize = sp_14,
                            fontWeight = FontWeight.Bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_14,
                        ),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.was, "$originalFormatted"),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            color = Color.Gray,
                            fontSize = sp_14,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_14,
                        ),
                    )
                }
            }
        }

        // Show the Discount and OriginalSellPrice
        if (!isCompact) {
            // mergeDescendants lets accessibility services read the discount and the former price
            // as one node.
            Column(
                modifier = Modifier.padding(start = dp_12)
                    .wrapContentSize()
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each child does its own null and empty check, so the column can end up empty but
                // still takes its 12 start padding.
                DiscountPrice(price = discountPrice)
                OriginalSellPrice(originalPrice)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProductDetailPagePriceOffComponentPreview() {
    // Renders a large 99 with superscript 99 cents, then "$20" with the off text and the former
    // price 119.99.
    ProductDetailPagePriceOffComponent(
        finalPrice = "99.99",
        discountPrice = "20.00",
        originalPrice = "119.99",
    )
}
