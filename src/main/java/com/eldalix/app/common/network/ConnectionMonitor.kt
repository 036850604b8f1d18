/*
 * Keeps the store's connection flag in step with the device network. Constructing the singleton
 * registers a callback through requestNetwork. Each later onAvailable or onLost dispatches
 * NetworkAction.ListenConnection with true or false. initConnectionStatus separately reads the
 * active network once and dispatches the same action from it.
 */
package com.eldalix.app.common.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.network.NetworkAction
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectionMonitor @Inject constructor(
    private val connectivityManager: ConnectivityManager,
    private val store: Store<GlobalAppState>
) {

    /**
     * Asks for internet capability on Wi-Fi or cellular; a network with either transport matches.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            store.dispatch(
                NetworkAction.ListenConnection(true)
            )
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            store.dispatch(
                NetworkAction.ListenConnection(false)
            )
        }
    }

    /**
     *  Register Network status callback
     */
    init {
        // Registration happens in the constructor, so creating the instance already starts
        // dispatching.
        connectivityManager.requestNetwork(networkRequest, networkCallback)
    }

    fun initConnectionStatus() {
        try {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            // A null capabilities result dispatches nothing. Only the transport is checked, so a
            // Wi-Fi network without internet still counts as connected.
            if (capabilities != null) {
                val isConnected =
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                store.dispatch(
                    NetworkAction.ListenConnection(isConnected)
                )
            }
        } catch (se: SecurityException) {
            // A SecurityException is logged and swallowed, so this call does not throw it and
            // dispatches no state.
            Log.e(TAG, "" + se.message)
        }
    }

    companion object {
        private val TAG: String = ConnectionMonitor::class.java.simpleName
    }
}
