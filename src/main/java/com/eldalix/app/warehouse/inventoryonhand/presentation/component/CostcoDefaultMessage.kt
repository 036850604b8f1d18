package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.warehouse.R

/*
 * The older generation's disclaimer rows at the top of the inventory list and item detail, in the
 * fonts their callers pass (InventoryListDisclaimerItem, InventoryItemDetailScreen). Written from those
 * calls and from warehouseioh's forms: its search screen shows the default disclaimer message as a
 * DepartmentDisclaimerMessageRow, and its CostcoMembersOnlyRow shows the logo and the members-only label.
 */

/**
 * The default disclaimer message (the caller shows it only when the message is not null).
 */
@Composable
fun CostcoDefaultMessage(modifier: Modifier = Modifier, fonts: FeatureFlagFontsFactory, message: String) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = message,
        color = PalletColor.gray50,
        fontWeight = PalletFontWeight.regular,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = fonts.helveticaNeue.regular,
    )
}

/**
 * The members-only row, shown to a user who is not a valid member while prices are on (the caller
 * decides when).
 */
@Composable
fun CostcoMembersOnlyRow(modifier: Modifier = Modifier, fonts: FeatureFlagFontsFactory) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(id = R.drawable.ic_costco_logo), contentDescription = null)
        Text(
            text = stringResource(id = R.string.memebers_only_label),
            color = PalletColor.gray50,
            fontWeight = PalletFontWeight.regular,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontFamily = fonts.helveticaNeue.regular,
        )
    }
}
