/*
 * Adapts NetworkUtil's availability events to a NetworkCallbackListener. The ConnectivityManager
 * callback that NetworkUtil builds is stored and then registered through NetworkUtil.
 */
package com.eldalix.app.auth.util

import android.net.ConnectivityManager
import android.net.Network

import com.eldalix.app.ui.util.NetworkUtil

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkCallbackImpl @Inject constructor(
    private val networkUtil: NetworkUtil
) : NetworkCallback {
    /**
     * Set only by setNetworkCallback, so reading it before that call throws.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    override fun setNetworkCallback(networkCallbackListener: NetworkCallbackListener) {
        networkCallback = networkUtil.setNetworkChangeListener(
            object : NetworkUtil.NetworkChangeListener {
                override fun onAvailable(network: Network) {
                    networkCallbackListener.onNetworkAvailable()
                }

                override fun onLost(network: Network) {
                    networkCallbackListener.onNetworkLost()
                }
            }
        )
        // Must follow the assignment, because the field registered here is the callback that call
        // just built.
        networkUtil.listenToNetworkChange(networkCallback)
    }
}
