package com.eldalix.app.warehouse.warehouseioh.presentation.component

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
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * The members-only row at the top of the inventory item detail, shown to a user who is not a valid
 * member while prices are on (the caller decides when). Written from its caller: the logo and the
 * members-only label, as the search list's MemberOnlyItemInfo shows them, in the IOH text style.
 */
@Composable
fun CostcoMembersOnlyRow() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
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
            fontFamily = LocalCostcoTypography.current.fontFamily,
        )
    }
}
