/*
 * Takes each JSON object from a flow and merges it with the stored delivery JSON through A/B
 * placement. The merged result is parsed into a HomepageDto and forwarded downstream, flagged with
 * whether it differs from the initial object.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

class HomepageEmitCollector(
    private val json: String,
    private val appViewName: String,
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val requestType: Int,
    private val includeAll: Boolean,
    private val initialObj : HomepageDto,
    private val collector: FlowCollector<Response<Pair<HomepageDto, Boolean>>>
) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        val abTestedJson =
            HomepageBlockOptimizer.applyAbTestingPlacement(
                contentStackJson = json,
                adobeJson  = value.toString(),
                experienceId = appViewName
            )

        val freshObj = repository.parseHomepageDto(repository, requestType, abTestedJson, includeAll)
        // Change is judged by comparing the hashCode of the fresh object with that of the initial
        // one.
        val changed = freshObj.hashCode() != initialObj.hashCode()
        // Only requestType 0 writes the homepage cache, matching the only type
        // HomepageContentFetcher reads it for.
        if (requestType == 0) {
            repository.homepageCache.setCache(freshObj)
        }
        collector.emit(Response.Success(freshObj to changed))
    }
}
