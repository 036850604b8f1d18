/*
 * Emits a warehouse's fuel prices into the given flow collector. It uses the warehouse gas cache
 * when the cache holds this warehouse. Otherwise it reads the "gasPrices" configuration, checks
 * the country's flag and runs the request, whose results GasPriceOfWarehouseCollector turns into
 * emissions.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository

import android.webkit.URLUtil
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.FuelPrices
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/** Emits cached gas prices of the warehouse, or fetches them when gas prices are active for the country. */
suspend fun WarehouseRemoteRepositoryImpl.collectGasPriceOfWarehouse(
  warehouseId: Int,
  flowCollector: FlowCollector<Response<FuelPrices>>,
  country: String?
) {
  // An id of -1 returns at once, so the collector receives nothing.
  if (warehouseId == -1) return
  val gasPriceCachedModel = if (warehouseGasCache.isCachedWarehouseId(warehouseId)) warehouseGasCache.getCache() else null
  if (gasPriceCachedModel != null) {
    flowCollector.emit(Response.Success(gasPriceCachedModel))
  } else {
    val configUrlFueLPrices = fetchConfigurationUrlItems("gasPrices")
    var gasPricersAvailable = false
    // A null country keeps prices off; "US" uses active_US, every other country uses active_CA,
    // and a null flag counts as false.
    if (country != null){
      gasPricersAvailable = if (country == Locale.US.country) {
        configUrlFueLPrices.active_US
      } else {
        configUrlFueLPrices.active_CA
      } ?: false
    }
    if (gasPricersAvailable) {
      val getGasPricesOfWarehouseRequest = createWarehouseGasPriceRequest(configUrlFueLPrices)
      val requestURL = getGasPricesOfWarehouseRequest.baseUri.toString()
      val validURL = URLUtil.isValidUrl(requestURL)
      // An invalid URL or inactive flag ends the function without any emission.
      if (validURL) {
        getGasPricesOfWarehouseRequest.apply {
          val queryParamsMap: Map<String, String> = mapOf(
            "warehouseid" to warehouseId.toString(),
          )
          val headerMap: Map<String, String> = mapOf("User-Agent" to "device/Android",
            "Accept-Language" to Locale.getDefault().toLanguageTag())
          // The request runs on Dispatchers.IO, and this call suspends until its flow completes.
          this.executeApi(queryMap = queryParamsMap,
            headers = headerMap).flowOn(Dispatchers.IO).collect(GasPriceOfWarehouseCollector(this@collectGasPriceOfWarehouse, warehouseId, flowCollector))
        }
      }
    }
  }
}
