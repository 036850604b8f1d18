/*
 * Provides a warehouse's special event as a Flow of Response values, reusing a cached model keyed
 * by warehouse id when one exists and otherwise building a GET request from the configured base
 * URL, locale and warehouse id, then parsing and caching the body. Roadshow JSON strings are
 * parsed with Gson and passed, with an enabled flag, to the notification manager. The
 * see-all-events navigation URL comes straight from app config. The cache lives in this instance
 * and is shared by every call made through it.
 */
package com.eldalix.app.android.warehouse.data.repository

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.eldalix.app.android.config.CompletedAppOptionsProvider
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventNotificationManager
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehousemain.data.model.SpecialEventModel
import com.eldalix.app.warehouse.warehousemain.data.repository.SpecialEventRepository
import com.eldalix.app.warehouse.warehousemain.util.WarehouseCacheManager
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil
import com.google.gson.Gson
import com.google.gson.JsonParseException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import java.util.Locale

@StabilityInferred(parameters = 0)
class SpecialEventRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val jsonParser: JsonParser,
    private val completedAppOptionsProvider: CompletedAppOptionsProvider,
    private val appConfigRepository: AppConfigRepository,
    private val specialEventNotificationManager: SpecialEventNotificationManager,
    private val localeManager: LocaleManager,
    private val warehouseUtil: WarehouseUtil,
    private val gson: Gson

) : SpecialEventRepository {

    /**
     * Holds parsed models across calls, keyed by the SPECIAL_EVENTS prefix plus the warehouse id.
     */
    private val warehouseCacheManager: WarehouseCacheManager<SpecialEventModel> =
        WarehouseCacheManager(720)

    private fun getSpecialEventRequest(
        url: String,
        networkClient: NetworkClient
    ): NetworkRequest {

        // Split the URL into the base part (up to the last "/") and the final path segment
        val baseUrl = url.subSequence(0, url.lastIndexOf("/") + 1)
        val cpn = url.subSequence(url.lastIndexOf("/") + 1, url.length)
        val environmentInfo = EnvironmentInfo(
            baseUrl = baseUrl.toString(),
            headers = mapOf(CONTENT_TYPE to "")
        )
        val endpointInfo = EndpointInfo(
            path = cpn.toString(), methods = listOf(METHOD_GET)
        )
        return networkClient.createRequest(environmentInfo, endpointInfo)
    }

    override fun getSpecialEventForWarehouse(warehouseId: String): Flow<Response<SpecialEventModel>> {
        return flow {
            // On a cache hit the flow emits one Success and ends without touching the network.
            val specialEventCache = warehouseCacheManager.getData(SPECIAL_EVENTS + warehouseId)
            if (specialEventCache != null) {
                emit(Response.Success(specialEventCache))
                return@flow
            }
            val url = warehouseUtil.getWarehouseEventEndpoint(
                completedAppOptionsProvider.getBaseUrl(),
                localeManager.getLocaleForConfig(true),
                warehouseId
            )
            val networkRequest = getSpecialEventRequest(url.toString(), networkClient)

            val headers = mapOf(
                "User-Agent" to "device/Android",
                "Accept-Language" to Locale.getDefault().toLanguageTag(),
            )
            // flowOn moves only the upstream request onto the IO dispatcher. The collect block and
            // its emits stay in the collector's context.
            networkRequest.executeApi(
                queryMap = emptyMap(),
                headers = headers,
            ).flowOn(Dispatchers.IO).collect { networkResult ->
                when (networkResult) {
                    is NetworkResult.Success -> {
                        // Success is emitted after the try rather than inside it, so exceptions
                        // thrown by the downstream collector are not caught and reported here as
                        // parse failures. A failed parse leaves this null, which means only an
                        // Exception is emitted and nothing is cached.
                        var parsed: SpecialEventModel? = null
                        try {
                            // A null response or body becomes the text "null", not an empty
                            // string. Parse failures land in the catches below.
                            val result: SpecialEventModel = jsonParser.encodeToObject(
                                networkResult.data?.body.toString(), SpecialEventModel::class
                            )
                            // The model is cached before it is emitted, so later calls for the
                            // same warehouse are served from the cache.
                            warehouseCacheManager.setData(SPECIAL_EVENTS + warehouseId, result)
                            parsed = result
                        } catch (e: NetworkException) {
                            emit(Response.Exception(e))
                            e.printStackTrace()
                        } catch (e: Exception) {
                            emit(Response.Exception(e))
                            e.printStackTrace()
                        }
                        parsed?.let { emit(Response.Success(it)) }
                    }

                    is NetworkResult.Error -> emit(Response.Error(networkResult.code, networkResult.msg))
                    is NetworkResult.Exception -> emit(Response.Exception(networkResult.e))
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when Gson rejects the JSON. Only JsonParseException is
     * caught, so other exceptions propagate to the caller.
     */
    private fun getRoadshow(roadShowString: String): Roadshow? {
        return try {
            gson.fromJson(roadShowString, Roadshow::class.java)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    override fun getNavigationUrlForSpecialEvents(): String {
        return appConfigRepository.getNavigationItemUrlFromSeeAllEvents()
    }

    override fun setNotificationsForSpecialEvent(
        roadShowString: String,
        context: Context,
        isEnabled: Boolean
    ) {
        // A null from getRoadshow is forwarded unchanged, so the manager receives the flag and
        // context even when the string could not be parsed.
        specialEventNotificationManager.updateEventNotificationList(
            getRoadshow(roadShowString), isEnabled, context
        )
    }

    companion object {
        /**
         * Prefixed onto the warehouse id to form cache keys, e.g. "SPECIAL_EVENTS42" for id "42".
         */
        private const val SPECIAL_EVENTS = "SPECIAL_EVENTS"
        private const val CONTENT_TYPE = "Content-Type"
        private const val METHOD_GET = "GET"
    }
}
