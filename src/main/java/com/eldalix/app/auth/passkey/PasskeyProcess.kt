/*
 * Declares the passkey operations, from availability checks, authentication and registration to
 * refresh, OIDC, deletion and sign-out. Most are suspending calls that return flows of state.
 */
package com.eldalix.app.auth.passkey

import android.app.Activity

import androidx.fragment.app.Fragment

import com.eldalix.app.auth.config.OidcFlowType
import com.eldalix.app.auth.passkey.presentation.model.PasskeyDetails

import kotlinx.coroutines.flow.Flow

interface PasskeyProcess {
    fun init()
    suspend fun isPasskeyAvailable(): Flow<Boolean>
    suspend fun isPasskeyExisted(activity: Activity, username: String): Flow<Boolean>
    suspend fun authenticate(activity: Activity): Flow<PasskeyState<String>>
    suspend fun register(
        activity: Activity,
        isUserSelected: Boolean,
        source: String
    ): Flow<PasskeyState<String>>

    /**
     * Unlike the other calls that take an activity, refresh accepts a null one.
     */
    suspend fun refresh(activity: Activity?): Flow<PasskeyState<String>>

    suspend fun deleteUserData(activity: Activity, userId: String): Flow<PasskeyState<Boolean>>
    suspend fun getDeleteRegFragment(userId: String): Fragment
    /**
     * By default this runs the AZURE flow as a WEB OIDC flow without forcing a refresh.
     */
    suspend fun runOidcFlow(
        token: String,
        flow: String = AZURE,
        oidcFlowType: OidcFlowType = OidcFlowType.WEB,
        forceRefresh: Boolean = false
    ): Flow<PasskeyState<String>>

    suspend fun disableRefreshTokenFlow(): Boolean
    suspend fun signOut()
    suspend fun getPasskeyDetails(userId: String): PasskeyDetails?
    fun initFidoRegUi(isForceInit: Boolean)

    companion object {
        // Default value of runOidcFlow's flow parameter.
        const val AZURE = "azure"
    }
}
