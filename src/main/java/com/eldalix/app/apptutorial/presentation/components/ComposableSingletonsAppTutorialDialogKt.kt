/*
 * Holds one shared composable that draws a gray close icon whose accessibility label comes from
 * the str_close string resource. Because it is stored once in an object, every caller gets the
 * same lambda instance.
 */
package com.eldalix.app.apptutorial.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.eldalix.app.apptutorial.R

internal object `ComposableSingletons$AppTutorialDialogKt` {

    // close icon
    internal val `lambda$1009526768`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.str_close),
            tint = Color.Gray
        )
    }
}
