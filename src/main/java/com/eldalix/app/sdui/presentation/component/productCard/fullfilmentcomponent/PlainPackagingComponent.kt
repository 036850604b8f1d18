/*
 * Shows a plain-packaging notice for a product, but only when its fulfillment type counts as
 * shippable and its packaging code maps to a known message. The composable returns early at each
 * gate: a null type, a non-shippable type, a null or empty code, and finally a code that yields no
 * text. Message text comes from the localized string provider when one is available, with a
 * bundled string resource as the fallback.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_21

@Composable
fun PlainPackagingComponent(
    packagingCode: String?,
    fulfillmentOptions: FulfillmentOptions,

    ) {
    // A missing fulfillment type renders nothing.
    val fulfillmentType = fulfillmentOptions.type ?: return
    val shouldShowPackaging = isShippable(fulfillmentType)

    if (packagingCode.isNullOrEmpty() || !shouldShowPackaging) return

    // Either the provider instance or its string map may be null; each branch below then falls
    // back to the bundled resource.
    val packagingText = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()
    // Codes map to messages as "0" → DESC1, "1" → DESC2, "3" → DESC3. The code "2", like any other
    // value, gives "" and so shows nothing.
    val packaging = when (packagingCode) {
        "0" -> packagingText?.get(PDPKeys.PLAINPACKAGINGDESC1) ?: stringResource(R.string.plainpackagingdesc1)
        "1" -> packagingText?.get(PDPKeys.PLAINPACKAGINGDESC2) ?: stringResource(R.string.plainpackagingdesc2)
        "3" -> packagingText?.get(PDPKeys.PLAINPACKAGINGDESC3) ?: stringResource(R.string.plainpackagingdesc3)
        else -> ""
    }

    // This also hides the row when the provider returns an empty string, because the elvis
    // fallback only applies to null.
    if (packaging.isEmpty()) return

    Text(
        text = packaging,
        modifier = Modifier
            .padding(start = dp_16)
            .fillMaxWidth(),
        color = PalletColor.gray20,
        fontSize = sp_14,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textAlign = TextAlign.Left,
        lineHeight = sp_21
    )
}

/**
 * Only SHIPPING, DELIVERY, BOPIW, STW and MDO allow the notice; every other type returns false.
 */
private fun isShippable(fulfillmentType: FulfillmentType)
        = when (fulfillmentType) {
    FulfillmentType.SHIPPING, FulfillmentType.DELIVERY, FulfillmentType.BOPIW, FulfillmentType.STW, FulfillmentType.MDO -> {
        true
    }
    else -> {
        false
    }
}
