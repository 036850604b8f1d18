/*
 * Renders a program card header for a server-driven UI screen as a full-width column, with a card
 * on top and the program card tile below it. A remembered flag is shared with CitiCardComponent
 * and controls a warning dialog, which is shown while the flag is true. Confirming the dialog
 * opens the model's program card link in an outside app through an ACTION_VIEW intent. Either
 * dialog choice sets the flag back to false, so the dialog closes after each answer.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.citi

import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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

@Composable
fun CitiCardHeaderComponent(
    modifier: Modifier,
    onUiClickHandler: (
        SDUIComponentTypeEnum,
        SdUiComponentType?,
    ) -> Unit,
    model: ProgramCardComponentModel?,
    @VisibleForTesting
    testTag: String = "",
    @VisibleForTesting
    imagePlaceholder: Painter? = null,
) {
    // Read during composition only so it can be passed to the card, which is its only use here.
    val configuration = LocalConfiguration.current
    // Wrapping the state in remember keeps the flag across recompositions, and starting at false
    // means no dialog appears until the flag is set to true.
    val showExternalDialog = remember { mutableStateOf(false) }
    // Asks before opening the program card link outside the app
    if (showExternalDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                showExternalDialog.value = false
            },
            onConfirmation = {
                model?.programCardLink?.url?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Without an activity that handles the intent, startActivity would throw
                    // ActivityNotFoundException, so the launch is skipped and the dialog just
                    // closes. A null model, link or URL also just closes it.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                showExternalDialog.value = false
            },
        )
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Gets the same flag object, so any write to it inside the card shows or hides the dialog
        // above. The last argument is a separate remembered flag that starts as true.
        CitiCardComponent(
            model,
            configuration,
            showExternalDialog,
            onUiClickHandler,
            imagePlaceholder,
            remember { mutableStateOf(true) },
        )
        // Placed second in the column, so the tile always appears under the card and receives the
        // same click handler.
        ProgramCardTileComponent(
            onUiClickHandler,
            model,
        )
    }
}
