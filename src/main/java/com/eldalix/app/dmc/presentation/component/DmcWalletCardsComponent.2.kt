package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8

// Card row for the Costco pay option: card image, visa label with card digits and the selection toggle.
@Composable
private fun CostcoPayCard(
        isToggleOn: Boolean,
        costcoPayData: CoreDigitalCardType,
        autoApplyPreferences: AutoApplyPreferences?,
        selectedCardValue: String = "",
        isFormattedStringCardNo: Boolean,
        onClickToggle: (Boolean) -> Unit,
        hasVisaCardCiti: Boolean,
) {
    // Icon size follows the user's font scale, e.g. at fontScale 1.5 the 32×20 dp image is drawn
    // at 48×30 dp.
    val fontSize = LocalDensity.current.fontScale
    val cardData = remember { mutableStateOf(costcoPayData) }
    // A null preferences object is treated as auto-apply off.
    val autoApplyVisaCard = autoApplyPreferences?.useCostcoAnywhereVisaAtPointOfSale ?: false
    // Null ccDigits gives an empty suffix; "1234" gives " *1234". This is shown only when
    // isFormattedStringCardNo is false; otherwise selectedCardValue is used.
    val visaNumber =  cardData.value.ccDigits?.let {  " *$it" }.orEmpty()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // hasVisaCardCiti picks both the icon and the label text, so the two always match.
        WalletCardRow(
            modifier = Modifier,
            arrangement = Arrangement.SpaceBetween,
            content = {
                val mContentDescription = stringResource(
                    if (!hasVisaCardCiti) com.eldalix.app.dmc.R.string.use_visa
                    else com.eldalix.app.dmc.R.string.use_costco_anywhere_visa
                )
                WalletCardImage(
                    icon = if (!hasVisaCardCiti) com.eldalix.app.dmc.R.drawable.ic_visa_icon
                    else com.eldalix.app.dmc.R.drawable.ic_citi_visa_card,
                    width = dp_32 * fontSize,
                    height = dp_20 * fontSize
                )
                Spacer(modifier = Modifier.width(8.dp))
                FlowRow(
                    verticalArrangement = Arrangement.spacedBy(dp_4),
                    maxItemsInEachRow = 3,
                    content = {
                        WalletCardText(
                            modifier = Modifier
                                .padding(end = dp_8)
                                .semantics { hideFromAccessibility() },
                            text = mContentDescription,
                            secondaryText = if (isFormattedStringCardNo) "*$selectedCardValue" else visaNumber,
                            color = PalletColor.gray40
                        )
                        Spacer(Modifier.weight(1f))
                        val pointOfSale = buildString {
                            // The visible label above is hidden from accessibility, so this string
                            // on the toggle carries the spoken card name, digits and switch state
                            // in one announcement.
                            append(mContentDescription)
                            append(' ')
                            // Each character is spaced out so screen readers speak the card digits
                            // one at a time, e.g. "1234" becomes "1 2 3 4".
                            append(selectedCardValue.toCharArray().joinToString(" "))
                            append(' ')
                            append("Switch button ")
                            append(if (isToggleOn) " on" else " off")
                            append(" double tap to toggle setting")
                        }
                        WalletSelectionToggle(
                            isSelected = true,
                            mContentDescription = pointOfSale,
                            selected = autoApplyVisaCard,
                            onClickToggle = onClickToggle,
                            isToggleOn = isToggleOn
                        )
                    }
                )
            }
        )
    }
}
