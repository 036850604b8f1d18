/*
 * Renders one cookie product's details in Compose: title, an optional quantity error, the product
 * image, price, cookie count, tray contents and a quantity picker. The isCompact and isExpanded
 * flags pick between two layouts. With neither flag set, the title sits above the image row and
 * the picker sits below it. Otherwise both go into the text column beside the image. All displayed
 * values are read from the CookieItems and page state arguments. Picker events are passed straight
 * to onEvent, and the shared BringIntoViewRequester is attached to whichever picker placement is
 * composed.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.ErrorWarningTextContainerComponent
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieItems
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieQuantity
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract

/**
 * Stateless composable that derives every string and styled span from cookieDesignItems and
 * cookieScreenPageState on each recomposition. The two flags decide where the title and the
 * quantity picker are placed, and the image size.
 */
@Suppress("ReusedModifierInstance", "LongMethod", "NestedBlockDepth")
@Composable
fun CookiesProductDetailsComponent(
    cookieDesignItems: CookieItems,
    cookieScreenPageState: CookiesOrderingContract.CookiesOrderingPageState,
    onEvent: (event: CookiesOrderingContract.Event) -> Unit,
    cookieMessageRequester: BringIntoViewRequester,
    isCompact: Boolean,
    isExpanded: Boolean,
) {
    // The title's span style applies to the whole title, so its colour, size, weight and family
    // take precedence over the TextStyle that each title Text passes for the same attributes.
    val headerText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = PalletColor.gray20,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
            ),
        ) {
            append(
                text = cookieDesignItems.title,
            )
        }
    }
    Column(
        modifier = Modifier.padding(
            start = 16.dp, end = 16.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty title yields an empty annotated string, and then no heading is drawn in either
        // placement.
        if (headerText.text.isNotEmpty()) {
            when {
                // Top placement, used only when both flags are false. The branch at 182 is its
                // exact complement, so every flag combination draws the title exactly once.
                !isExpanded && !isCompact -> {
                    Text(
                        modifier = Modifier
                            .focusable()
                            .semantics {
                                heading()
                            },
                        text = headerText,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            letterSpacing = TextUnit(
                                value = 0.0f,
                                type = TextUnitType.Sp,
                            ),
                            lineHeight = TextUnit(
                                value = 24.0f,
                                type = TextUnitType.Sp,
                            ),
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false,
                            ),
                        ),
                    )
                    // Padding on an unsized Spacer adds 16dp on each side, so this leaves a 32dp
                    // gap in the Column.
                    Spacer(modifier = Modifier.padding(16.dp))
                }

                else -> Unit
            }
        }
        if (cookieScreenPageState.showQuantityError) {
            // The configured template carries a "[maxqty]" placeholder. For example, "You may
            // order up to [maxqty] cookies" with a limit of 12 becomes "You may order up to 12
            // cookies".
            val errorMessageTemplate = cookieScreenPageState.cookieOrderConfiguration.quantity.errormessage
            val maxQuantity = cookieScreenPageState.maxQuantityForCurrentItem.toString()
            val finalErrorMessage = errorMessageTemplate.replace("[maxqty]", maxQuantity)
            val customerErrorText = buildAnnotatedString {
                // The first occurrence of the limit's digits anywhere in the final message is
                // bolded. For "up to 12 cookies", index 6 splits the text into "up to ", a bold
                // "12" and " cookies".
                val boldStartIndex = finalErrorMessage.indexOf(maxQuantity)
                if (boldStartIndex >= 0) {
                    // Append the part before the bold section
                    append(finalErrorMessage.substring(0, boldStartIndex))
                    // Append the bold section (maxQuantity)
                    withStyle(
                        SpanStyle(
                            fontWeight = PalletFontWeight.bold,
                        ),
                    ) {
                        append(maxQuantity)
                    }
                    // Append the rest of the text
                    append(finalErrorMessage.substring(boldStartIndex + maxQuantity.length))
                } else {
                    // Runs when the digits never appear in the final message, for example when the
                    // template has no placeholder; the message is then shown unstyled.
                    append(finalErrorMessage)
                }
            }
            ErrorWarningTextContainerComponent(Modifier, customerErrorText, true)
            // Gives 32dp below the error, the same gap as under the top-placed title.
            Spacer(modifier = Modifier.padding(16.dp))
        }
        // traversalIndex orders this row after siblings with a lower index during accessibility
        // traversal within the same traversal group.
        Row(
            modifier = Modifier.semantics { traversalIndex = 2f },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The compact flag is inverted before the lookup. Actual isCompact=false with
            // isExpanded=false reaches the 163dp×108dp case. Actual isCompact=false with
            // isExpanded=true gets 237dp×168dp. Any actual isCompact=true also gets 237dp×168dp.
            val imageSize = getCookieImageSize(
                isCompact = !isCompact,
                isExpanded = isExpanded,
            )
            // The placeholder drawable shows while the URL loads, and the error painter shows the
            // same drawable if loading fails. A null contentDescription plus clearAndSetSemantics
            // keeps the image out of the accessibility tree.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .placeholder(R.drawable.ioh_no_image_placeholder)
                    .data(cookieDesignItems.cookieImageUrl)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .width(imageSize.first)
                    .height(imageSize.second)
                    .clearAndSetSemantics { },
                contentScale = ContentScale.Fit,
                alignment = Alignment.TopStart,
                error = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(
                        R.drawable.ioh_no_image_placeholder,
                    ).build(),
                ),
            )

            // Text column beside the image, filling the row's height and inset 16dp from the
            // image.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (headerText.text.isNotEmpty()) {
                    when {
                        // Side placement of the title, used when either flag is set; the 5dp
                        // spacer below yields a 10dp gap.
                        isExpanded || isCompact -> {
                            Text(
                                modifier = Modifier
                                    .focusable()
                                    .semantics {
                                        heading()
                                    },
                                text = headerText,
                                style = TextStyle(
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.W600,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    letterSpacing = TextUnit(
                                        value = 0.0f,
                                        type = TextUnitType.Sp,
                                    ),
                                    lineHeight = TextUnit(
                                        value = 24.0f,
                                        type = TextUnitType.Sp,
                                    ),
                                    platformStyle = PlatformTextStyle(
                                        includeFontPadding = false,
                                    ),
                                ),
                            )
                            Spacer(modifier = Modifier.padding(5.dp))
                        }

                        else -> Unit
                    }
                }
                // An empty price string skips the whole price row.
                if (cookieDesignItems.price.isNotEmpty()) {
                    Row(
                        modifier = Modifier.semantics { traversalIndex = 2f },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Splits on the first and any later dots. "12.99" gives "12" and "99";
                        // "12" gives "12" and "00"; "12.5" gives "12" and "5"; "4.999" gives "4"
                        // and "99", because take(2) keeps only two characters.
                        val priceParts = cookieDesignItems.price.split(".")
                        val updatedPricingValue = priceParts.getOrNull(0) ?: "0"
                        val updatedPricingDecimalValue = priceParts.getOrNull(1)
                            ?.take(2) ?: "00"
                        // Visually renders "$", the whole part at 24sp, then the cents at 14sp
                        // with no decimal point. The dollar sign and cents are shifted up by 0.3
                        // of their font size so they sit raised beside the larger whole number.
                        val annotatedText = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    letterSpacing = 2.sp,
                                    baselineShift = BaselineShift(0.3f),
                                ),
                            ) {
                                append("$")
                            }
                            withStyle(
                                SpanStyle(
                                    fontSize = 24.sp,
                                ),
                            ) {
                                // For a price such as ".75", the whole part is an empty string, so
                                // "0" is appended first and the display reads "$0" then "75".
                                if (updatedPricingValue == "") append("0")
                                append(updatedPricingValue)
                            }
                            withStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    baselineShift = BaselineShift(0.3f),
                                ),
                            ) {
                                append(updatedPricingDecimalValue)
                            }
                        }
                        // The explicit colour, size, weight, family and line height given here
                        // override the same fields of bodyMedium. The span font sizes inside
                        // annotatedText override this 24sp on their ranges.
                        Text(
                            modifier = Modifier
                                .focusable()
                                .semantics {
                                    // Screen readers get a dotted price, since the visible text
                                    // has no decimal point. "12.99" is read as "$12.99". The whole
                                    // part used here is the raw split value, so ".75" is announced
                                    // as "$.75".
                                    contentDescription = "$" + updatedPricingValue + "." + updatedPricingDecimalValue
                                },
                            text = annotatedText,
                            color = PalletColor.gray20,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 20.sp,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // Yields a 2dp gap, since the padding applies on both sides.
                Spacer(modifier = Modifier.padding(1.dp))
                // The cookie count line is skipped when empty; the spacer after it adds a 4dp gap.
                if (cookieDesignItems.cookieCount.isNotEmpty()) {
                    Text(
                        text = cookieDesignItems.cookieCount,
                        style = TextStyle(
                            color = Color.DarkGray,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            letterSpacing = TextUnit(
                                value = 0.0f,
                                type = TextUnitType.Sp,
                            ),
                            lineHeight = TextUnit(
                                value = 20.0f,
                                type = TextUnitType.Sp,
                            ),
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false,
                            ),
                        ),
                    )
                    Spacer(modifier = Modifier.padding(2.dp))
                }
                // The search for "Includes:" ignores case. The bold span takes its text from the
                // original string, so the label keeps its source casing: "Tray of 24. includes:
                // chocolate chip" bolds "includes:". Only the first match is bolded.
                val annotatedString: AnnotatedString = buildAnnotatedString {
                    val orginalString = cookieDesignItems.cookieTrayDetails
                    val includesWord = "Includes:"
                    val includesIndex = orginalString.indexOf(includesWord, ignoreCase = true)
                    if (includesIndex != -1) {
                        // Append the part before "Includes:"
                        append(orginalString.substring(0, includesIndex))

                        // Append "Includes:" in bold
                        withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
                            append(orginalString.substring(includesIndex, includesIndex + includesWord.length))
                        }

                        // Append the part after "Includes:"
                        append(orginalString.substring(includesIndex + includesWord.length))
                    } else {
                        // If "Includes:" is not found, append the original string
                        append(orginalString)
                    }
                }

                // Tray details are always drawn, even when empty, unlike price and count.
                Text(
                    text = annotatedString,
                    style = TextStyle(
                        color = Color.DarkGray,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        letterSpacing = TextUnit(
                            value = 0.0f,
                            type = TextUnitType.Sp,
                        ),
                        lineHeight = TextUnit(
                            value = 20.0f,
                            type = TextUnitType.Sp,
                        ),
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
                // Side placement of the picker, used when either flag is set. It mirrors the
                // title's placement rule, so exactly one picker, and one attachment of
                // cookieMessageRequester, exists per composition.
                when {
                    isExpanded || isCompact -> {

                        // With no quantity configuration in the page state, no picker is drawn in
                        // this placement.
                        cookieScreenPageState.cookieOrderConfiguration.quantity?.let {
                            CookieQuantityComponent(
                                modifier = Modifier.bringIntoViewRequester(cookieMessageRequester),
                                quantity = it,
                                isDisabled = isCompact,
                                isLimitReached = isExpanded,
                                limit = cookieScreenPageState.cookiesOrderFormState.pickUpDate.remainingQuantity,
                                currentCount = cookieScreenPageState.quantity,
                                onEvent = {
                                    onEvent(it)
                                },
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }

        when {
            // Bottom placement, below the image row, used only when both flags are false. In this
            // branch isDisabled and isLimitReached are therefore always false.
            !isCompact && !isExpanded -> {

                // As in the side placement, a missing quantity configuration skips the picker here
                // too.
                cookieScreenPageState.cookieOrderConfiguration.quantity?.let {
                    CookieQuantityComponent(
                        modifier = Modifier.bringIntoViewRequester(
                            cookieMessageRequester,
                        ),
                        quantity = it,
                        isDisabled = isCompact,
                        isLimitReached = isExpanded,
                        limit = cookieScreenPageState.cookiesOrderFormState.pickUpDate.remainingQuantity,
                        currentCount = cookieScreenPageState.quantity,
                        onEvent = {
                            onEvent(it)
                        },
                    )
                }
            }

            else -> Unit
        }
    }
}

/**
 * Returns width to height. Only isCompact=true with isExpanded=false gives 163dp×108dp; the other
 * three combinations give 237dp×168dp.
 */
private fun getCookieImageSize(isCompact: Boolean, isExpanded: Boolean): Pair<Dp, Dp> {
    return when {
        isCompact && isExpanded -> 237.dp to 168.dp
        isCompact && !isExpanded -> 163.dp to 108.dp
        !isCompact && isExpanded -> 237.dp to 168.dp
        else ->
            237.dp to 168.dp
    }
}
