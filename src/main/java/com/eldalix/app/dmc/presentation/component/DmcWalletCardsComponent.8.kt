package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.setupAppTutorial
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

@Composable
private fun WalletCardTitle(dmcStringTranslations: DigitalWalletStringTranslations) {
    Text(
        modifier = Modifier.semantics { heading() },
        text = dmcStringTranslations.costcoWallet,
        style = TextStyle(
            color = PalletColor.gray20,
            fontSize = 14.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontWeight = PalletFontWeight.bold,
            lineHeight = 20.sp
        )
    )
}

@Composable
private fun WalletIconRefresh(
    focusRequester: FocusRequester,
    onClick: () -> Unit,
    changePinEnabled: Boolean = true,
    isLandscape: Boolean
) {
    // The refresh icon is drawn only in landscape. In portrait nothing is emitted, so the caller's
    // focusRequester stays unattached and the Row holds just the settings icon.
    if (isLandscape) {
        Image(
            painter = painterResource(id = R.drawable.ic_refresh),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable()
                .semantics {
                    role = Role.Button
                    contentDescription = "Refresh Wallet"
                }
                .minimumInteractiveComponentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, 18.dp, color = Color.Gray),
                    enabled = changePinEnabled,
                    onClick = onClick
                )
        )
    }
}

@Composable
private fun WalletIconSettings(
    onClick: () -> Unit,
    changePinEnabled: Boolean = true,
    appTutorialViewModel: AppTutorialViewModel
) {
    Image(
        painter = painterResource(id = R.drawable.ic_gear),
        contentDescription = "image description",
        contentScale = ContentScale.None,
        modifier = Modifier
            .size(36.dp)
            .clip(RoundedCornerShape(8.dp))
            .onGloballyPositionedCrashPrevention(
                onGloballyPositioned = {
                    appTutorialViewModel.setupAppTutorial(
                        "autoApply",
                        it
                    )
                }
            )
            .semantics {
                role = Role.Button
                contentDescription = "Costco Wallet Settings"
            }
            .minimumInteractiveComponentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, 18.dp, color = Color.Gray),
                enabled = changePinEnabled,
                onClick = onClick
            )
            .focusable()
    )
}

@Composable
private fun WalletSettingsAndRefreshIcons(
    focusRequester: FocusRequester,
    isLandscape: Boolean,
    onRefreshClick: () -> Unit,
    onSettingsClick: () -> Unit,
    changePinEnabled: Boolean,
    appTutorialViewModel: AppTutorialViewModel
) {
    Row(
        modifier = Modifier
            .offset(
                y = (-10).dp,
                x = if (isLandscape) 0.dp else 9.dp
            )
            .width(72.dp)
            .height(36.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.End)
    ) {
        WalletIconRefresh(
            focusRequester,
            onRefreshClick,
            changePinEnabled,
            isLandscape
        )

        WalletIconSettings(
            onSettingsClick,
            changePinEnabled,
            appTutorialViewModel
        )
    }
}
