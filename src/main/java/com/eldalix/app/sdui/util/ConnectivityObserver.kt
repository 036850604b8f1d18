/*
 * Tracks whether the device has a network connection and exposes it as Compose state. A broadcast
 * receiver registered in init re-reads the active network on each connectivity broadcast. The
 * caller must pass a context to unregisterReceiver when done.
 */
package com.eldalix.app.sdui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ConnectivityObserver(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * False until the check at the end of init; a network that is still connecting already counts
     * as true.
     */
    val isConnected: MutableState<Boolean> = mutableStateOf(false)

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateNetworkStatus()
        }
    }

    init {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        context.registerReceiver(
            networkReceiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )

        // Sets the value at once instead of waiting for the first broadcast.
        updateNetworkStatus()
    }

    private fun updateNetworkStatus() {
        val networkInfo = connectivityManager.activeNetworkInfo
        isConnected.value = networkInfo?.isConnectedOrConnecting == true
    }

    fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(networkReceiver)
    }
}
