/*
 * Wraps another TokenProvider, passing its get and clear calls through and adding a flow that
 * fetches a token for the most recently set Activity. The Activity is held through a
 * WeakReference, so setActivity must be called, and the Activity must still be reachable, before
 * loadBlankUtil can return a real token. The flow emits a single value: the token on success, or
 * null on failure, on an exception or when no Activity is available.
 */
package com.eldalix.app.warehouse.warehousemain.util

import android.app.Activity
import android.util.Log
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow

@Singleton
class WhseBlankUtilTokenProvider @Inject constructor(
    private val tokenProvider: TokenProvider,
    private val logger: Logger
) :
    TokenProvider {


    private var cachedToken: AuthTokenState? = null


    /**
     * A WeakReference lets the Activity be garbage collected, after which getActivity returns
     * null.
     */
    private var activityRef: WeakReference<Activity>? = null

    fun getActivity(): Activity? = activityRef?.get()

    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    private fun fetchToken(
        fetcher: suspend () -> AuthTokenState
    ): Flow<String?> = channelFlow {
        var fcmToken: String? = null

        try {
            fetcher().let {
                if (it is AuthTokenState.Success) {
                  Log.d("WarehouseToken", "here is the $fcmToken")
                    fcmToken = it.token
                }


            }
        } catch (e: Exception) {
            logger.error(
                "WarehouseToken",
                "Dmc: while fetching token, got an exception ${e.message}", e
            )
        }

        // A null token is sent when fetching failed
        trySend(fcmToken).let {
            if (it.isSuccess) {
                Log.d("WarehouseToken", "loadBlankUtil sent back response successfully")
            }
        }
    }.buffer(capacity = Channel.CONFLATED)

  internal fun loadBlankUtil(): Flow<String?> {
        Log.d("WarehouseToken", "loadBlankUtil BlankUtilTokenProvider-----")
           return  fetchToken {
               return@fetchToken getActivity()?.let {
                   // A missing Activity or a null result from the wrapped provider becomes a
                   // Failure, which fetchToken turns into a null emission.
                   tokenProvider.get(it) ?: AuthTokenState.Failure("WarehouseToken Activity is null")
               } ?: AuthTokenState.Failure("WarehouseToken Activity is null")

           }

    }

    override suspend fun clear() {
        cachedToken = null
        tokenProvider.clear()
    }

    override suspend fun get(activity: Activity): AuthTokenState? {
       return tokenProvider.get(activity)
    }
}
