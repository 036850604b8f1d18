/*
 * Loads shop department data from a remote endpoint and from app configuration, and exposes each
 * result as a cold Flow. fetchAllDepartment splits a configured URL into a base and a path, adds
 * locale, location and flag-driven query parameters, and runs a GET through the network client. It
 * then turns each NetworkResult into a Response after parsing and processing the departments.
 * fetchFeaturedServices decodes a department list stored in configuration, can enrich it with
 * navigation info, and always filters it. fetchConfigurationUrlItems reads the ecomm URL string
 * when the method is called, not when the flow is collected.
 */
package com.eldalix.app.shop.data.repository

import android.content.Context

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository
import com.eldalix.app.grs.model.Department
import com.eldalix.app.model.util.Response
import com.eldalix.app.shop.data.mappers.mapDepartmentsNavigationInfo
import com.eldalix.app.shop.data.model.AllDepartment
import com.eldalix.app.shop.data.model.ConfigUrlItem
import com.eldalix.app.shop.util.ShopDataStore
import com.eldalix.app.shop.util.ShopFeatureUtil
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Singleton
class ShopRemoteRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configuration: Configuration,
    private val networkClient: NetworkClient,
    private val jsonParser: JsonParser,
    private val shopFeatureUtil: ShopFeatureUtil,
    private val json: Json,
    private val featureFlag: FeatureFlag,
    private val featuresNavigationInfoRepository: FeaturesNavigationInfoRepository,
    private val cookieUtil: CookieUtil,
    private val shopAppConfigRepository: ShopAppConfigRepository,
    private val shopDepartmentsProcessor: ShopDepartmentsProcessor,
) : ShopRemoteRepository {
    override fun fetchAllDepartment(
        urlConfiguration: ConfigUrlItem,
    ): Flow<Response<List<Department>>> =
        flow {

            // splitUrl yields a pair whose first part becomes the base URL and whose second part
            // becomes the request path. Both parts must be non-blank, and isNotBlank already rules
            // out empty strings.
            val urlItem = with(shopFeatureUtil.splitUrl(urlConfiguration.url)) {
                if (first.isNotEmpty() && first.isNotBlank() && second.isNotBlank() && second.isNotEmpty()) {
                    var url = second
                    // The locale comes from ShopDataStore.region and is sent as a language tag, so
                    // the path gains a segment such as "?locale=en-US".
                    url += "?locale=${
                        shopFeatureUtil.getLocale(
                            context, ShopDataStore.region
                        ).toLanguageTag()
                    }"
                    val loc = ShopDataStore.location
                    // An empty stored location is sent as a wildcard, so "" becomes "&loc=*".
                    url += "&loc=${loc.ifEmpty { "*" }}"
                    if (featureFlag.isWmhmdaFlagOn()) {
                        url += "&chdmegamenu=true"
                    }
                    // The warehouse code and the delivery zip code come from cookies and are
                    // appended as they are, only while this flag is on.
                    if (featureFlag.isZipInFlagOn()) {
                        url += "&userLocation=${cookieUtil.getWarehouseCode()}"
                        url += "&userPostal=${cookieUtil.getDeliveryZipCode()}"
                    }
                    Pair(first, url)
                } else {
                    null
                }
            }
            // When the URL cannot be split, the flow completes without emitting anything, so
            // collectors receive no Response at all.
            if (urlItem == null) return@flow
            // The credential headers go into the EnvironmentInfo, while executeApi gets its own
            // map that holds only the User-Agent.
            val headers = shopFeatureUtil.getMegaMenuHeaders(
                username = urlConfiguration.username,
                password = urlConfiguration.password,
            )


            try {
                networkClient.createRequest(
                    environmentInfo = EnvironmentInfo(baseUrl = urlItem.first, headers = headers),
                    endpointInfo = EndpointInfo(
                        path = urlItem.second,
                        methods = listOf("GET"),
                    ),
                ).executeApi(headers = mapOf("User-Agent" to "device/Android"))
                    .flowOn(Dispatchers.Main)
                    .collect { response ->
                        when (response) {
                            is NetworkResult.Success -> {
                                try {
                                    // Calling toString on a null body gives the text "null", which
                                    // is then parsed like any other body. A parse failure ends up
                                    // in one of the catches below.
                                    val allDepartment = jsonParser.encodeToObject(response.data?.body.toString(), AllDepartment::class) as AllDepartment
                                    // A response that parses but has no departments is reported as
                                    // an Error rather than as an empty Success.
                                    if (allDepartment.departments.isNotEmpty()) {
                                        val departments = shopDepartmentsProcessor.process(allDepartment.departments)
                                        emit(Response.Success(departments))
                                    } else {
                                        emit(Response.Error(message = "Department list is empty"))
                                    }
                                } catch (jsonException: NetworkException) {
                                    // NetworkException is caught before the general Exception, but
                                    // both branches emit an Error carrying only the exception
                                    // message.
                                    jsonException.printStackTrace()
                                    emit(Response.Error(message = jsonException.message))
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                    emit(Response.Error(message = exception.message))
                                }
                            }

                            is NetworkResult.Error -> {
                                // A server-side failure keeps its status code and message in the
                                // emitted Error.
                                emit(Response.Error(code = response.code, message = response.msg))
                            }

                            is NetworkResult.Exception -> {
                                // Other NetworkResult subtypes fall into the empty else branch and
                                // emit nothing.
                                emit(Response.Exception(e = response.e))
                            }

                            else -> {}
                        }
                    }
            } catch (e: Throwable) {
                // Any Throwable raised while building the request or collecting its results
                // becomes a single Response.Exception.
                emit(Response.Exception(e))
            }
        }

    override fun fetchConfigurationUrlItems(): Flow<String> {
        // The string is read once, at call time, so every later collection of the returned flow
        // emits that same value.
        val ecommUrlString = shopAppConfigRepository.getEcommUrlString()
        return flow {
            // A missing URL string is emitted as "" rather than null.
            emit(ecommUrlString.orEmpty())
        }
    }

    override fun fetchFeaturedServices(): Flow<List<Department>> =
        flow {
            // The department list is stored as a JSON string under the "ancillary_departments"
            // configuration key.
            val jsonStr = configuration.getValue("ancillary_departments", String::class.java)

            var list: List<Department>? = if (jsonStr != null) {
                try {
                    json.decodeFromString(ListSerializer(Department.serializer()), jsonStr)
                } catch (error: Exception) {
                    error.printStackTrace()
                    // Malformed JSON, like a missing key, gives an empty list, so the rest of the
                    // flow still runs.
                    emptyList() // to avoid null value
                }
            } else {
                emptyList()
            }

            // The navigation-info mapping runs only while the feature-list navigation flag is on.
            // Otherwise the decoded list passes through unchanged.
            var filteredList = if (list != null && featureFlag.isFeatureListNavigationOn()) {
                list.mapDepartmentsNavigationInfo(featuresNavigationInfoRepository)
            } else list

            // filterFeatureServices is applied in every case, including to an empty list.
            filteredList = shopFeatureUtil.filterFeatureServices(filteredList ?: emptyList())

            emit(filteredList)
        }


}
