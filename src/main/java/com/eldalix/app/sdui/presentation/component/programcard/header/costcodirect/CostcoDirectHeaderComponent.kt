/*
 * Lays out a program card header as a full-width column, with the card component on top and the
 * tile component below it. A remembered boolean flag is handed to the card and controls an
 * external-site warning dialog. When the flag is true the dialog is shown. Its second callback
 * opens the model's link URL in an outside activity, and both callbacks clear the flag again.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.costcodirect

import android.content.Intent
import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.programcard.tile.ProgramCardTileComponent
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog

@Composable
fun CostcoDirectHeaderComponent(
    modifier: Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    model: ProgramCardComponentModel?,
    @VisibleForTesting title: String? = "",
    @VisibleForTesting painter: Painter? = null,
    isVideoOnExploreTab: MutableState<Boolean>
) {

    // Remembered across recompositions and passed as the same MutableState to the card, so the
    // card can set it to true to raise the dialog here.
    val openAlertDialog = remember { mutableStateOf(false) }

    if (openAlertDialog.value) {
        // Read only while the dialog is composed, because only the confirm callback needs a
        // Context to start an activity.
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            { openAlertDialog.value = false },
            {
                //open url
                model?.programCardLink?.url.let { url ->
                    url?.let {
                        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // startActivity would throw if no installed app handles the VIEW intent,
                        // so the launch is skipped when nothing resolves.
                        if (urlIntent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(urlIntent)
                        }
                    }
                }
                // Cleared even when the link or its URL is null, so the dialog still closes on
                // confirm.
                openAlertDialog.value = false
            }
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CostcoDirectCardComponent(model, openAlertDialog, onUiClickHandler, painter, isVideoOnExploreTab)
        ProgramCardTileComponent(onUiClickHandler, model)
    }
}
