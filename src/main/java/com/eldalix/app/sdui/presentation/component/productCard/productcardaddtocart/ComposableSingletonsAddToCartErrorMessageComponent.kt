package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R

// Gray close icon of the add-to-cart error message
internal val errorMessageCloseIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_close),
    null,
    Modifier,
    PalletColor.gray20)
}
