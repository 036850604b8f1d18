/*
 * Reads the product detail page settings from the app configuration under the key "pdp_config" and
 * keeps the decoded result in a cached field. The raw value must be a non-empty, parseable JSON
 * string that kotlinx serialization can turn into a PDPConfig. Otherwise the cache becomes null.
 * Each ConfigurationState published through the global store reloads the cache and then emits that
 * state's refresh flag on a shared flow. Every getter reads from the current cache and returns
 * null, or false for the boolean, when nothing is loaded.
 */
package com.eldalix.app.productdetaillanding.config

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.sdui.contentstack.model.PDPConfig
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.model.CriteoMapping
import com.eldalix.app.ui.remoteconfig.model.CriteoRequestData
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Singleton
@SuppressWarnings("TooManyFunctions")
class PDPConfigProviderImpl
    @Inject
    constructor(
        private val store: Store<GlobalAppState>,
        private val configuration: Configuration,
        private val json: Json,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ) : PDPConfigProvider, PdpRemoteConfigProvider {
        // Each load overwrites this value, so a later invalid or missing configuration value
        // clears a config that loaded earlier.
        private var pdpConfig: PDPConfig? = null
        private val coroutineScope = CoroutineScope(defaultDispatcher)
        // Built with no replay and no buffer, so a value emitted while nothing is collecting is
        // dropped.
        private val updateFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

        companion object {
            private const val PDP_CONFIG = "pdp_config"
        }

        init {
            // Loaded at construction so that getters have data before the store first reports a
            // state change.
            loadPDPConfig()
            store.state.addObserver(
                object : Observer<State> {
                    override fun onUpdate(state: State) {
                        // The reload runs on the notifying thread before the emit is launched, so
                        // collectors see the new config when the flag arrives.
                        if (state is ConfigurationState) {
                            loadPDPConfig()
                            coroutineScope.launch {
                                updateFlow.emit(state.isRefresh)
                            }
                        }
                    }
                },
            )
        }

        @SuppressWarnings("SwallowedException")
        private fun isValidJson(jsonString: String): Boolean =
            try {
                val jsonElement = JsonParser.parseString(jsonString)
                // Any well-formed element passes, for example "true". Such a value then fails in
                // decoding and ends up as null.
                jsonElement.isJsonObject || jsonElement.isJsonArray || jsonElement.isJsonPrimitive
            } catch (e: JsonSyntaxException) {
                false
            }

        @SuppressWarnings("SwallowedException")
        private fun loadPDPConfig() {
            pdpConfig =
                configuration
                    .getValue(PDP_CONFIG, String::class.java)
                    ?.takeIf {
                        // Empty or malformed strings skip decoding entirely, leaving the config
                        // null.
                        it.isNotEmpty() && isValidJson(it)
                    }?.let {
                        try {
                            // The nullable serializer turns a JSON null literal into null instead
                            // of throwing.
                            json.decodeFromString(
                                PDPConfig.serializer().nullable,
                                it,
                            )
                        } catch (e: IllegalArgumentException) {
                            // SerializationException extends IllegalArgumentException, so JSON
                            // that does not match the PDPConfig shape lands here.
                            null
                        }
                    }
        }

        override fun getViewName(): String? {
            return pdpConfig?.viewName
        }

        override fun getAllowedProducts(): List<String>? = pdpConfig?.allowedProducts

        override fun getExcludedProducts(): List<String>? = pdpConfig?.excludedProducts

        override fun isWapoPdpEnabled(): Boolean {
            return pdpConfig?.isWapoPdpEnabled ?: false
        }

        override fun getPdpBaseUrl(): String? {
            return pdpConfig?.url?.base
        }

        override fun getPdpOptionsPath(): String? {
            return pdpConfig?.url?.optionsPath
        }

        override fun getPdpPath(): String? {
            return pdpConfig?.url?.path
        }

        override fun getRestrictedStates(): List<String>? {
            return pdpConfig?.restrictedStates
        }

        override fun getViewItemPageId(): String? {
            // Only the first placement counts. An empty placements list gives null.
            return pdpConfig?.criteoRequestData?.placements?.firstOrNull()?.pageId
        }

        override fun getViewItemEventType(): String? {
            return pdpConfig?.criteoRequestData?.placements?.firstOrNull()?.eventType
        }

        override fun getCriteoMapping(): CriteoMapping? = pdpConfig?.criteoMapping

        override fun getCriteoRequestData(): CriteoRequestData? = pdpConfig?.criteoRequestData
    }
