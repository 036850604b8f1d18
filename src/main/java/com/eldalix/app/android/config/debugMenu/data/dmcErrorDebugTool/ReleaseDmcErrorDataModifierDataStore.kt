/*
 * Implements the DMC error store as a stateless stub: both getters return cold flows that complete
 * at once with no value, and both setters ignore their argument, so nothing set here is ever
 * observed. Calling first() on either getter throws NoSuchElementException.
 */
package com.eldalix.app.android.config.debugMenu.data.dmcErrorDebugTool

import com.eldalix.app.android.data.dmc.DmcErrorDataModifierDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class ReleaseDmcErrorDataModifierDataStore @Inject constructor() : DmcErrorDataModifierDataStore {
    // Emits nothing
    override fun get507DmcError(): Flow<Boolean> =  flow { }

    override suspend fun set507DmcError(isEmpty: Boolean) {
        // No-op
    }
    // Emits nothing
    override fun getEmptyDmcError(): Flow<Boolean> =  flow { }

    override suspend fun setEmptyDmcError(isEmpty: Boolean) {
        // No-op
    }
}
