package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.eldalix.app.navheader.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.util.PdpInformationIcon

// Logic extracted from Composable lambda.
internal val warrantyCloseIcon: @Composable (() -> Unit) = {
    Icon(
        contentDescription = "Close",
        imageVector = ImageVector.vectorResource(R.drawable.close_icon),
        tint = PalletColor.Red40
    )
}

// Logic extracted from Composable lambda.
internal val closeIconRed: @Composable (() -> Unit) = {
    Icon(
        contentDescription = "Close",
        imageVector = ImageVector.vectorResource(R.drawable.close_icon),
        tint = PalletColor.Red40
    )
}

// Logic extracted from Composable lambda.
internal val serviceCheckIcon: @Composable (() -> Unit) = {
    Icon(
        contentDescription = "Check",
        imageVector = ImageVector.vectorResource(R.drawable.service_icon),
        tint = PalletColor.Green40
    )
}

// Logic extracted from Composable lambda.
internal val pdpInformationIcon1: @Composable (() -> Unit) = {
    PdpInformationIcon {

    }
}

// Logic extracted from Composable lambda.
internal val pdpInformationIcon2: @Composable (() -> Unit) = {
    PdpInformationIcon {

    }
}

// Logic extracted from Composable lambda.
internal val pdpInformationIcon3: @Composable (() -> Unit) = {
    PdpInformationIcon {

    }
}
