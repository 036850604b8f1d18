/*
 * Builds the Compose message areas of the digital membership card: a red banner row with a
 * photo-missing or expiry message, an optional underlined renew link, and a gray centered
 * restriction notice. MembershipPhotoOrCardExpiryMessageContentRow asks
 * DmcMemberPhotoBannerUtils.getBannerMessage for the banner text, passing the view model's
 * messageExpiredPriority. It adds MembershipCardRenewMessage only when the view model's renewNow
 * equals "renew". A tap on that link reports a click event first. It then opens a web view route
 * built from a renew URL when isAccountOptimizationEnabled is true, or otherwise hands the card
 * number to the renew-screen callback.
 */
package com.eldalix.app.dmc.presentation.component

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.eldalix.app.common.navigation.WebViewDestination
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.component.utils.DmcMemberPhotoBannerUtils
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8

/**
 * Text parameters passed directly (white colour, 12sp, regular weight, 20sp line height) take
 * precedence over the matching values in the bodySmall style, so the style only supplies what is
 * left unset.
 */
@Composable
internal fun MemberPhotoMissingOrExpiryMessage(bannerText: String, modifier: Modifier = Modifier) {
    Text(
        text = bannerText,
        modifier = modifier,
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
internal fun MembershipCardRenewMessage(
    dmcCardViewModel: DmcCardViewModel,
    memberCardNumber: String?,
    navigateToRenewMembershipScreen: (String) -> Unit,
    navController: NavController,
    dmcMembershipCardUtil: DMCMembershipCardUtil,
    isAccountOptimizationEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Composition locals and string resources are read here in composable scope because they
    // cannot be read inside the non-composable clickable lambda.
    val context = LocalContext.current
    // renewNowText becomes the web view title, while renewLinkText is the visible link text.
    val renewNowText = stringResource(R.string.DigitalMembership_RenewMembership)
    val renewLinkText = stringResource(R.string.membership_banner_renew_now)

    val composeNavigationFeatureFlag = isAccountOptimizationEnabled

    Text(
        text = renewLinkText,
        modifier = modifier
            .clickable {
                // The event is reported on every tap before any null check, so it is logged even
                // when no navigation follows.
                dmcCardViewModel.reportMembershipExpiredClickEvent()
                // With the flag on, the renew page opens in the in-app web view instead of the legacy screen
                if (composeNavigationFeatureFlag) {
                    // Only whether a card number is present is logged, never the number itself.
                    Log.i("DMCLogger", "[ComposeNavigationEnabled] Account Optimization Compose Feature flag is on, Navigating to renew membership webview with member card not empty ${!memberCardNumber.isNullOrBlank()}")
                    // A null card number, or a null URL from getRenewMembershipUrl, leaves the tap
                    // with no visible effect beyond the reported event.
                    memberCardNumber?.let {
                        val renewMembershipUrl = dmcMembershipCardUtil.getRenewMembershipUrl(context, it)
                        renewMembershipUrl?.let { url ->
                            navController.navigate(
                                WebViewDestination.createRoute(
                                    url,
                                    renewNowText
                                )
                            )
                        }
                    }
                } else {
                    // This branch checks only for null, so a blank but non-null card number is
                    // still passed to the callback.
                    memberCardNumber?.let(navigateToRenewMembershipScreen)
                }
            },
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * The full-width Box centres the text, and the 30dp side padding keeps long notices away from the
 * card edges.
 */
@Composable
internal fun MembershipCardTempRestrictAtGasFoodCourtMessage(gasStationText: String) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = gasStationText,
            modifier = Modifier.padding(
                start = 30.dp,
                top = 0.dp,
                end = 30.dp,
                bottom = 15.dp,
            ),
            color = PalletColor.gray20,
            fontSize = 12.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Shows the red banner row only when at least one of the two messages is non-empty, and otherwise
 * composes nothing.
 */
@Composable
internal fun MembershipPhotoOrCardExpiryMessageContentRow(
    expiredMessage: String,
    photoMessage: String,
    dmcCardViewModel: DmcCardViewModel,
    navigateToRenewMembershipScreen: (String) -> Unit,
    navController: NavController,
    type: CoreDigitalCardType?,
    dmcMembershipCardUtil: DMCMembershipCardUtil,
    isAccountOptimizationEnabled: Boolean
) {
    // With both messages empty the renew link is hidden too, even if renewNow is "renew".
    if (expiredMessage.isNotEmpty() || photoMessage.isNotEmpty()) {
        Row(
            modifier = Modifier
                .drawBanner(PalletColor.red40)
                .padding(horizontal = dp_16, vertical = dp_8)
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The priority is read on each composition and decides, inside getBannerMessage, which
            // of the two messages the banner shows.
            val bannerPriority = dmcCardViewModel.messageExpiredPriority.value
            MemberPhotoMissingOrExpiryMessage(
                bannerText = DmcMemberPhotoBannerUtils.getBannerMessage(
                    photoMsg = photoMessage,
                    expiredMessage = expiredMessage,
                    tierPriority = bannerPriority,
                    dmcCardViewModel = dmcCardViewModel,
                )
            )
            // The comparison is exact and case-sensitive, so only the lowercase value "renew" adds
            // the link.
            if (dmcCardViewModel.renewNow == "renew") {
                // A null type gives a null card number, so the link still appears, but a tap on it
                // only reports the event.
                val membershipCardNumber = type?.memberCardNumber
                MembershipCardRenewMessage(
                    dmcCardViewModel = dmcCardViewModel,
                    memberCardNumber = membershipCardNumber,
                    navigateToRenewMembershipScreen = navigateToRenewMembershipScreen,
                    navController = navController,
                    dmcMembershipCardUtil = dmcMembershipCardUtil,
                    isAccountOptimizationEnabled = isAccountOptimizationEnabled,
                )
            }
        }
    }
}
