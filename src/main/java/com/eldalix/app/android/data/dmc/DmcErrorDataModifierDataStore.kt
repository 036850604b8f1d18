/*
 * Contract pairing an observable Boolean flow with a suspend setter for each of two DMC error
 * flags.
 */
package com.eldalix.app.android.data.dmc

import kotlinx.coroutines.flow.Flow

interface DmcErrorDataModifierDataStore {
    fun get507DmcError(): Flow<Boolean>
    suspend fun set507DmcError(isEmpty: Boolean)

    fun getEmptyDmcError(): Flow<Boolean>
    suspend fun setEmptyDmcError(isEmpty: Boolean)
}
