/*
 * Renders one permission card for an onboarding list from a GeofencePermissionUIModel. The card is
 * a bordered box with a status icon, the title and a status line, plus a tinted block of guidance
 * rows when the permission is explicitly denied. Icons, colors and text treat only
 * `isPermissionGranted == true` as granted, but the guidance block needs an explicit `false`, so a
 * null value shows the not-completed look without the guidance. For accessibility, one spoken
 * description is built up front and set on the text column, and semantics are cleared on the inner
 * texts and on the guidance block, so a screen reader hears the card's text as a single
 * announcement.
 */
package com.eldalix.app.geofence.presentation.onboarding.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.data.permission.model.GeofencePermissionUIModel
import com.eldalix.app.geofence.presentation.theme.dimen1
import com.eldalix.app.geofence.presentation.theme.dimen12
import com.eldalix.app.geofence.presentation.theme.dimen16
import com.eldalix.app.geofence.presentation.theme.dimen18
import com.eldalix.app.geofence.presentation.theme.dimen20
import com.eldalix.app.geofence.presentation.theme.dimen40
import com.eldalix.app.geofence.presentation.theme.dimen8
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * Shows the caller-supplied completedText as the status line when the permission is granted;
 * otherwise the model's subtitle fills that line.
 */
@Composable
fun PermissionItem(
    permission: GeofencePermissionUIModel,
    completedText: String,
) {
    // Joins title, status word and, only when not granted, the subtitle. For example, title
    // "Location", granted null and subtitle "Allow all the time" give "Location Not completed
    // Allow all the time". A null title or subtitle becomes an empty string, so a null title
    // leaves a leading space.
    val permissionContentDescription = buildString {
        append(permission.permissionTitle.orEmpty())
        append(" ")
        if (permission.isPermissionGranted == true) {
            append("Completed ")
        } else {
            append("Not completed ")
            append(permission.permissionSubtitle.orEmpty())
        }
    }
    // Modifier order decides where each padding lands. The first padding sits outside the border
    // and spaces cards 8dp apart vertically; the padding after the border sits inside it, around
    // the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .border(
                border = BorderStroke(width = dimen1, color = PalletColor.gray80),
                shape = RoundedCornerShape(size = dimen8)
            )
            .padding(
                start = dimen16,
                top = dimen12,
                end = dimen16,
                bottom = dimen12
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier
                        .size(dimen40)
                        .semantics {
                            contentDescription = " "
                        },
                    painter = painterResource(
                        if (permission.isPermissionGranted == true) {
                            R.drawable.ic_permission_allowed
                        } else {
                            R.drawable.ic_permission_not_allowed
                        }
                    ),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(dimen12))
                // clearAndSetSemantics drops the semantics of the two Text children and exposes
                // only the prebuilt description, so the title and status are announced once as one
                // node rather than separately.
                Column(
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription = permissionContentDescription
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null title renders no Text at all, but the 12dp spacer below is still
                    // drawn, leaving a gap above the status line.
                    permission.permissionTitle?.let {
                        Text(
                            modifier = Modifier
                                .clearAndSetSemantics { }
                                .focusable(false),
                            text = it,
                            color = PalletColor.gray20,
                            fontSize = 18.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(dimen12))
                    // Text and color follow one check: granted shows completedText in green;
                    // anything else shows the subtitle, or an empty line when it is null, in gray.
                    Text(
                        text = if (permission.isPermissionGranted == true) {
                            completedText
                        } else {
                            permission.permissionSubtitle.orEmpty()
                        },
                        color = if (permission.isPermissionGranted == true) {
                            PalletColor.green40
                        } else {
                            PalletColor.gray40
                        },
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 16.sp,
                    )
                }
            }
            // Only an explicit false shows the guidance; a null grant state hides it even though
            // the card reads as not completed.
            if (permission.isPermissionGranted == false) {
                Spacer(modifier = Modifier.height(dimen18))
                // Clearing semantics here keeps the guidance rows out of accessibility output.
                // Their text is also not part of the spoken description built above.
                Column(
                    modifier = Modifier.clearAndSetSemantics { },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(shape = RoundedCornerShape(dimen8))
                            .background(color = PalletColor.blue95)
                            .padding(dimen12),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Skips the icon and its spacer when the resource id is 0. A null id
                        // passes this check, so the 12dp spacer still appears with no image before
                        // it.
                        if (permission.imageResPermissionType != 0) {
                            permission.imageResPermissionType?.let {
                                Image(
                                    painter = painterResource(it),
                                    modifier = Modifier
                                        .size(dimen20),
                                    contentDescription = null,
                                )
                            }
                            Spacer(modifier = Modifier.width(dimen12))
                        }
                        // Without a permissionType the tinted row is still drawn, just empty apart
                        // from any icon.
                        permission.permissionType?.let {
                            Text(
                                modifier = Modifier
                                    .clearAndSetSemantics { }
                                    .focusable(false),
                                text = it,
                                color = PalletColor.costcoBlue,
                                fontSize = 14.sp,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 18.sp,
                            )
                        }
                    }
                    // The second row appears only when permissionAllow is non-null and non-empty.
                    // Within this lambda, `it` is that string.
                    permission.permissionAllow?.takeIf { it.isNotEmpty() }?.let {
                        Spacer(modifier = Modifier.height(dimen12))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(shape = RoundedCornerShape(dimen8))
                                .background(color = PalletColor.blue95)
                                .padding(dimen12),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Same rule as the first row: id 0 drops icon and spacer, while null
                            // keeps the spacer without an icon.
                            if (permission.imageResPermissionAllow != 0) {
                                permission.imageResPermissionAllow?.let {
                                    Image(
                                        painter = painterResource(it),
                                        modifier = Modifier
                                            .size(dimen20),
                                        contentDescription = null,
                                    )
                                }
                                Spacer(modifier = Modifier.width(dimen12))
                            }
                            // Here `it` is the permissionAllow string from the outer let, since
                            // the inner let's `it` only covers the image block above.
                            Text(
                                modifier = Modifier
                                    .clearAndSetSemantics { }
                                    .focusable(false),
                                text = it,
                                color = PalletColor.costcoBlue,
                                fontSize = 14.sp,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 18.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
