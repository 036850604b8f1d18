/*
 * Renders a membership card sheet as a Compose Card: a thin banner strip colored by card type,
 * then a side-by-side layout or a stacked layout chosen by isLandscapeOrTablet. Both layouts are
 * built from the same pieces: a member photo area, the card type description, the full name, an
 * optional membership number block and the QR code image. During composition the view model
 * supplies isNewDmcUiEnabled and deviceHeight. isNewDmcUiEnabled switches between the oval photo
 * frame with a shadowed white QR border and the rectangle frame with a dashed placeholder and gray
 * QR border. deviceHeight sizes the member photo. DmcCardTypeUtils turns the card into a type
 * string that picks the banner color, the description color and whether the star icon appears.
 */
package com.eldalix.app.account.presentation.component

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.theme.BLACK_COLOR
import com.eldalix.app.account.presentation.theme.GRAY_100
import com.eldalix.app.account.presentation.theme.GRAY_500
import com.eldalix.app.account.presentation.theme.GRAY_600
import com.eldalix.app.account.presentation.theme.GRAY_800
import com.eldalix.app.account.presentation.theme.GRAY_COLOR
import com.eldalix.app.account.presentation.theme.SEAL_BROWN
import com.eldalix.app.account.presentation.theme.YELLOW
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.dmc.presentation.component.DmcOvalShapedPhotoFrame
import com.eldalix.app.dmc.presentation.component.drawBanner
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.theme.White
import com.eldalix.app.dmc.presentation.util.dashedBorder
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.dmc.presentation.component.utils.DmcCardTypeUtils
import com.eldalix.app.dmc.presentation.component.utils.DmcMemberPhotoBannerUtils
import unnamed.formattedMemberFullName
import unnamed.loadScaledMemberPhoto

/**
 * Entry point of the sheet. The Card content lambda runs in a ColumnScope, so the banner strip and
 * the chosen layout stack vertically. isLandscapeOrTablet is both the layout switch here and
 * passed down so QRCodeImage can size itself to match.
 */
@Composable
fun DMCSheetComponent(
    accountViewModel: AccountViewModel,
    membership: CoreDigitalCardType,
    qrCode: Bitmap?,
    isLandscapeOrTablet: Boolean,
) {
    Card(
        modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
        shape = RoundedCornerShape(10.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color.White,
            ),
        elevation = CardDefaults.cardElevation(5.dp),
    ) {
        // Full-width strip 10dp tall drawn by drawBanner. Its color comes from the card type
        // string via DmcMemberPhotoBannerUtils, so each card type gets its own banner color.
        Box(
            modifier =
                Modifier
                    .drawBanner(
                        DmcMemberPhotoBannerUtils.getBannerColor(
                            DmcCardTypeUtils.getCardType(membership),
                        ),
                    ).height(10.dp)
                    .fillMaxWidth(),
        )
        // The same flag picks the layout and is forwarded unchanged, so the layout and the QR
        // sizing inside it always agree.
        if (isLandscapeOrTablet) {
            LandscapeModeUI(
                accountViewModel = accountViewModel,
                membership = membership,
                qrCode = qrCode,
                isLandscapeOrTablet = isLandscapeOrTablet,
            )
        } else {
            PortraitModeUI(
                accountViewModel = accountViewModel,
                membership = membership,
                qrCode = qrCode,
                isLandscapeOrTablet = isLandscapeOrTablet,
            )
        }
    }
}

/**
 * Oval frame for the new UI. 93.6dp wide over 78dp high gives a 1.2 width-to-height ratio.
 * deviceHeight goes in as photoSize, the same value the rectangle frame uses for scaling.
 */
@Composable
private fun DmcSheetOvalPhotoFrame(membershipCardData: CoreDigitalCardType, accountViewModel: AccountViewModel) {
    DmcOvalShapedPhotoFrame(
        photoUrl = membershipCardData.memberImage,
        photoSize = accountViewModel.deviceHeight,
        height = 78.dp,
        width = 93.6f.dp,
    )
}

/**
 * Star marker shown beside the description for "AGLD" cards only. It carries its own content
 * description, so screen readers announce it separately from the description text.
 */
@Composable
private fun GoldMemberIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_star_small),
        contentDescription = stringResource(id = R.string.desc_gold),
        modifier = Modifier.padding(start = 4.dp),
        tint = YELLOW,
    )
}

/**
 * Two equal columns side by side. Each has weight(1f), so each takes half of the Row width. Member
 * details are on the left and the QR code is on the right, aligned to the end edge.
 */
@Composable
fun LandscapeModeUI(
    accountViewModel: AccountViewModel,
    membership: CoreDigitalCardType,
    qrCode: Bitmap?,
    isLandscapeOrTablet: Boolean,
) {
    // Read once here and passed to QRCodeImage. MemberDetailsLandscape reads the same flag again
    // itself for the photo choice.
    val isNewDmcUiEnable = accountViewModel.isNewDmcUiEnabled
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the details column scrolls vertically, so a long name or large font can scroll
        // while the QR code stays fixed.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MemberDetailsLandscape(
                accountViewModel = accountViewModel,
                membershipCardData = membership,
            )
        }
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ){
            // In this layout QRCodeImage receives isLandscapeOrTablet as true, so it draws into a
            // fixed 250dp box.
            QRCodeImage(
            qrCode = qrCode,
            isLandscapeOrTablet = isLandscapeOrTablet,
            isNewDmcUiEnable = isNewDmcUiEnable,
        ) }

    }
}

/**
 * Portrait member block: photo on the left, then a text column. It has the same branching as
 * MemberDetailsLandscape, but arranged in a Row instead of a Column.
 */
@Composable
fun MemberDetails(accountViewModel: AccountViewModel, membership: CoreDigitalCardType) {
    val isNewDmcUiEnable = accountViewModel.isNewDmcUiEnabled
    // spacedBy(16.dp) puts a fixed 16dp gap between the photo column and the text column.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The dashed placeholder appears only when the old UI is active and there is no image,
            // meaning null or empty. With the new UI the oval frame is shown even without an
            // image. As a result, RoundedCornerRectanglePhotoFrame is reached only when the old UI
            // is on and memberImage is non-empty.
            if (!isNewDmcUiEnable && membership.memberImage.isNullOrEmpty()) {
                // 100dp matches the requiredSize of the rectangle photo frame, so swapping
                // placeholder and photo does not shift the layout. padding(1.dp) comes before
                // background so the gray fill sits inside the 1dp dashed outline instead of
                // covering it.
                Box(
                    modifier =
                        Modifier
                            .size(100.dp)
                            .dashedBorder(
                                width = 1.dp,
                                color = GRAY_600,
                                radius = 5.dp,
                            ).padding(1.dp)
                            .background(GRAY_100),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.photo_missing),
                        color = GRAY_800,
                        fontSize = 10.sp,
                        fontFamily =
                            FontFamily(
                                Font(R.font.helvetica_neue_bold),
                            ),
                    )
                }
            } else {
                if (isNewDmcUiEnable) {
                    DmcSheetOvalPhotoFrame(
                        accountViewModel = accountViewModel,
                        membershipCardData = membership,
                    )
                } else {
                    RoundedCornerRectanglePhotoFrame(membership, accountViewModel.deviceHeight)
                }
            }
        }
        // weight(1f, false) lets the text column take at most the width left after the photo
        // without forcing it to fill that width. This keeps long names wrapping instead of pushing
        // the photo out.
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // getCardType is evaluated separately for the color and for the star check. Both
                // calls use the same card, so the color and the icon choice always agree.
                MembershipTypeDescription(
                    getCardDescription(membership),
                    DmcCardTypeUtils.getCardColor(DmcCardTypeUtils.getCardType(membership)),
                )
                // Gold memberships get a star icon next to the description
                if (DmcCardTypeUtils.getCardType(membership) == "AGLD") {
                    GoldMemberIcon()
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // align(Alignment.Start) is applied explicitly inside the ColumnScope so each text
            // line stays at the start edge regardless of its width.
            MemberFullNameText(membership, Modifier.align(Alignment.Start))
            Spacer(modifier = Modifier.height(2.dp))
            // The label and number block is skipped entirely when memberCardNumber is null. The
            // name still shows and the 2dp spacer above stays.
            membership.memberCardNumber?.let { cardNumber ->
                MemberShipLabelText(Modifier.align(Alignment.Start))
                Spacer(modifier = Modifier.height(2.dp))
                // split("") on "123" yields ["", "1", "2", "3", ""], so the joined description is
                // " 1 2 3 ", with a space around each digit. clearAndSetSemantics replaces the
                // visible text for accessibility, so only this spaced form is announced.
                MembershipNumberText(
                    cardNumber,
                    Modifier
                        .align(Alignment.Start)
                        .clearAndSetSemantics {
                            // Spaced characters so screen readers announce the number digit by digit
                            contentDescription =
                                cardNumber
                                    .split("")
                                    .joinToString(separator = " ")
                        },
                )
            }
        }
    }
}

/**
 * Landscape member block. The photo sits above the texts in a Column with a 16dp gap, and the
 * block is placed in the scrolling left column of LandscapeModeUI.
 */
@Composable
fun MemberDetailsLandscape(
    accountViewModel: AccountViewModel,
    membershipCardData: CoreDigitalCardType
) {
    val isNewDmcUiEnable = accountViewModel.isNewDmcUiEnabled

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Same rule as the portrait block: the placeholder appears only for the old UI with a
            // null or empty image, otherwise the oval or rectangle frame is shown.
            if (!isNewDmcUiEnable && membershipCardData.memberImage.isNullOrEmpty()) {
                Box(
                    modifier =
                        Modifier
                            .size(100.dp)
                            .dashedBorder(
                                width = 1.dp,
                                color = GRAY_600,
                                radius = 5.dp,
                            ).padding(1.dp)
                            .background(GRAY_100),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.photo_missing),
                        color = GRAY_800,
                        fontSize = 10.sp,
                        fontFamily =
                            FontFamily(
                                Font(R.font.helvetica_neue_bold),
                            ),
                    )
                }
            } else {
                if (isNewDmcUiEnable) {
                    DmcSheetOvalPhotoFrame(
                        accountViewModel = accountViewModel,
                        membershipCardData = membershipCardData,
                    )
                } else {
                    RoundedCornerRectanglePhotoFrame(
                        membershipCardData,
                        accountViewModel.deviceHeight,
                    )
                }
            }
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The description is looked up inline here, and it matches getCardDescription
                // exactly. A missing description id gives an empty string, so the row still
                // renders in the card color with no text.
                MembershipTypeDescription(
                    cardDescription =
                        DmcCardTypeUtils
                            .getBottomSheetCardTypeDescription(membershipCardData)
                            ?.let {
                                val context = LocalContext.current
                                // The looked-up value is converted with toInt() and used as a
                                // string resource id resolved through the current Context.
                                context.getString(it.toInt())
                            } ?: "",
                    cardColor = DmcCardTypeUtils.getCardColor(DmcCardTypeUtils.getCardType(membershipCardData)),
                )

                // Gold memberships get a star icon next to the description
                if (DmcCardTypeUtils.getCardType(
                        membershipCardData,
                    ) == "AGLD"
                ) {
                    GoldMemberIcon()
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            MemberFullNameText(membershipCardData, Modifier.align(Alignment.Start))
            Spacer(modifier = Modifier.height(2.dp))
            // As in portrait, a null card number drops the label, spacer and number together.
            membershipCardData.memberCardNumber?.let { cardNumber ->
                MemberShipLabelText(Modifier.align(Alignment.Start))
                Spacer(modifier = Modifier.height(2.dp))
                MembershipNumberText(
                    cardNumber,
                    Modifier
                        .align(Alignment.Start)
                        .clearAndSetSemantics {
                            // Spaced characters so screen readers announce the number digit by digit
                            contentDescription =
                                cardNumber
                                    .split("")
                                    .joinToString(separator = " ")
                        },
                )
            }
        }
    }
}

/**
 * Full name in bold 16sp. The string comes from the formattedMemberFullName extension on the card
 * type.
 */
@Composable
private fun MemberFullNameText(
    membership: CoreDigitalCardType,
    modifier: Modifier,
) {
    Text(
        text = membership.formattedMemberFullName(),
        modifier = modifier,
        style =
            TextStyle(
                color = BLACK_COLOR,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp,
            ),
    )
}

@Composable
private fun MemberShipLabelText(modifier: Modifier) {
    // The localized "membership" string gets a "#" appended directly, with no separator between
    // them.
    Text(
        text = (stringResource(id = R.string.membership) + "#"),
        modifier = modifier,
        style =
            TextStyle(
                color = GRAY_COLOR,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 18.sp,
            ),
    )
}

/**
 * Shows the card number unchanged. The caller decides its accessibility text through the modifier.
 */
@Composable
private fun MembershipNumberText(
    membershipNumber: String,
    modifier: Modifier,
) {
    Text(
        modifier = modifier,
        text = membershipNumber,
        style =
            TextStyle(
                color = BLACK_COLOR,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 28.sp,
            ),
    )
}

/**
 * Card type label. Its color comes from the caller, which derives it from the card type string via
 * DmcCardTypeUtils.getCardColor.
 */
@Composable
private fun MembershipTypeDescription(
    cardDescription: String,
    cardColor: Color,
) {
    Text(
        text = cardDescription,
        style =
            TextStyle(
                color = cardColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.W700,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
            ),
    )
}

/**
 * Stacked layout: member details on top and the QR code below, separated by 24dp. Horizontal
 * padding is 24dp and the bottom padding is smaller at 8dp.
 */
@Composable
fun PortraitModeUI(
    accountViewModel: AccountViewModel,
    membership: CoreDigitalCardType,
    qrCode: Bitmap?,
    isLandscapeOrTablet: Boolean,
) {
    val isNewDmcUiEnable = accountViewModel.isNewDmcUiEnabled
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // Both rows use weight(1f, false). When the Card has limited height they share the
        // remaining space in proportion, but neither is stretched to fill it.
        Row(
            modifier = Modifier.weight(1f, false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            MemberDetails(accountViewModel, membership)
        }
        Row(
            modifier = Modifier.weight(1f, false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Here isLandscapeOrTablet is false, so the QR image fills the width and scales with
            // FillWidth.
            QRCodeImage(
                qrCode = qrCode,
                isLandscapeOrTablet = isLandscapeOrTablet,
                isNewDmcUiEnable = isNewDmcUiEnable,
            )
        }
    }
}

/**
 * Builds a border modifier from the UI flag, widens it to full width in portrait and adds a shadow
 * only for the new UI. It then places the image in a box of fixed size or full width. With the new
 * UI the border is 1dp, white and rounded 8dp. With the old UI it is 2dp, GRAY_500 and rounded
 * 5dp.
 */
@Composable
fun QRCodeImage(
    qrCode: Bitmap?,
    isLandscapeOrTablet: Boolean,
    isNewDmcUiEnable: Boolean,
) {
    val qrCodeBorderWidth = if (isNewDmcUiEnable) 1.dp else 2.dp
    val qrCodeBorderRadius = if (isNewDmcUiEnable) 8.dp else 5.dp
    val qrCodeBorderColor = if (isNewDmcUiEnable) White else GRAY_500

    // Both branches draw the same border. The portrait branch adds fillMaxWidth so the bordered
    // image spans the whole box.
    var qrCodeBorderModifier  = if (isLandscapeOrTablet){
        Modifier.border(qrCodeBorderWidth, qrCodeBorderColor, RoundedCornerShape(qrCodeBorderRadius))
    }else{
        Modifier.border(qrCodeBorderWidth, qrCodeBorderColor, RoundedCornerShape(qrCodeBorderRadius))
            .fillMaxWidth()
    }

    // With the old UI, then(Modifier) returns the existing chain unchanged, so only the new UI
    // gains the 5dp shadow. The shadow shape is fixed at 8dp, which matches the new-UI border
    // radius.
    qrCodeBorderModifier = qrCodeBorderModifier.then(
        other =  if (isNewDmcUiEnable) {
            Modifier.shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(8.dp),
                spotColor = SEAL_BROWN,
            )
        } else {
            Modifier
        },
    )
    // Landscape or tablet uses a fixed 250dp square anchored at the top start. Portrait uses full
    // width with the image centered.
    Box(
        modifier = if (isLandscapeOrTablet) Modifier.size(250.dp) else Modifier
            .fillMaxWidth(),
        contentAlignment = if (!isLandscapeOrTablet) Alignment.Center else Alignment.TopStart,
    ) {
        // The Bitmap is handed to the image loader as its model. FillWidth in portrait stretches
        // the code to the box width, and Fit in landscape keeps it inside the 250dp square.
        Image(
            painter = rememberAsyncImagePainter(qrCode),
            contentDescription = stringResource(id = R.string.desc_qr_code),
            modifier = qrCodeBorderModifier,
            contentScale = if (!isLandscapeOrTablet) ContentScale.FillWidth else ContentScale.Fit,
        )
    }
}

/**
 * Old-UI photo frame. It scales the member image using deviceHeight, clips it to 5dp rounded
 * corners and forces it to 100dp, matching the size of the dashed placeholder.
 */
@Composable
private fun RoundedCornerRectanglePhotoFrame(
    membership: CoreDigitalCardType,
    deviceHeight: Int,
) {
    // Callers reach this only when memberImage is non-null and non-empty. The scaled bitmap is
    // asserted non-null and converted for Compose.
    Image(
        bitmap = loadScaledMemberPhoto(membership.memberImage, deviceHeight)!!.asImageBitmap(),
        contentDescription = stringResource(id = R.string.desc_photo),
        modifier =
            Modifier
                .clip(RoundedCornerShape(5.dp))
                .requiredSize(100.dp),
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun getCardDescription(membership: CoreDigitalCardType): String =
    DmcCardTypeUtils
        .getBottomSheetCardTypeDescription(membership)
        ?.let {
            val context = LocalContext.current
            context.getString(it.toInt())
        } ?: ""

/**
 * Two previews, portrait and landscape devices. isLandscapeOrTablet is passed as false, so both
 * render PortraitModeUI and only the canvas shape differs.
 */
@Preview(device = "id:pixel_5", showBackground = true)
@Preview(device = "spec:parent=pixel_5, orientation=landscape", showBackground = true)
@Composable
private fun ComponentPreview() {
    // The view model comes from viewModel(), so the preview depends on AccountViewModel being
    // constructible by the default factory.
    val accountViewModel = viewModel<AccountViewModel>()
    DMCSheetComponent(
        accountViewModel = accountViewModel,
        membership = CoreDigitalCardType("", "John", "Snow"),
        qrCode = null,
        isLandscapeOrTablet = false,
    )
}
