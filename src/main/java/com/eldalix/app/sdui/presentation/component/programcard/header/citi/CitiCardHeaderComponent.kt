/*
 * Renders a program card header made of a Citi-styled card above a program tile, plus an
 * external-site warning dialog. A single remembered boolean drives the dialog and is shared with
 * CitiCardComponent. Confirming the dialog opens the model's program card link in another app,
 * then hides the dialog.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.citi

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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.programcard.tile.ProgramCardTileComponent
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog

@Suppress("LongParameterList")
@Composable
fun CitiCardHeaderComponent(
    modifier: Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    model: ProgramCardComponentModel?,
    @VisibleForTesting title: String? = "",
    @VisibleForTesting painter: Painter? = null,
    isVideoOnExploreTab: MutableState<Boolean>,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Remembered so the flag survives recomposition. Without remember, it would be recreated as
    // false on every recomposition and the dialog could not stay open.
    val openAlertDialog: MutableState<Boolean> =
        remember {
            mutableStateOf(false)
        }

    // The dialog is emitted only while the flag is true, so clearing it in either callback removes
    // the dialog on the next recomposition.
    if (openAlertDialog.value) {
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { openAlertDialog.value = false },
            onConfirmation = {
                model?.programCardLink?.url?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // If no activity resolves the intent, startActivity would throw
                    // ActivityNotFoundException, so the tap only closes the dialog. A null model,
                    // link or url also skips the launch but still closes the dialog.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                openAlertDialog.value = false
            },
        )
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top, // vertical arrangement
        horizontalAlignment = Alignment.Start, // horizontal alignment
    ) {
        // This receives the same openAlertDialog instance, so a change made through it inside the
        // card shows the dialog above.
        CitiCardComponent(
            model,
            configuration,
            openAlertDialog,
            onUiClickHandler,
            painter,
            isVideoOnExploreTab,
        )
        // The tile sits below the card in the Column and shares the same click handler and model.
        ProgramCardTileComponent(onUiClickHandler, model)
    }
}
