/*
 * Reads the network_config entry from Configuration as a string and parses it into
 * NetworkConfigInfo through JsonParser. An empty string yields a default-constructed
 * NetworkConfigInfo instead.
 */
package com.eldalix.app.common.network

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.network.configuration.NetworkConfigInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkConfigManager
import javax.inject.Inject

class NetworkConfigManagerImpl @Inject constructor(
    private val jsonParser: JsonParser,
    private val configuration: Configuration
) : NetworkConfigManager {

    @Throws(NetworkException::class)
    override fun getNetworkConfigInfo(): NetworkConfigInfo {
        val networkConfig = configuration.getValue(NETWORK_CONFIG, String::class.java)
        val jsonString = networkConfig.toString()
        // Only an empty string takes the default. Any other text, including malformed JSON, is
        // handed to the parser.
        return if (jsonString.isNotEmpty()) {
            jsonParser.encodeToObject<NetworkConfigInfo>(
                jsonString,
                NetworkConfigInfo::class
            )
        } else {
            NetworkConfigInfo()
        }
    }

    companion object {
        const val NETWORK_CONFIG = "network_config"
    }
}
