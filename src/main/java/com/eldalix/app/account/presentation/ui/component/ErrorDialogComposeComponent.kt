/*
 * Renders an error dialog from three flows on the card view model: a visibility flag, a title and
 * a body text, each collected as Compose state so updates recompose it. Both the outside-tap
 * dismissal and the Ok button call hideErrorDialog.
 */
package com.eldalix.app.account.presentation.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel

@Composable
fun ErrorDialogComposeComponent(
    viewModel: DmcCardViewModel
) {
    val showDialog by viewModel.showDMCErrorDialog.collectAsState()
    val showErrorDialogTitle by viewModel.showDMCErrorTitle.collectAsState()
    val showErrorDialogText by viewModel.showDMCErrorText.collectAsState()
    // All three must hold: a true flag with an empty title or text shows no dialog.
    if (showDialog && showErrorDialogTitle.isNotEmpty() && showErrorDialogText.isNotEmpty()) {
        AlertDialog(
            onDismissRequest = { viewModel.hideErrorDialog() },
            confirmButton = {
                Button(onClick = { viewModel.hideErrorDialog() }) {
                    Text(text = "Ok")
                }
            },
            title = {
                Text(
                    text = showErrorDialogTitle,
                )
            },
            text = {
                Text(
                    text = showErrorDialogText,
                )

            }
        )
    }
}
