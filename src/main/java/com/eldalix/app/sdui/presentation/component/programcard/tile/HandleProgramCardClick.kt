/*
 * Picks the URL for a tapped tile and stores it on the shared card model. It then either raises
 * the external-site alert dialog or forwards the model to the click handler.
 */
package com.eldalix.app.sdui.presentation.component.programcard.tile

import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TileBlock
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel

fun handleProgramCardClick(
    tileBlock: TileBlock,
    openAlertDialog: MutableState<Boolean>,
    data: ProgramCardComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit
) {
    // The tile link wins and the card link is the fallback. A null or "" tile URL with a card URL
    // set stores the card URL, and with neither set it stores "".
    data.tileBlockUrl =
        if (!tileBlock.tileLink?.url.isNullOrEmpty()) tileBlock.tileLink?.url.toString() else if (!data.programCardLink?.url.isNullOrEmpty()) data.programCardLink?.url.toString() else ""

    // A card-level external link opens the dialog only when the tile's referenceLink is explicitly
    // false. A null tile link or a null referenceLink skips the dialog.
    if (tileBlock.tileLink?.externalSite == true || (data.programCardLink?.externalSite == true && tileBlock.tileLink?.referenceLink == false)) {
        // The URL is kept so the alert dialog can still use it
        openAlertDialog.value = true
    } else {
        if (data.tileBlockUrl.isNotEmpty()) {
            onUiClickHandler(SDUIComponentTypeEnum.programCardComponent, data)
        }
        // Cleared on this path so the shared model does not carry this URL into a later click.
        data.tileBlockUrl = ""
    }
}
