/*
 * Starts the app-launch session sync through Passkey only on the first call after creation or
 * reset. Both sync methods share isSessionSynced: the first sets it and launches
 * syncAppLaunchSession, later calls only log, and reset clears it. OIDC refresh checks go to the
 * session manager with Passkey's interval.
 */
package com.eldalix.app.auth.session

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.core.logger.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
internal class SyncSessionImpl @Inject constructor(
    private val passkey: Passkey,
    private val logger: Logger,
    private val oidcSessionManager: OIDCSessionManager
) : SyncSession {

    @VisibleForTesting
    @SuppressWarnings("InjectDispatcher")
    internal var isSessionSynced = false

    /**
     * SupervisorJob keeps a failed sync from cancelling this scope, so syncs launched after reset
     * still run; Main.immediate starts the launch at once when already on the main thread.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun reset() {
        isSessionSynced = false
    }

    override fun shouldRefreshOIDCFlow(): Boolean {
        return oidcSessionManager.shouldRefreshOIDCFlow(passkey.getRefreshOIDCRefreshInterval().toLong())
    }

    override fun sync(activity: Activity, shouldPerformOidcFlow: Boolean) {
        logger.debug(TAG, "SyncSessionImpl)+ isSessionSynced: $isSessionSynced")
        if (isSessionSynced.not()) {
            // Set before launching, so a repeat call during a running sync is skipped rather than
            // starting another.
            isSessionSynced = true
            applicationScope.launch {
                passkey.syncAppLaunchSession(activity, shouldPerformOidcFlow)
            }
        }
    }

    override fun syncWithOIDCFlow(activity: Activity, shouldPerformOidcFlow: Boolean) {
        logger.debug(TAG, "OIDCSessionManager: OIDC sync session started")
        if (isSessionSynced.not()) {
            isSessionSynced = true
            applicationScope.launch {
                passkey.syncAppLaunchSession(activity, shouldPerformOidcFlow)
            }
        }
    }

    companion object {
        private const val TAG = "PasskeyProcess-SyncSessionImpl"
    }
}
