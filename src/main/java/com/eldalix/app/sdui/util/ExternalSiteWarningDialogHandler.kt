/*
 * Shows an external-site warning dialog while openAlertDialog is true. Confirming opens the stored
 * link in an app that handles ACTION_VIEW for it. Both choices close the dialog and clear the
 * link, and only cancelling calls onDismiss.
 */
package com.eldalix.app.sdui.util

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext

@Composable
fun ExternalSiteWarningDialogHandler(
    openAlertDialog: MutableState<Boolean>,
    externalLink: MutableState<String>,
    onDismiss: () -> Unit = {},
) {
    if (openAlertDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                openAlertDialog.value = false
                externalLink.value = ""
                onDismiss()
            },
            onConfirmation = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(externalLink.value))

                if (intent.resolveActivity(context.packageManager) != null) {
                    // Reached only when an activity resolves the intent, so a link nothing can
                    // open skips the launch but still closes the dialog.
                    context.startActivity(intent)
                }
                openAlertDialog.value = false
                externalLink.value = ""
            },
        )
    }
}
