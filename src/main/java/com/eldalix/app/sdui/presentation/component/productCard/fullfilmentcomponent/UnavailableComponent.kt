/*
 * Draws a yellow-bordered notice row saying a product is unavailable, and picks what it shows from
 * which of its optional inputs are set. Plain text is shown when text is given. Otherwise a
 * fallback message with an underlined delivary zip code link is shown when onWarehouseClick is
 * given. Otherwise, when isWarehouse is true and onClick is given, a warehouse message with an
 * underlined nearby-warehouses link is shown. If none of these hold, a fixed shipping notice is
 * shown. The whole row is also tappable, and it is announced to accessibility services as one
 * element whose description follows its own branch order.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_21

@Composable
fun UnavailableComponent(
    isWarehouse: Boolean? = false,
    text: String? = null,
    fallbackText: String? = null,
    onWarehouseClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // Resources are read up front so that the semantics block, the click handler and the text
    // branches all use the same strings.
    val infoText = stringResource(id = R.string.warehouse_unavailability_info)
    val checkNearby = stringResource(id = R.string.check_nearby_warehouses)
    val deliveryZipCode = stringResource(R.string.delivery_zip_code)
    val shippingNotAvailable = stringResource(id = R.string.shipping_unavailability_info)
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        modifier = Modifier
            .padding(bottom = dp_16)
            .background(
                colorResource(id = R.color.color_FFF8D2),
                RoundedCornerShape(
                    dp_8
                )
            )
            .border(
                width = dp_2,
                color = colorResource(id = R.color.yellow),
                shape = RoundedCornerShape(dp_8)
            )
            .clearAndSetSemantics {
                // The spoken description checks the warehouse case first, then text, then
                // onWarehouseClick, then the shipping notice. For example, with isWarehouse true,
                // onClick set and text set, the row is announced as infoText plus checkNearby
                // while the text branch is what gets drawn.
                this.contentDescription = if (isWarehouse == true && onClick != null) {
                    // The role is set as a side effect inside the branch, so the row is marked as
                    // a button only in the two cases that have a link callback.
                    this.role = Role.Button
                    "$infoText $checkNearby"
                } else if (text !== null) {
                    text
                } else {
                    // This branch is reached only when text is null and the warehouse case does
                    // not apply, and it matches the fallback link branch that is drawn.
                    if(onWarehouseClick != null) {
                        this.role = Role.Button
                        "$fallbackText $deliveryZipCode"
                    }
                    else {
                        shippingNotAvailable
                    }
                }
            }
            .clickable {
                // A tap anywhere on the row uses the same test as the warehouse branch. It calls
                // onClick for a warehouse, otherwise it calls onWarehouseClick, and it does
                // nothing if that callback is null.
                if (isWarehouse == true && onClick != null)
                    onClick?.invoke()
                else onWarehouseClick?.invoke()
            }
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(dp_12)
    ) {
        // The empty description has no effect on what is announced, because clearAndSetSemantics
        // on the row replaces the semantics of all its children.
        Icon(
            painter = painterResource(id = R.drawable.ic_message_alert),
            contentDescription = "",
            modifier = Modifier.size(dp_20)
        )
        // The first matching condition wins, so text takes priority over both link variants.
        when {
            text != null -> {
                Text(
                    text,
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textDecoration = TextDecoration.None,
                        lineHeight = sp_21,
                    ),
                )
            }

            onWarehouseClick != null -> {
                // The text is built as fallbackText, then a line break, then the zip code label.
                // Only the label is underlined and tagged, so that it acts as the link.
                val changeLink = buildAnnotatedString {
                    append(fallbackText)
                    append("\n")
                    // The tag is pushed here and popped at 133, so the annotation covers exactly
                    // the styled zip code span.
                    pushStringAnnotation(tag = "CHANGE", annotation = "delivery_zip_code")
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.CostcoBlue),
                            textDecoration = TextDecoration.Underline,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.regular, fontFamily = LocalCostcoTypography.current.fontFamily
                        )
                    ) {
                        append(deliveryZipCode)
                    }
                    pop()
                }
                // The text style sets the base colour and font, and the SpanStyle overrides the
                // colour and adds an underline only on the link span.
                ClickableText(
                    text = changeLink,
                    style = androidx.compose.ui.text.TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular, fontFamily = LocalCostcoTypography.current.fontFamily,
                        textDecoration = TextDecoration.None
                    ),
                    onClick = { offset ->
                        changeLink.getStringAnnotations(tag = "CHANGE", start = offset, end = offset)
                            .firstOrNull()?.let {
                                // The callback fires only when the tapped character offset falls
                                // inside a CHANGE annotation. A tap on the fallback message itself
                                // is ignored here, but the row's own clickable still handles it.
                                onWarehouseClick()
                            }
                    }
                )
            }
            isWarehouse == true && onClick != null -> {
                val changeLink = buildAnnotatedString {
                    append(infoText)
                    append(" ")
                    // Here the annotation starts before the line break, so both the break and the
                    // checkNearby label belong to the tappable span, while infoText and the space
                    // before it do not.
                    pushStringAnnotation(tag = "CHANGE", annotation = "warehouse_locator")
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.CostcoBlue),
                            textDecoration = TextDecoration.Underline,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.regular, fontFamily = LocalCostcoTypography.current.fontFamily
                        )
                    ) {
                        append("\n")
                        append(checkNearby)
                    }
                    pop()
                }
                ClickableText(
                    text = changeLink,
                    style = androidx.compose.ui.text.TextStyle(
                        color = colorResource(id = R.color.black),
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular, fontFamily = LocalCostcoTypography.current.fontFamily,
                        textDecoration = TextDecoration.None
                    ),
                    onClick = { offset ->
                        changeLink.getStringAnnotations(tag = "CHANGE", start = offset, end = offset)
                            .firstOrNull()?.let {
                                // onClick is non-null in this branch because the when condition
                                // checked it, so it is called directly without a safe call.
                                onClick()
                            }
                    }
                )
            }

            else -> {
                // This is shown when none of the other conditions hold, including when isWarehouse
                // is null or true but onClick is null.
                Text(
                    shippingNotAvailable,
                    style = TextStyle(
                        color = colorResource(id = R.color.black),
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular, fontFamily = LocalCostcoTypography.current.fontFamily,
                        textDecoration = TextDecoration.None,
                    ),
                )
            }
        }
    }
}
