/*
 * Pause-or-dispose result for a lifecycle resume/pause effect that tells the view model to hide
 * its progress when the screen pauses or the effect leaves composition.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel

class DmcWalletCardsHideProgress(
    lifecycleResumePauseEffectScope: LifecycleResumePauseEffectScope,
    private val dmcWalletViewModel: DmcWalletCardsViewModel
) : LifecyclePauseOrDisposeEffectResult {
    /**
     * Compose invokes this on pause or on disposal, after the matching resume block.
     */
    override fun runPauseOrOnDisposeEffect() {
        dmcWalletViewModel.hideProgress()
    }
}
