/*
 * Broadcasts wallet refresh requests as Unit events on a shared flow that collectors get from
 * getRefreshEvents.
 */
package com.eldalix.app.dmc.utils

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class WalletRefreshManagerImpl @Inject constructor() : WalletRefreshManager {
    /**
     * There is no replay, so only current subscribers see an event, and tryEmit drops it once the
     * one-slot buffer is full.
     */
    private val _refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val refreshEvents: SharedFlow<Unit> = _refreshEvents.asSharedFlow()
    override fun getRefreshEvents(): SharedFlow<Unit> = refreshEvents

    override fun refreshWallet() {
        _refreshEvents.tryEmit(Unit)
    }
}
