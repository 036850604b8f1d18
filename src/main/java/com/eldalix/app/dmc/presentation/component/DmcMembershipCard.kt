package com.eldalix.app.dmc.presentation.component

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.model.MemberTenureDisplayContent
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import unnamed.formattedMemberFullName
import unnamed.getCardNumberContentDescription

/**
 * View function for member details column
 *
 * @param membershipData CoreDigitalCardType member membership details
 * @param viewModel [DmcCardViewModel] view model
 */
@Composable
private fun DmcMemberProfileColumn(
    modifier: Modifier = Modifier,
    membershipData: CoreDigitalCardType,
    viewModel: DmcCardViewModel,
    memberTenureDisplayContent: MemberTenureDisplayContent,
    qrCodeContent: @Composable (() -> Unit)? = null,
) {
    val memberFullName = membershipData.formattedMemberFullName()
    val memberCardNumber = membershipData.memberCardNumber.orEmpty()
    val isMemberTenureEnabled = memberTenureDisplayContent.isMemberTenureEnabled

    Column(
        modifier =
            modifier,
    ) {
        Box(
            modifier =
                Modifier
                    .wrapContentSize()
                    .padding(bottom = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            DmcOvalShapedPhotoFrame(
                photoUrl = membershipData.memberImage,
                photoSize = viewModel.getDeviceHeight(),
            )
            // The tenure badge is drawn after the photo, so it stacks on top of it at the
            // top-start corner. It is skipped when the feature is off or the year is empty.
            if (isMemberTenureEnabled && memberTenureDisplayContent.isMemberTenureYearNotEmpty) {
                DmcMemberTenure(memberTenureDisplayContent)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        if (qrCodeContent != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1 gives the name and number whatever width remains after the QR column
                // and the 12dp gap.
                DmcProfileDetailsContent(
                    modifier = Modifier.weight(1f),
                    memberFullName = memberFullName,
                    memberCardNumber = memberCardNumber,
                    memberTenureDisplayContent = memberTenureDisplayContent,
                )
                qrCodeContent()
            }
        } else {
            DmcProfileDetailsContent(
                modifier = Modifier.align(Alignment.Start),
                memberFullName = memberFullName,
                memberCardNumber = memberCardNumber,
                memberTenureDisplayContent = memberTenureDisplayContent,
            )
        }
    }
}

/**
 * View function for Digital Membership Card Top Content which contains user details like name, image and tenure year
 *
 * @param membershipData CoreDigitalCardType member membership details
 * @param viewModel [DmcCardViewModel] view model
 * @param bitmap QR code bitmap
 * @param onDismissSnackbar callback to dismiss the snackbar
 * @param screenshotListener callback to respond to screenshot presence
 * @param screenShotManager [ScreenShotManager] used for screenshot handling
 */
@Composable
fun DmcMembershipCardContent(
    membershipData: CoreDigitalCardType,
    viewModel: DmcCardViewModel,
    bitmap: Bitmap?,
    memberTenureDisplayContent: MemberTenureDisplayContent,
    onDismissSnackbar: () -> Unit,
    screenshotListener: (Boolean) -> Unit,
    screenShotManager: ScreenShotManager,
) {
    val isLandscape = isLandscape()

    val density = LocalDensity.current
    val fontScale = density.fontScale
    // Above 1.25x font scale, and only when a tenure year is shown, the QR code moves into the
    // profile column. At 1.3 with a tenure year it sits beside the name; at 1.0 it is a separate
    // FlowRow item.
    val isLargeFontSizeMode = fontScale > 1.25f
    val showQrOnRight = memberTenureDisplayContent.isMemberTenureEnabled &&
        memberTenureDisplayContent.isMemberTenureYearNotEmpty &&
        isLargeFontSizeMode

    // Built once and placed in exactly one of two spots. The 6dp start padding applies only as a
    // FlowRow sibling, since inside the profile Row the 12dp spacedBy already separates it.
    val qrCodeContent: @Composable () -> Unit = {
        DmcQrCodeColumn(
            modifier = if (showQrOnRight) Modifier else Modifier.padding(start = 6.dp),
            viewModel = viewModel,
            bitmap = bitmap,
            onDismissSnackbar = onDismissSnackbar,
            screenshotListener = screenshotListener,
            screenShotManager = screenShotManager,
        )
    }

    FlowRow(
        modifier = Modifier.walletWidth(isLandscape, isTablet()),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top),
    ) {
        // The zero base width lets the weight, not the content, decide this column's width, so the
        // QR column keeps its own size beside it.
        DmcMemberProfileColumn(
            modifier = Modifier.width(0.dp).weight(0.75F),
            membershipData = membershipData,
            viewModel = viewModel,
            memberTenureDisplayContent = memberTenureDisplayContent,
            qrCodeContent = if (showQrOnRight) qrCodeContent else null,
        )
        // The QR content is emitted here only when the profile column did not take it, so it never
        // renders twice.
        if (!showQrOnRight) {
            qrCodeContent()
        }
    }
}

/**
 * View function for DMC profile details section showing user full name, number
 *
 * @param memberFullName User's full name
 * @param memberCardNumber User's membership number
 */
@Composable
private fun DmcProfileDetailsContent(
    modifier: Modifier,
    memberFullName: String,
    memberCardNumber: String,
    memberTenureDisplayContent: MemberTenureDisplayContent,
) {
    val context = LocalContext.current
    Column(
        modifier =
            modifier.semantics(mergeDescendants = true) {
                // Merged semantics make TalkBack read name and card number as one item. The name
                // comes first, then the card number's spoken form after a line break.
                contentDescription =
                    memberFullName + "\n " + getCardNumberContentDescription(
                        context,
                        memberCardNumber,
                    )
            },
    ) {
        MemberFullNameText(memberFullName = memberFullName, modifier = Modifier)
        Spacer(modifier = Modifier.height(8.dp))
        MemberCardNumberText(
            s = memberCardNumber,
            modifier = Modifier,
            weight = PalletFontWeight.regular,
        )
    }
}

/**
 * View function for dmc qr code or barcode
 *
 * @param viewModel [DmcCardViewModel] view model
 * @param bitmap QR code bitmap
 * @param onDismissSnackbar callback to dismiss the snackbar
 * @param screenshotListener callback to respond to screenshot presence
 * @param screenShotManager [ScreenShotManager] used for screenshot handling
 */
@SuppressLint("RememberReturnType")
@Composable
private fun DmcQrCodeColumn(
    modifier: Modifier = Modifier,
    viewModel: DmcCardViewModel,
    bitmap: Bitmap?,
    onDismissSnackbar: () -> Unit,
    screenshotListener: (Boolean) -> Unit,
    screenShotManager: ScreenShotManager,
) {
    val talkBackMessageQrCodeDisplayed =
        stringResource(id = R.string.talk_back_msg_qr_code_displayed)
    val talkBackMessageQrCodeRefresh = stringResource(id = R.string.talk_back_msg_qr_code_refresh)
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        TapToEnlargeContentRow(viewModel = viewModel)
        DmcQrCodeImage(
            viewModel,
            bitmap,
            onDismissSnackbar,
            screenshotListener = screenshotListener,
            screenShotManager = screenShotManager,
        )
    }
}

/**
 * A row of dots indicating which of [count] items is selected.
 *
 * @param modifier [Modifier] for the view function
 * @param count The number of dots shown.
 * @param selectedIndex The selected index of the dot element which will be filled in.
 * @param selectedColor [Color] for the selected index from [selectedIndex].
 * @param unselectedColor [Color] for the non selected indexes.
 * @param borderColor [Color] for the outer border around each dot.
 * @param selectedSize [Dp] for the desired size of filled in dots.
 * @param unselectedSize [Dp] for the desired size of unfilled dots.
 */
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int,
    borderColor: Color = PalletColor.gray40,
    unselectedColor: Color = Color.White,
    selectedColor: Color = PalletColor.gray60,
    selectedSize: Dp = 16.dp,
    unselectedSize: Dp = 13.dp,
) {
    LazyRow(
        modifier = modifier.wrapContentWidth().wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            space = 0.dp,
            alignment = Alignment.CenterHorizontally,
        ),
    ) {
        // A selectedIndex outside 0 until count fills no dot. A count of 0 shows nothing.
        items(count = count) { index ->
            IndicatorDot(
                size = if (index == selectedIndex) selectedSize else unselectedSize,
                fillColor = if (index == selectedIndex) selectedColor else unselectedColor,
                borderColor = borderColor,
            )
            // Gaps come only from these spacers because spacedBy is 0dp. Each spacer is 16dp wide
            // (8dp per side), and none follows the last dot. For example, count 3 gives two gaps.
            if (index != count - 1) Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        }
    }
}

/**
 * A single dot element for the [DotsIndicator].
 *
 * @param modifier [Modifier] for the view function
 * @param size [Dp] for the desired size of filled in dots.
 * @param fillColor [Color] for the inside of the dot
 * @param borderColor [Color] for the outer border around each dot.
 */
@Composable
fun IndicatorDot(
    modifier: Modifier = Modifier,
    size: Dp,
    fillColor: Color,
    borderColor: Color,
) {
    Box(
        modifier =
            modifier
                .size(size)
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = CircleShape,
                )
                .clip(CircleShape)
                .background(color = fillColor),
    )
}
