/*
 * Receives the SDK's registration callbacks and only logs them; nothing is returned or retried.
 * Failure messages are resolved to text with the injected Context.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.content.Context
import com.eldalix.app.core.logger.Logger
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.appsdk_plus.AuthenticationData
import com.dorrotro.android.client.appsdk_plus.registration.IFidoRegistrationListener
import javax.inject.Inject

class DorroTroFidoRegListener @Inject constructor(private val context: Context, private val logger: Logger): IFidoRegistrationListener {

    override fun onRegisterCompleted(authenticationData: AuthenticationData?) {
        logger.debug(TAG,"FidoRegistrationListener Fido registration successfully completed: $authenticationData")
    }

    /**
     * The safe call yields null when resultType is null, so no message lookup happens and the log
     * shows null.
     */
    override fun onRegisterFailed(resultType: ResultType?) {
        logger.debug(TAG,"FidoRegistrationListener onRegisterFailed: ${resultType?.getMessage(context)}")
    }

    /**
     * Deregistration failures are logged the same way as registration failures, under the same
     * tag.
     */
    override fun onDeregisterFailed(resultType: ResultType?) {
        logger.debug(TAG,"FidoRegistrationListener onDeregisterFailed: ${resultType?.getMessage(context)}")
    }

    companion object {
        private const val TAG = "PasskeyProcess"
    }
}
