/*
 * Renders a program card header for a server-driven UI screen as a full-width column, with
 * CostcoDirectCardView on top and the program card tile below it. A remembered flag is passed to
 * the card view and controls an external-site warning dialog, which is shown while the flag is
 * true. Confirming the dialog launches the model's program card link with an ACTION_VIEW intent.
 * Either dialog choice sets the flag back to false.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.costcodirect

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
import androidx.compose.ui.platform.LocalContext
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.programcard.tile.ProgramCardTileComponent
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog

@Composable
fun CostcoDirectHeaderComponent(
    modifier: Modifier,
    onUiClickHandler: (
        sduiComponentTypeEnum: SDUIComponentTypeEnum,
        sdUiComponentType: SdUiComponentType?,
    ) -> Unit,
    model: ProgramCardComponentModel?,
    @VisibleForTesting
    testTag: String = "",
    @VisibleForTesting
    imagePlaceholder: Painter? = null,
) {
    // Wrapping the state in remember keeps it across recompositions, and starting at false keeps
    // the dialog hidden until the flag is set to true.
    val showExternalDialog = remember { mutableStateOf(false) }
    // Asks before opening the program card link outside the app
    if (showExternalDialog.value) {
        val context = LocalContext.current
        // The confirm action is supplied through onClick, and it closes the dialog whether or not
        // a link was opened.
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                showExternalDialog.value = false
            },
            onClick = {
                model?.programCardLink?.url?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Launching only when an activity resolves the intent avoids an
                    // ActivityNotFoundException. A null model, link or URL skips the launch as
                    // well.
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
        // The card view gets the same flag object, so setting it to true from inside the card
        // opens the dialog above.
        CostcoDirectCardView(
            model,
            showExternalDialog,
            onUiClickHandler,
            imagePlaceholder,
        )

        ProgramCardTileComponent(
            onUiClickHandler,
            model,
        )
    }
}
