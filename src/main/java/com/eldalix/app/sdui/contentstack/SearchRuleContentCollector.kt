/*
 * Turns each network result for a search rule into a Response<SearchRuleDto> and passes it to the
 * wrapped collector. On success, the string form of the body is parsed into the V2 DTO or the
 * plain DTO, chosen by the migration feature flag. Components with mismatched versions are then
 * removed through the repository's config manager, and V2 results are mapped down to SearchRuleDto
 * so downstream always sees one type. Parse and cast failures become Response.Error instead of
 * being thrown to the caller.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.search.SearchRuleDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRuleV2Dto

import kotlinx.coroutines.flow.FlowCollector

internal class SearchRuleContentCollector<T>(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val flowCollector: FlowCollector<Response<SearchRuleDto>>,
) : FlowCollector<NetworkResult<T>> {
    override suspend fun emit(value: NetworkResult<T>) {
        when (value) {
            is NetworkResult.Success<*> -> {
                // Stays null if anything in the try throws, so the success emit below is skipped
                // and each value yields exactly one Response.
                var successResponse: SearchRuleDto? = null
                try {
                    // If data is null, toString() on the null body yields the text "null", and the
                    // parser receives that string rather than a null.
                    val data = (value.data as RetrofitResponse?)
                    val searchRuleDtoResponse: SearchRuleDto =
                        if (repository.featureFlag.isCsGlobalFieldsToRegularFieldsMigrationSearchEnabled()) {
                            val response = repository.jsonParser
                                .encodeToObject(
                                    data?.body.toString(),
                                    SearchRuleV2Dto::class,
                                )

                            @Suppress("LocalVariableName")
                            val _searchRuleDtoResponse =
                                repository.contentstackPlatformConfigManager.removeMismatchedVersionComponents(
                                     response,
                                )
                                    as SearchRuleV2Dto

                            _searchRuleDtoResponse.mapToSearchRuleDto()
                        } else {
                            val response = repository.jsonParser
                                .encodeToObject(
                                    data?.body.toString(),
                                    SearchRuleDto::class,
                                )

                            @Suppress("LocalVariableName")
                            val _searchRuleDtoResponse =
                                repository.contentstackPlatformConfigManager.removeMismatchedVersionComponents(
                                    response,
                                ) as SearchRuleDto

                            _searchRuleDtoResponse
                        }
                    successResponse = searchRuleDtoResponse
                } catch (e: NetworkException) {
                    e.printStackTrace()
                    flowCollector.emit(Response.Error(message = e.message))
                } catch (e: Exception) {
                    e.printStackTrace()
                    flowCollector.emit(Response.Error(message = e.message))
                }
                // This runs outside the try, so an exception thrown by the downstream collector is
                // not caught and mislabelled as a parse error.
                successResponse?.let { flowCollector.emit(Response.Success(it)) }
            }

            is NetworkResult.Error -> {
                flowCollector.emit(Response.Error(code = value.code, message = value.msg))
            }

            is NetworkResult.Exception -> {
                flowCollector.emit(Response.Exception(e = value.e))
            }

            else -> {
                // Any NetworkResult subtype not matched above maps to a fixed error with code -1.
                flowCollector.emit(Response.Error(code = -1, message = "UNKNOWN"))
            }
        }
    }
}
