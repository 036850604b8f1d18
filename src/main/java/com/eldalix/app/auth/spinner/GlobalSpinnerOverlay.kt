/*
 * Sets LoadingComponent, bound to a given spinner, as the content of a ComposeView.
 */
package com.eldalix.app.auth.spinner

import androidx.compose.ui.platform.ComposeView

class GlobalSpinnerOverlay {
    companion object{
        fun init(composeView: ComposeView, globalSpinner: GlobalSpinner) {
            // Calling init again replaces the view's earlier content.
            composeView.setContent { LoadingComponent(globalSpinner) }
        }
    }
}
