/*
 * Draws the colored tier banners that frame a membership card, above and below it. The public top
 * banner first looks up the card's type-description string resource and flattens it to one line.
 * It then either hands off to DmcMemberSinceBanner or draws the private top banner. That private
 * banner rounds its top corners, fills with the tier's banner color and picks a contrasting text
 * color. The bottom banner is a plain 10dp strip in the tier color of the card at the given list
 * position.
 */
package com.eldalix.app.dmc.presentation.component

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.presentation.component.utils.DmcCardTypeUtils
import com.eldalix.app.dmc.presentation.component.utils.DmcMemberPhotoBannerUtils
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import unnamed.getCardNumberContentDescription

@Composable
private fun DmcMemberTypeTopBanner(type: CoreDigitalCardType, text: String, context: Context) {
    val cardType = DmcCardTypeUtils.getCardType(type)
    val backgroundColor = DmcMemberPhotoBannerUtils.getBannerColor(cardType)
    // Text is black only when the background is exactly yellow85, and white for every other tier
    // color, so any new light banner color needs adding here to stay readable.
    val textColor = if (backgroundColor == PalletColor.yellow85) PalletColor.black else PalletColor.white

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp))
            .drawBanner(color = backgroundColor)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            modifier = Modifier
                .padding(vertical = 1.dp)
                .semantics {
                    // This replaces the spoken label of the visible text, so screen readers hear
                    // the card-type text followed by the member's first and last name and the card
                    // number description, none of which is shown visually.
                    contentDescription = "$text ${type.firstName} ${type.lastName} ${getCardNumberContentDescription(context, type.memberCardNumber)}"
                },
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
            ),
            text = text,
        )
    }
}

@Composable
fun DmcMemberTypeTopBanner(
    coreDigitalCardType: CoreDigitalCardType,
    showMemberSince: Boolean = true,
    isCompact: Boolean,
    isEnabled: Boolean,
    color: Color,
    memberSinceYear: String,
) {
    val context = LocalContext.current
    // A null description resource yields an empty banner text, and newlines become spaces, so
    // "A\nB" is shown as "A B" on one banner line.
    val cardTypeDesc = DmcCardTypeUtils.getCardTypeDescription(coreDigitalCardType)?.let {
        stringResource(it).replace("\n", " ")
    } ?: ""
    // With the default true, the member-since banner is used, and isCompact, isEnabled, color and
    // memberSinceYear only matter in that branch.
    when (showMemberSince) {
        true -> DmcMemberSinceBanner(coreDigitalCardType, cardTypeDesc, isCompact, isEnabled, color, memberSinceYear)
        else -> DmcMemberTypeTopBanner(coreDigitalCardType, cardTypeDesc, context)
    }
}

@Composable
fun MembershipCardTypeBottomBanner(membershipData: List<CoreDigitalCardType>, index: Int) {
    // Index must be a valid position in membershipData, otherwise the lookup throws
    // IndexOutOfBoundsException.
    Box(
        modifier = Modifier
            .drawBanner(
                color = DmcMemberPhotoBannerUtils.getBannerColor(
                    tierName =
                    DmcCardTypeUtils.getCardType(
                        membershipData[index],
                    ),
                ),
            )
            .height(10.dp)
            .fillMaxWidth(),
    )
}
