/*
 * Shows an informational message in a modal bottom sheet with a header and a scrollable text body.
 * The header title comes from details, or from a translated fallback when that is missing. The
 * body text is chosen by a fixed priority: the warehouse message, then the caller's message, then
 * the translated info message from details, then an empty string. The sheet stays on screen while
 * it is composed, so the caller must stop composing it when onDismiss fires.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.Translations.PDPStringsUtil
import com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart.SheetHeader
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.InfoIconDetails
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoDetailsComponent(
    details: InfoIconDetails?,
    isWarehouse: Boolean = false,
    message: String = "",
    onDismiss: () -> Unit
) {
    // With partial expansion skipped, the sheet opens straight to full height with no half-open
    // state.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // dragHandle is null, so no handle is drawn, and the rounded top corners match the clip on the
    // inner column.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        shape = RoundedCornerShape(topStart = dp_16, topEnd = dp_16),
        containerColor = PalletColor.white,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
                .semantics {
                    // The pane title and traversal group let screen readers announce the sheet as
                    // its own pane and read its children together.
                    paneTitle = "InfoDetails"
                    isTraversalGroup = true
                }
                .wrapContentHeight()
                .clip(shape = RoundedCornerShape(topStart = dp_16, topEnd = dp_16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
           // Both a null title and an empty title fall back to the translated default, and
           // onDismiss is passed on to SheetHeader as well.
           SheetHeader(details?.title?.takeIf { it.isNotEmpty() } ?: PDPStringsUtil.getInstance().getInfoIconTitle(), onDismiss)

            // Example: with isWarehouse false, message "" and details.infoMessage set to x, the
            // text is getInfoMessageString(x); with null details it is "". isWarehouse true
            // overrides even a non-empty message.
            val infoMessage =
                if (isWarehouse) PDPStringsUtil.getInstance().getWHInfoMessage()
                else if(message.isEmpty()) details?.infoMessage?.let {
                    PDPStringsUtil.getInstance().getInfoMessageString(
                        it
                    )
                } ?: "" else message
            // Scroll is applied after the padding, so the padding stays fixed while long text
            // scrolls inside it.
            Text(
                text = infoMessage,
                modifier = Modifier
                    .padding(dp_8)
                    .padding(bottom = dp_40)
                    .semantics {
                        // The same text is set as contentDescription, so screen readers speak the
                        // whole message as one unit.
                        contentDescription = infoMessage
                    }
                    .verticalScroll(rememberScrollState()),
                color = Color.Black,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        }
    }
}
