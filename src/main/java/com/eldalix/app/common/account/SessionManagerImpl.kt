/*
 * Broadcasts sign-out to flow collectors and to one listener. Each signOut call launches a
 * coroutine on the default dispatcher that first emits to the flow and only then calls the
 * listener, so collectors get the event before the listener runs.
 */
package com.eldalix.app.common.account

import com.eldalix.app.common.di.DefaultDispatcher
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Singleton
class SessionManagerImpl @Inject constructor(
    @DefaultDispatcher private val defaultDispatcher:
        CoroutineDispatcher,
) : SessionManager {

    /**
     * With no replay or buffer, emit waits until every current collector takes the value, and an
     * event sent with no collectors is dropped.
     */
    private val signOutEvents = MutableSharedFlow<Unit>()
    /**
     * Holds a single listener, so a later setSignOutListener call replaces the earlier one.
     */
    private var signOutListener: SignOutListener? = null

    override suspend fun getSignOutEvents(): MutableSharedFlow<Unit> {
        return signOutEvents
    }

    override fun setSignOutListener(listener: SignOutListener) {
        this.signOutListener = listener
    }

    override fun signOut() {
        CoroutineScope(defaultDispatcher).launch {
            signOutEvents.emit(Unit)
            signOutListener?.onSignOut()
        }
    }
}
