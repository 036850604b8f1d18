/*
 * Draws the screen's secondary header with the in-warehouse savings title, header state L2 and the
 * fragment's search launcher, not shown as an overlay.
 */
package com.eldalix.app.android.ui.saving

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.eldalix.app.android.R
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum

internal class SecondaryHeaderContent(private val fragment: OfferFragment) {

    @Composable
    fun Content() {
        SecondaryHeader(
            {
                // Routes this callback to the same fragment back handling that BackKeyPressAction
                // calls; the next callback does nothing.
                fragment.handleBackKeyPress()
            },
            {},
            stringResource(id = R.string.in_warehouse_savings_title),
            mutableStateOf(HeaderStateEnum.L2),
            fragment.searchActivityResultLauncher,
            isOverlay = false,
        )
    }
}
