/*
 * Draws a white card with a rounded border that lists permissions. The card has a bold header, a
 * divider, then one row for each permission model, with dividers between rows. Each row shows an
 * optional type icon, an optional title, a subtitle and a checked or unchecked status icon. A
 * screen reader reads the row as one node, whose description comes from
 * permissionItemContentDescription. The caller passes in the list and the header model, and no
 * state is held here.
 */
package com.eldalix.app.geofence.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.presentation.model.PreferenceSettingsPermissionListHeaderUiModel
import com.eldalix.app.geofence.presentation.model.PreferenceSettingsPermissionUiModel
import com.eldalix.app.geofence.presentation.model.permissionItemContentDescription
import com.eldalix.app.geofence.presentation.theme.dimen1
import com.eldalix.app.geofence.presentation.theme.dimen12
import com.eldalix.app.geofence.presentation.theme.dimen16
import com.eldalix.app.geofence.presentation.theme.dimen24
import com.eldalix.app.geofence.presentation.theme.dimen8
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
public fun PermissionComponent(
    permissions: List<PreferenceSettingsPermissionUiModel>,
    preferenceSettingsPermissionListHeaderUiModel: PreferenceSettingsPermissionListHeaderUiModel,
) {
    // Background and border use the same RoundedCornerShape(dimen8), so the white fill stays
    // inside the stroke's corners. Border comes after background, so it is drawn on top of the
    // fill.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(color = PalletColor.white, shape = RoundedCornerShape(dimen8))
                .border(width = dimen1, color = PalletColor.gray80, shape = RoundedCornerShape(dimen8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = preferenceSettingsPermissionListHeaderUiModel.requiredText,
            modifier =
                Modifier
                    .padding(horizontal = dimen16, vertical = dimen12)
                    .semantics {
                        // Marking the header as a heading lets screen-reader users jump to this
                        // card by heading.
                        heading()
                        contentDescription = preferenceSettingsPermissionListHeaderUiModel.requiredText
                    },
            color = PalletColor.gray50,
            fontSize = 12.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 15.sp,
        )
        // This divider is drawn even when permissions is empty, so an empty list still shows the
        // header and one divider.
        TabRowDefaults.Divider(
            thickness = dimen1,
            color = PalletColor.gray80,
        )
        // With three permissions, lastIndex is 2, so dividers follow items 0 and 1 only. With one
        // permission, index 0 equals lastIndex 0, so no divider follows it.
        permissions.forEachIndexed { index, permission ->
            PermissionItem(permission = permission)
            // Dividers only between items, not after the last one
            if (index != permissions.lastIndex) {
                TabRowDefaults.Divider(
                    thickness = dimen1,
                    color = PalletColor.gray80,
                )
            }
        }
    }
}

@Composable
public fun PermissionItem(permission: PreferenceSettingsPermissionUiModel) {
    // The context is read during composition because permissionItemContentDescription takes it as
    // an argument.
    val context = LocalContext.current
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    contentDescription = permission.permissionItemContentDescription(context)
                }
                .padding(horizontal = dimen16, vertical = dimen12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When imageResPermissionType is null, no icon is drawn. The spacer below still adds
        // dimen12, so the text starts indented.
        permission.imageResPermissionType?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(dimen24),
            )
        }

        Spacer(modifier = Modifier.width(dimen12))

        // weight(1f) gives the text column all the width left after the fixed icons and spacers.
        // This keeps the status icon pinned to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null title is skipped, but the 4.dp spacer after it is still added above the
            // subtitle.
            permission.permissionTitle?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.clearAndSetSemantics { },
                    color = PalletColor.gray20,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 22.sp,
                )
            }

            Spacer(modifier = Modifier.height(4.dp))
            // A null subtitle becomes an empty string, so this Text is always composed.
            val permissionSubtitle = permission.permissionSubtitle.orEmpty()
            Text(
                text = permissionSubtitle,
                modifier = Modifier.clearAndSetSemantics { },
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
            )
        }

        Spacer(modifier = Modifier.width(dimen12))

        Image(
            painter =
                painterResource(
                    if (permission.isPermissionGranted == true) R.drawable.ic_checked else R.drawable.ic_unchecked,
                ),
            contentDescription = null,
            modifier = Modifier.size(dimen24),
        )
    }
}
