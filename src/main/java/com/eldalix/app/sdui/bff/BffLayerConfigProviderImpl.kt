/*
 * Supplies BFF settings taken from remote config: the base URL and whether a secondary parameter
 * is sent. The URL is recomputed through a getter on every call, so changed remote config values
 * take effect on the next request.
 */
package com.eldalix.app.sdui.bff

import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import javax.inject.Inject

class BffLayerConfigProviderImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
) :
    BffLayerConfigProvider {

    companion object {
        const val PROD = "prod"
        const val QA = "qa"
        const val GDX_PROD = "gdxProd"
        const val NPD = "npd"
        const val GDX_NPD = "gdx_npd"
        const val QA_REMOTE_CONFIG = "qa_remote_config"
        const val BFF_ENVIRONMENT_KEY = "BFF_ENVIRONMENT_KEY"
    }

    /**
     * This is the fixed base URL used whenever remote config lacks the host or the path.
     */
    private val defaultProdBffUrl: String
        get() =
            "https://api.mobileapp.digital.eldalix.com/mobile/homebffservice/v1"

    private val prodBffUrl: String
        get() {
            val host = homeRemoteConfigProvider.getBffApiHost()
            val path = homeRemoteConfigProvider.getBffApiPath()
            // Host and path are joined with no separator, so any slash must already be in the
            // config values. If either one is null, the default is used; for example, a host with
            // a null path gives the default URL.
            return if (host != null && path != null) host + path else defaultProdBffUrl
        }

    override fun shouldSendSecondaryParamToBff(): Boolean {
       return homeRemoteConfigProvider.shouldSendSecondaryParamToBff()
    }

    override fun getBffEnvironmentUrl(): String {
       return prodBffUrl
    }

}
