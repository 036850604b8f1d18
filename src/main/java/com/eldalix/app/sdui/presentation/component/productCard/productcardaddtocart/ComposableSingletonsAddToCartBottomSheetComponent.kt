package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.sp_16

// White close icon shown in the add-to-cart bottom sheet
internal val bottomSheetCloseIcon: @Composable () -> Unit = { Icon(Icons.Default.Close,"Close",
    Modifier,
    PalletColor.white)
}

// Label of the add-to-cart button
internal val addToCartButtonLabel: @Composable RowScope.() -> Unit = { Text("Add to Cart",
    Modifier,
    PalletColor.white,
    fontSize = sp_16,
    fontWeight = PalletFontWeight.regular,
    fontFamily = LocalCostcoTypography.current.fontFamily,
    lineHeight = sp_16)
}
