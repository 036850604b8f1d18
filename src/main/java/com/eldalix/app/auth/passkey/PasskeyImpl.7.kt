package com.eldalix.app.auth.passkey

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.util.DateFormatter
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PasskeyImpl @Inject constructor(
    private val authConfigProvider: AuthConfigProvider,
    internal val logger: Logger,
    internal val dataStorePrefManager: DataStorePrefManager,
    private val dateFormatter: DateFormatter,
    internal val passkeyFallbackUtilImpl: PasskeyFallbackUtilImpl,
    internal val passkeyUtil: PasskeyUtil
) : Passkey, NetworkCallbackListener {

    private var isPasskeyExisted: Boolean? = null

    private val refreshMutex = Mutex()

    @VisibleForTesting
    suspend fun isPassKeyReminderExpired(): Boolean {
        // Stays false when no date is stored, the date cannot be parsed, or no duration is
        // configured.
        var ret = false
        val lastFirstReminderDate = dataStorePrefManager.getPassKeyFirstReminderDate()
        if (lastFirstReminderDate != null) {
            dateFormatter.getTimestamp(lastFirstReminderDate)?.let { lastDate ->
                val afterLastDate = lastDate.getTime()

                authConfigProvider.passwordlessUserFacingText?.let { passkeyTxt ->
                    passkeyTxt.passkeyReminderDuration?.let { passkeyReminderDuration ->
                        // the duration is configured in seconds
                        ret = afterLastDate + passkeyReminderDuration.toLong() * 1000 < System.currentTimeMillis()

                        logger.debug(
                            "PasskeyProcess-PasskeyImpl", "isPassKeyReminderExpired() : ${ret}"
                        )
                    }
                }
            }
        }

        return ret
    }

    override suspend fun isPasskeyAvailable(): Boolean {
        initPasskeyProcess()
        return passkeyUtil.isPasskeyAvailable(passkeyFallbackUtilImpl.shouldFallbackToLogin())
    }


    override suspend fun isPasskeyEnabled(): Boolean {
        return passkeyUtil.isPasskeyEnabled(passkeyFallbackUtilImpl.shouldFallbackToLogin())
    }

    override suspend fun isPasskeyExisted(activity: Activity): Boolean {
        // The lock makes concurrent callers wait, so only one runs the lookup and later callers
        // get the cached value. The early returns inside still release the lock, because withLock
        // unlocks in a finally block.
        return refreshMutex.withLock {
            // it has to be logged in, to check the passkey
            if (!isLoggedIn()) {
                return false
            }
            if (!isPasskeyEnabled()) {
                return false
            }

            // Once stored, true or false is returned here without querying again.
            isPasskeyExisted?.let { return it }

            logger.debug("PasskeyProcess-PasskeyImpl", "isPasskeyExisted)+")
            logger.debug(
                "PasskeyProcess-PasskeyImpl",
                "isPasskeyExisted)+ : current thread = ${Thread.currentThread()?.name}"
            )

            initPasskeyProcess()
            val token = getToken(activity);
            // A token that is not Success stores false, so a failed token fetch is cached like a
            // missing passkey.
            isPasskeyExisted = (token as? AuthTokenState.Success)?.let {
                getPasskeyProcess().isPasskeyExisted(activity, it.token).first()
            } ?: false

            logger.debug("PasskeyProcess-PasskeyImpl", "isPasskeyExisted : ${isPasskeyExisted}")

            return isPasskeyExisted == true
        }
    }

    /**
     * The logged-out and disabled early returns above leave this null.
     */
    override fun isPasskeyExistedNotInstantiated() = (isPasskeyExisted == null)
}
