/*
 * Holds fixed composables for the passkey screen. One is a ColumnScope content block that shows a
 * centered blue progress spinner in the space it is given. The other is a no-argument composable
 * with an empty body.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor

internal object ManagePasskeyComponentSingletons {
    /**
     * fillMaxSize plus center alignment puts the spinner in the middle of whatever space the
     * parent column grants. The 16dp padding keeps it off the edges when that space is small.
     */
    internal val `lambda$472891245`: @Composable ColumnScope.() -> Unit = {
              Box(
                  modifier = Modifier.fillMaxSize().padding(16.dp),
                  contentAlignment = Alignment.Center
              ) {
                  CircularProgressIndicator(color = PalletColor.costcoBlue)
              }
    }

    internal val `lambda$617722858`: @Composable () -> Unit = {
    }
}
