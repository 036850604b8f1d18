/*
 * Renders a list of discount promotions as stacked Compose text blocks.
 * PromotionStatementComponent hands each discount to DiscountCard. DiscountCard draws short
 * descriptions, long descriptions, disclaimer, a formatted custom discount and standalone links,
 * in that order, and skips any section that is null or empty. Link taps, from inline annotated
 * text or from standalone link rows, are reported by assigning an OnLinkClickEvent to the
 * MutableStateFlow passed down from the caller. The custom block builds its headline and its
 * validity sentence from the same symbol and DecimalFormat pattern.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productPricingCard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Custom
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Description
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Discounts
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.DiscountType
import com.eldalix.app.sdui.util.boldTextStyle
import com.eldalix.app.sdui.util.normalTextStyle
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18

import java.text.DecimalFormat
import java.text.NumberFormat

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Merges descriptions into one AnnotatedString. Each item adds either its non-blank value or, if
 * there is none, its link label tagged with a "URL" annotation that carries the target. An item
 * with both a value and a link shows only the value.
 */
@Composable
fun DescriptionAndLinks(
    descriptions: List<Description>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    valueTextStyle: TextStyle,
    linkTextStyle: TextStyle,
) {
    val annotatedString = buildAnnotatedString {
        descriptions.forEachIndexed { index, item ->
            val value = item.value?.takeIf { it.isNotBlank() }
            val label = item.urlText?.takeIf { it.isNotBlank() }
            val target = item.urlTarget?.takeIf { it.isNotBlank() }

            when {
                // A value takes priority, so any urlText or urlTarget on the same item is ignored.
                value != null -> {
                    withStyle(
                        SpanStyle(
                            color = valueTextStyle.color,
                            fontSize = valueTextStyle.fontSize,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                        ),
                    ) {
                        append(value)
                    }
                }
                // A link is drawn only when both label and target are non-blank; an item missing
                // either adds no text.
                label != null && target != null -> {
                    // The annotation covers exactly the label because pop() closes it after the
                    // append. Without pop it would also cover every later item.
                    pushStringAnnotation(tag = "URL", annotation = target)
                    withStyle(
                        SpanStyle(
                            color = linkTextStyle.color,
                            fontSize = linkTextStyle.fontSize,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textDecoration = TextDecoration.Underline,
                        ),
                    ) {
                        append(label)
                    }
                    pop()
                }
            }

            // Items are separated by one space, with none after the last. For ["A", empty, "C"]
            // the result is "A  C", because the empty item still adds its separator.
            if (index != descriptions.lastIndex) {
                append(" ")
            }
        }
    }

    // isNotEmpty checks length, so separator spaces alone count as content.
    if (annotatedString.isNotEmpty()) {
        ClickableText(
            text = annotatedString,
            modifier = Modifier.semantics(mergeDescendants = true) {},
            style = valueTextStyle,
            onClick = { offset ->
                val annotation = annotatedString
                    .getStringAnnotations(tag = "URL", start = offset, end = offset)
                    .firstOrNull()
                annotation?.let {
                    // Publishes the annotation's target URL to the caller through the shared flow.
                    onUiClickEventState.value = OnLinkClickEvent(it.item)
                }
            },
        )
    }
}

/**
 * Lists only items that have both a non-blank urlText and urlTarget, each on its own row; values
 * are ignored here.
 */
@Composable
fun DescriptionLinks(
    list: List<Description>? = null,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    linkTextStyle: TextStyle,
) {
    val links = buildList {
        list?.forEach { item ->
            val urlText = item.urlText?.takeIf { it.isNotBlank() }
            val urlTarget = item.urlTarget?.takeIf { it.isNotBlank() }
            if (urlText != null && urlTarget != null) {
                add(urlText to urlTarget)
            }
        }
    }

    // Returning early avoids emitting an empty Column.
    if (links.isEmpty()) return

    Column {
        links.forEachIndexed { _, (label, url) ->
            Text(
                text = label,
                style = linkTextStyle.copy(textDecoration = TextDecoration.Underline),
                modifier = Modifier
                    .clickable { onUiClickEventState.value = OnLinkClickEvent(url) }
                    .clearAndSetSemantics {
                        // clearAndSetSemantics replaces the Text's own semantics, so accessibility
                        // services announce the label as a button.
                        contentDescription = label
                        role = Role.Button
                    },
            )
        }
    }
}

/**
 * Joins the non-blank values with single spaces and ignores links. For example, ["Save", null, "
 * ", "now"] becomes "Save now".
 */
@Composable
fun Descriptions(
    descriptions: List<Description>,
    valueTextStyle: TextStyle,
) {

    val shortDescription = descriptions
        .mapNotNull { it.value?.takeIf { value -> value.isNotBlank() } }
        .joinToString(" ")

    if (shortDescription.isNotBlank()) {
        Text(
            text = shortDescription,
            style = valueTextStyle,
        )
    }
}

/**
 * Short descriptions use bold green text; long descriptions and disclaimer use the default normal
 * style at the same size.
 */
@Composable
fun DiscountCard(
    discount: Discounts,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
) {
    // No layout wrapper is used, so each section lands directly in the caller's Column, and its
    // dp_4 spacing falls between sections as well as between discounts.
    with(discount) {
        shortDescriptions
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                DescriptionAndLinks(
                    descriptions = it,
                    onUiClickEventState = onUiClickEventState,
                    valueTextStyle = boldTextStyle(sp_14).copy(color = PalletColor.green40),
                    linkTextStyle = normalTextStyle(sp_14).copy(color = PalletColor.green40),
                )
            }
        longDescriptions
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                DescriptionAndLinks(
                    descriptions = it,
                    onUiClickEventState = onUiClickEventState,
                    valueTextStyle = normalTextStyle(sp_14),
                    linkTextStyle = normalTextStyle(sp_14),
                )
            }
        disclaimer
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                DescriptionAndLinks(
                    descriptions = it,
                    onUiClickEventState = onUiClickEventState,
                    valueTextStyle = normalTextStyle(sp_14),
                    linkTextStyle = normalTextStyle(sp_14),
                )
            }
        // Draws the custom discount; that composable emits nothing if the value or type is
        // unusable.
        custom?.let { custom ->
            DisplayCustomDescription(custom)
        }
        link
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                DescriptionLinks(
                    list = it,
                    onUiClickEventState = onUiClickEventState,
                    linkTextStyle = normalTextStyle(sp_14),
                )
            }
    }
}

/**
 * Shows a bold green headline and a gray validity message for a custom discount.
 */
@Composable
private fun DisplayCustomDescription(custom: Custom?) {
    custom ?: return
    // Nothing is drawn without a numeric value.
    val discountValue = custom.value ?: return
    // custom.type is matched against the DiscountType discountType values; any other type draws
    // nothing.
    val discountSymbol = when (custom.type) {
        DiscountType.DOLLAR.discountType -> "$"
        DiscountType.PERCENTAGE.discountType -> "%"
        else -> return
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // "#,###.##" groups thousands, keeps at most two decimals and drops trailing zeros. For a
        // dollar value of 1234.5 the headline is "$1,234.5 OFF", and 5.0 gives "$5 OFF".
        val numberFormat: NumberFormat = DecimalFormat("#,###.##")
        Text(
            text = discountSymbol + numberFormat.format(discountValue) + " OFF",
            color = PalletColor.green40,
            fontSize = sp_14,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
        )
        // The message reuses the value and symbol, so it matches the headline.
        val message = customDiscountMessage(custom, discountValue, discountSymbol)
        Text(
            text = message,
            color = PalletColor.gray20,
            fontSize = sp_14,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_18,
        )
    }
}

/**
 * Lays out one DiscountCard per discount, full width with a dp_4 top padding.
 */
@Composable
fun PromotionStatementComponent(discounts: List<Discounts>, onUiClickEventState: MutableStateFlow<OnUiClickEvent>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dp_4),
        verticalArrangement = Arrangement.spacedBy(dp_4),
    ) {
        discounts.forEach { discount ->
            DiscountCard(
                discount = discount,
                onUiClickEventState = onUiClickEventState,
            )
        }
    }
}

/**
 * Builds the validity sentence. For value 5.0, "$", start "S", end "E" and limit 2 it gives "$5
 * manufacturer's savings is valid S through E. While supplies last. Limit 2 per member."
 */
private fun customDiscountMessage(custom: Custom, discountValue: Double, discountSymbol: String): String {
    // A null end date leaves just a period after the start date.
    val endDate = custom.endDate.takeIf { it != null }?.let { " through $it." } ?: "."
    val numberFormat: NumberFormat = DecimalFormat("#,###.##")
    val discountMessage = discountSymbol + numberFormat.format(discountValue) + " manufacturer's savings is valid ${custom.startDate ?: ""}$endDate While supplies last."
    // The limit is converted to Int, and a zero or negative result drops the limit sentence
    // entirely.
    return custom.customerLimit?.toInt()?.takeIf { it > 0 }?.let { limit -> "$discountMessage Limit $limit per member." } ?: discountMessage
}
