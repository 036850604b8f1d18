package com.eldalix.app.auth.passkey

import android.app.Activity
import androidx.fragment.app.Fragment
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.toJwtToken
import com.eldalix.app.sharednotification.inapp.InAppNotification
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.passkey.PasskeyAction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

private const val TAG = "PasskeyProcess-PasskeyImpl"

@Singleton
class PasskeyImpl @Inject constructor(
    internal val authConfigProvider: AuthConfigProvider,
    private val store: Store<GlobalAppState>,
    private val logger: Logger,
    private val passkeyUtil: PasskeyUtil,
    private val inAppNotification: InAppNotification,
    val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
) :
    Passkey, NetworkCallbackListener {

    /**
     * Cancels only when in-app notifications are disabled, and does nothing otherwise.
     */
    override suspend fun clearLocalNotificationIfNeeded() {
        if (inAppNotification.isEnabled().not()) {
            inAppNotification.cancel()
        }
    }

    /**
     * runBlocking holds the calling thread until the config lookup returns, so don't call this
     * from the main thread if that lookup can be slow. A missing passwordless flag means the
     * checkbox is hidden.
     */
    override fun displayKmsiCheckbox(): Boolean = runBlocking {
        return@runBlocking authConfigProvider.getPasswordlessFlag()?.displayKmsiCheckbox ?: false
    }

    /**
     * Blocks like displayKmsiCheckbox. A missing flag turns KMSI OIDC off.
     */
    override fun enableKmsiOidc(): Boolean = runBlocking {
        return@runBlocking authConfigProvider.getPasswordlessFlag()?.kmsiEnabled ?: false
    }

    override suspend fun deletePasskey(activity: Activity) {
        if (isPasskeyEnabled()) {
            logger.debug(TAG, "deletePasskey)+")
            withContext(ioDispatcher) {
                // The token state is passed on whether or not it is Success.
                getToken(activity).run {
                    withContext(ioDispatcher) {
                        performPasskeyDeletion(this@run, this@PasskeyImpl, activity)
                    }
                }
            }
        }
    }

    /**
     * Initialisation runs before the token fetch so that getPasskeyProcess() is ready below.
     * Returns null unless the token state is Success.
     */
    override suspend fun getDeleteRegFragment(activity: Activity, isPasskeyCreated: Boolean): Fragment?{
        initPasskeyProcess()
        return withContext(ioDispatcher) {
            val itemToken = getToken(activity)
            if (itemToken is AuthTokenState.Success) {
                logger.debug(TAG, "getToken: ${itemToken.token.toJwtToken()}")
                passkeyUtil.getPasskeyProcess().initFidoRegUi(isPasskeyCreated)
                return@withContext passkeyUtil.getPasskeyProcess().getDeleteRegFragment(itemToken.token)
            } else {
                return@withContext null
            }
        }
    }

    override suspend fun dispatchRegisterPasskey() {
        logger.debug(TAG, "dispatchRegisterPasskey)+ ")
        // Does nothing while passkeys are disabled, so no creation action reaches the store.
        if (isPasskeyEnabled()) {
            logger.debug(
                TAG,
                "dispatchRegisterPasskey : store.dispatch(PasskeyAction.PasskeyCreation)"
            )
            store.dispatch(PasskeyAction.PasskeyCreation(isPasskeyCreated = true))
        }
    }

}
