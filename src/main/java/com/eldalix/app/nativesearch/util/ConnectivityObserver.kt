/*
 * Tracks whether the device has an active network and exposes the result as Compose state.
 * Construction registers a connectivity broadcast receiver and reads the current status once. Each
 * later broadcast reads it again. Callers must call unregisterReceiver when done so the receiver
 * does not stay registered.
 */
package com.eldalix.app.nativesearch.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ConnectivityObserver(
    context: Context,
) {
    /**
     * Starts false and is written only by updateNetworkStatus, since the setter is private.
     */
    var isConnected: MutableState<Boolean> = mutableStateOf(false)
        private set

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                updateNetworkStatus()
            }
        }

    init {
        context.registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
        )
        updateNetworkStatus()
    }

    private fun updateNetworkStatus() {
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A null active network counts as disconnected, while a network that is still connecting
        // counts as connected.
        isConnected.value = activeNetworkInfo?.isConnectedOrConnecting == true
    }

    fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(networkReceiver)
    }
}
