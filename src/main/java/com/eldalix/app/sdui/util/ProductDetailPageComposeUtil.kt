/*
 * Shared Compose pieces for the product detail page: fixed-height spacers and a thick divider
 * between sections, a price label shown only under a condition, a narrow clickable cart box whose
 * spoken label follows the cart state, an information icon, a string capitalizer, and a shimmer
 * background for loading placeholders. None of the composables keeps state of its own. Callers
 * pass in the models, flags and click handlers, and colors and type come from the pallet theme
 * tokens.
 */
package com.eldalix.app.sdui.util

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18

@Composable
fun SectionDivider() {
    // A 5 dp light gray bar across the full width marks the boundary between major sections,
    // heavier than the spacers below, which add only empty height.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 5.dp,
        color = Color.LightGray
    )
}
@Composable
fun SectionSpacer() {
    Spacer(modifier = Modifier.height(dp_15))
}
@Composable
fun ProductFeaturesSectionSpacer() {
    Spacer(modifier = Modifier.height(dp_6))
}

@Composable
fun ProductPricingSectionSpacer() {
    Spacer(modifier = Modifier.height(dp_4))
}

@Composable
fun ProductPricingButtonSpacer() {
    Spacer(modifier = Modifier.height(dp_8))
}

@Composable
fun PriceTagComponent(
    productPricingCardModel: ProductPricingCardModel,
    isPriceTagEnabled: Boolean
) {
    // The safe calls turn a null status or null warehouse field into false, so the tag shows when
    // the status is non-empty or the caller's flag is true; for example, status "" with the flag
    // false hides it.
    val showTag = productPricingCardModel.buyInWareHouseEnabled?.status?.isNotEmpty() == true || isPriceTagEnabled
    if (showTag) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label comes from the priceLabel resource id, not from the status string, so
            // priceLabel must be a valid string resource.
            Text(
                text = stringResource(productPricingCardModel.priceLabel),
                style = TextStyle(
                    color = PalletColor.gray50,
                    fontSize = sp_14,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_18,
                )
            )


        }
    }
}

@Composable
fun VerticalDivider() {
    // Fills the parent's maximum height, so the 1 dp line is only as tall as the parent allows.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(dp_1)
            .background(PalletColor.gray60)
    )
}

@Composable
fun CartIconButton(
    icon: Int,
    onClick: () -> Unit,
    isAddMode: Boolean,
    productSize: Int
) {
    // These strings are resolved here because stringResource is composable and cannot be called
    // inside the semantics lambda.
    val addItemDesc = stringResource(R.string.add_item)
    val removeFromCartDesc = stringResource(R.string.remove_from_cart)
    val decreaseQuantityDesc = stringResource(R.string.decrease_quantity)
    Box(
        modifier = Modifier
            .width(dp_40)
            .fillMaxHeight()
            .background(PalletColor.gray95)
            .semantics {
                role = Role.Button
                // Add mode takes priority. Otherwise a quantity of 1 means the tap removes the
                // item, and any other quantity means it decreases; for example, isAddMode false
                // with productSize 3 announces decrease quantity.
                contentDescription = when {
                    isAddMode -> addItemDesc
                    productSize == 1 -> removeFromCartDesc
                    else -> decreaseQuantityDesc
                }
            }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon has no description of its own because the enclosing Box already supplies the
        // spoken label, so it is announced once.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = colorResource(R.color.CostcoBlue),
            modifier = Modifier.size(dp_20)
        )
    }
}

// When the flag is set only the first character is uppercased; otherwise the rest is lowercased
// and the first character title-cased.
fun String.capitalize(isApartFromTheFirstCharLower: Boolean = false): String {
    // An empty string is returned as is.
    if (isEmpty()) return this

    return if (isApartFromTheFirstCharLower) {
        // For example "hELLO" becomes "HELLO"; the remaining characters are left untouched.
        replaceFirstChar { if (it.isLowerCase()) it.uppercase() else it.toString() }
    } else {
        // For example "hELLO" becomes "Hello".
        lowercase().replaceFirstChar { it.titlecase() }
    }
}

/**
 * composed gives each place that uses the modifier its own remembered transition.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmerTransition")
    // The value rises linearly from 0 to 1000 over 1000 ms, then jumps back to 0 and repeats.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing)
        ),
        label = "shimmerTranslateAnim"
    )

    // The band runs diagonally 200 px on both axes from (v, v); at v = 300 it spans (300, 300) to
    // (500, 500), with the edge colors extended beyond it.
    val brush = Brush.linearGradient(
        colors = listOf(
            PalletColor.gray50.copy(alpha = 0.6f),
            PalletColor.gray50.copy(alpha = 0.2f),
            PalletColor.gray50.copy(alpha = 0.6f)
        ),
        start = Offset(translateAnim.value, translateAnim.value),
        end = Offset(translateAnim.value + 200f, translateAnim.value + 200f)
    )

    // Using then keeps any modifiers already on the receiver ahead of the shimmer background.
    this.then(Modifier.background(brush))
}


@Composable
fun PdpInformationIcon(onClick: () -> Unit) {
    // This icon carries its own description, since no surrounding element labels it.
    Icon(
        painter = painterResource(R.drawable.info_icon),
        contentDescription = stringResource(R.string.info),
        modifier = Modifier
            .size(dp_18)
            .clickable(
               onClick = onClick
            )
    )
}
