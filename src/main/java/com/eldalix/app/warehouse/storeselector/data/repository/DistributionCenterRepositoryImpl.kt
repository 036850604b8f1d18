/*
 * Fetches distribution center data for a zip code, from a cache or from a remote endpoint whose
 * URL and client id come from remote config, and reports the outcome as a Flow of Response.
 * updateDistributionCenterLocations checks a busy flag and the cache. On a cache miss it builds a
 * GET request with getDistributionCenterRequest, runs it on the IO dispatcher and parses the body
 * with getDistributionCenterModelDtoResponse. It stores the parsed result and the zip code in the
 * cache before emitting them. The isInProgress flag is shared across calls: while it is set, new
 * collections emit nothing.
 */
package com.eldalix.app.warehouse.storeselector.data.repository

import androidx.annotation.VisibleForTesting

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.bff.DistributionCenterDto
import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.ui.util.RequestQueryUtil
import com.eldalix.app.warehouse.storeselector.data.cache.DistributionCenterCache
import com.eldalix.app.warehouse.storeselector.data.model.DistributionCenterModelDto

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class DistributionCenterRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val distributionCenterCache: DistributionCenterCache,
    private val appConfigRemoteConfigProvider: AppConfigRemoteConfigProvider,
    private val jsonParser: JsonParser,
    private val logger: Logger,
    private val requestQueryUtil: RequestQueryUtil,
    private val featureFlag: FeatureFlag
) : DistributionCenterRepository {
    /**
     * Set just before the request runs and cleared on the first result or on completion. While it
     * is true, a new collection finishes without emitting.
     */
    private var isInProgress = false

    @Throws(NetworkException::class)
    private fun getDistributionCenterModelDtoResponse(response: NetworkResult.Success<RetrofitResponse>?): DistributionCenterModelDto {
        // Kotlin's toString on a null receiver yields the text "null", so a missing response or
        // body reaches the parser as that string.
        return jsonParser.encodeToObject(response?.data?.body.toString(), DistributionCenterModelDto::class) as DistributionCenterModelDto
    }

    private fun getDistributionCenterRequest(zipCode: String, distributionCenter: DistributionCenterDto, stateCode: String): NetworkRequest {
        val baseUrl = distributionCenter.url.substring(0, distributionCenter.url.lastIndexOf("/") + 1)
        val endpoint = distributionCenter.url.substring(distributionCenter.url.lastIndexOf("/") + 1, distributionCenter.url.length)

        val queryParam = endpoint + "?destinationPostalCode=" + zipCode

        val urlBuilder: StringBuilder = StringBuilder()
        urlBuilder.append(queryParam)

        // StateCode is added only when the MDO flag is on and a state code was given, giving for
        // example "centers?destinationPostalCode=12345&StateCode=TX".
        if (featureFlag.isMDOEnabled && stateCode.isNotEmpty()) {
            urlBuilder.append("&StateCode=" + stateCode)
        }

        val environment = EnvironmentInfo(
            baseUrl = baseUrl,
            headers = mapOf("Content-Type" to ""),
        )

        val endPointInfo = EndpointInfo(
            path = urlBuilder.toString(),
            methods = listOf("GET")
        )

        return networkClient.createRequest(
            environmentInfo = environment,
            endpointInfo = endPointInfo
        )
    }

    @VisibleForTesting
    fun setInProgressForTest(isInProgress: Boolean) {
        // Lets tests put the repository in the busy state so that
        // updateDistributionCenterLocations emits nothing.
        this.isInProgress = isInProgress
    }

    override fun updateDistributionCenterLocations(
        zipCode: String,
        stateCode: String
    ): Flow<Response<DistributionCenterModelDto>> = flow {
        // While a request is in flight, the caller gets an empty flow rather than an error.
        if (isInProgress) {
            return@flow
        }

        // On a cache hit no network call is made, and the cached DTO is emitted, or nothing if the
        // cache holds none.
        val cachedZipCode = distributionCenterCache.isCachedZipCode(zipCode)

        if (!cachedZipCode) {
            val distributionCenter = appConfigRemoteConfigProvider.getDistributionCenter()
            val request = getDistributionCenterRequest(zipCode, distributionCenter, stateCode)

            isInProgress = true
            // The client id header name and value both come from the remote config entry.
            val updatedHeaders =
                mapOf("User-Agent" to "device/Android", distributionCenter.clientIdKey to distributionCenter.clientIdValue)
            request.executeApi(headers = updatedHeaders)
                .flowOn(Dispatchers.IO).onCompletion { isInProgress = false }.collect {
                    isInProgress = false
                    when (it) {
                        is NetworkResult.Success -> {
                            // The zip code is recorded only after parsing succeeds and the cache
                            // is filled, so a failed parse leaves the zip uncached and the next
                            // call goes to the network again.
                            try {
                                val dto = getDistributionCenterModelDtoResponse(it)
                                logger.debug(TAG, "getDistributionCenterModelDtoResponse: $dto")
                                distributionCenterCache.setCache(dto)
                                distributionCenterCache.setZipCode(zipCode)
                                emit(Response.Success(dto))
                            } catch (e: NetworkException) {
                                emit(Response.Exception(e))
                            } catch (e: Exception) {
                                emit(Response.Exception(e))
                            }
                        }
                        is NetworkResult.Error -> {
                            // A missing message falls back to "Not Found", and the status code is
                            // passed through unchanged.
                            val errorMessage = it.msg ?: "Not Found"
                            emit(Response.Error(it.code, errorMessage))
                        }
                        else -> {
                        }
                    }
                }
        } else {
            val dto = distributionCenterCache.getCache()
            if (dto != null) {
                emit(Response.Success(dto))
            }
        }
    }

    companion object {
        const val TAG = "DistributionCenterRepositoryImpl"
    }
}
