/*
 * Wraps an injected TokenProvider, passing all of its members through to it, and adds a flow that
 * fetches a token using a weakly held Activity. Call setActivity before collecting loadBlankUtil,
 * or the fetch resolves to a Failure. fetchToken runs the suspending fetcher inside a channelFlow
 * and emits exactly one value: the token on Success, or null for any other state or exception. The
 * conflated buffer hands collectors only the latest value.
 */
package com.eldalix.app.dmc.utils

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow

@Singleton
internal class BlankUtilTokenProvider @Inject constructor(
    private val tokenProvider: TokenProvider,
    private val logger: Logger
) : TokenProvider by tokenProvider {

    /**
     * Held weakly so this singleton does not keep a finished Activity alive, and reads of activity
     * become null once it is collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private val activity: Activity? get() = activityRef?.get()

    /**
     * Returns a flow emitting the user's blank util token if available, null otherwise.
     */
    internal fun loadBlankUtil(): Flow<String?> {
        Log.i("DMCLogger","LoadBlankUtil BlankUtilTokenProvider")
        if (activity == null) Log.d("DMCLogger","Activity is null in BlankUtilTokenProvider")
        return fetchToken {
            // The lambda runs only when the flow is collected, so the activity is read again at
            // that point; if it is null, the Failure maps to a null emission.
            activity?.let { tokenProvider.get(it) } ?: AuthTokenState.Failure("Activity is null")
        }
    }

    private fun fetchToken(tokenFetcher: suspend () -> AuthTokenState): Flow<String?> = channelFlow<String?> {
        val channelId = try {
            val tokenState = tokenFetcher()
            if (tokenState is AuthTokenState.Success) {
                tokenState.token
            } else {
                null
            }
        } catch (e: Exception) {
            logger.error(
                TAG,
                "Dmc: while fetching token, got an exception ${e.message}",
                e
            )
            null
        }
        // The send result only decides whether to log, and no other action is taken when the send
        // fails.
        if(trySend(channelId).isSuccess) {
            Log.d(TAG,"loadBlankUtil sent back response successfully")
        }
    }.buffer(Channel.CONFLATED)

    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    companion object {
        private const val TAG: String = "Dmc"
    }
}
