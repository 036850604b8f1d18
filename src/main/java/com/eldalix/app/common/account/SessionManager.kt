package com.eldalix.app.common.account

import kotlinx.coroutines.flow.MutableSharedFlow

interface SessionManager {
    fun signOut()

    suspend fun getSignOutEvents(): MutableSharedFlow<Unit>

    fun setSignOutListener(listener: SignOutListener)
}
