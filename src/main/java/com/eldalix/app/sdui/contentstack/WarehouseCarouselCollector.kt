/*
 * Turns each network result passed to emit into a carousel response on the downstream collector. A
 * successful body is parsed, filtered by removeMismatchedVersionComponents, written to the
 * repository's carousel cache and then emitted. Under NETWORK_ELSE_CACHE, a parse failure or
 * non-success result emits the cached carousel instead when one exists. Otherwise failures pass
 * through as Error or Exception responses.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.warehouse.WarehouseCarousalDto
import kotlinx.coroutines.flow.FlowCollector

internal class WarehouseCarouselCollector(
    private val repository :ContentstackDeliveryRepositoryImpl,
    private val flowCollector : FlowCollector<Response<WarehouseCarousalDto>>,
    private val cachePolicy : CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse?>> {
  override suspend fun emit(value : NetworkResult<RetrofitResponse?>) {
    when (value) {
      is NetworkResult.Success -> {
        // Declared outside the try so the fresh emit happens after it. If a downstream emit threw
        // inside the try, the catches below would catch it and send a second response.
        var freshCarousal : WarehouseCarousalDto? = null
        try {
          // A null data or body becomes the text "null" through toString() before parsing.
          var warehouseCarousal = repository.jsonParser.encodeToObject(
            inputdata = value.data?.body.toString(),
            outputType = WarehouseCarousalDto::class
          )
          // The cast expects the filter to return the same carousel type; any ClassCastException
          // lands in the general Exception branch.
          warehouseCarousal =
            (repository.contentstackPlatformConfigManager.removeMismatchedVersionComponents(warehouseCarousal)) as WarehouseCarousalDto

          // The cache is written before the emit, so later fallbacks under NETWORK_ELSE_CACHE
          // return this parsed carousel.
          repository.warehouseCarouselCache.setCache(warehouseCarousal)
          freshCarousal = warehouseCarousal
        } catch (e : NetworkException) {
          if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
            val warehouseCarousal = repository.warehouseCarouselCache.getCache()
            if (warehouseCarousal != null) {
              flowCollector.emit(Response.Success(warehouseCarousal))
            } else {
              flowCollector.emit(Response.Error(message = e.message))
            }
          } else {
            e.printStackTrace()
            flowCollector.emit(Response.Error(message = e.message))
          }
        } catch (e : Exception) {
          if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
            val warehouseCarousal = repository.warehouseCarouselCache.getCache()
            if (warehouseCarousal != null) {
              flowCollector.emit(Response.Success(warehouseCarousal))
            } else {
              flowCollector.emit(Response.Error(message = e.message))
            }
          } else {
            e.printStackTrace()
            flowCollector.emit(Response.Error(message = e.message))
          }
        }
        freshCarousal?.let { flowCollector.emit(Response.Success(it)) }
      }

      is NetworkResult.Error -> {
        // The server's code and message reach the collector only when the cache is empty or the
        // policy is not NETWORK_ELSE_CACHE.
        if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
          val warehouseCarousal = repository.warehouseCarouselCache.getCache()
          if (warehouseCarousal != null) {
            flowCollector.emit(Response.Success(warehouseCarousal))
          } else {
            flowCollector.emit(Response.Error(value.code, value.msg))
          }
        } else {
          flowCollector.emit(Response.Error(value.code, value.msg))
        }
      }

      is NetworkResult.Exception -> {
        if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
          val warehouseCarousal = repository.warehouseCarouselCache.getCache()
          if (warehouseCarousal != null) {
            flowCollector.emit(Response.Success(warehouseCarousal))
          } else {
            flowCollector.emit(Response.Exception(value.e))
          }
        } else {
          flowCollector.emit(Response.Exception(value.e))
        }
      }

      else -> {
        // Any other result: fall back to the cache only, emitting nothing when it is empty
        if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
          // Unlike the other branches, an empty cache here emits nothing, so the collector
          // receives no response for this result.
          val data = repository.warehouseCarouselCache.getCache()
          if (data != null) {
            flowCollector.emit(Response.Success(data))
          }
        } else {
          flowCollector.emit(Response.Error(-1, "UNKNOWN"))
        }
      }
    }
  }
}
