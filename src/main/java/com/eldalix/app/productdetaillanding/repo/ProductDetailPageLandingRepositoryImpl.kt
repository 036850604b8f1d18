/*
 * Builds a product detail request from a product id and optional item number, color and warehouse,
 * sends it as a GET through the network client, and re-emits each network result as a Response on
 * a Flow. The item number picks both the endpoint and the parsing path. With an item number, the
 * body is read as variant options and wrapped into a root DTO. Without one, the body is parsed as
 * the full page, stored in the PDP cache and then emitted. Parse failures on a successful call
 * become Response.Exception instead of escaping the flow.
 */
package com.eldalix.app.productdetaillanding.repo

import android.util.Log
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.productdetaillanding.util.ProductDetailPageLandingUtil
import com.eldalix.app.sdui.contentstack.cache.NativePDPCache
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageResponseRootDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageVariantOptionDto
import com.eldalix.app.util.network.UriUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.Locale
import javax.inject.Inject

/**
 * Repository that turns product detail lookups into cold flows of Response values, parsing bodies
 * with jsonParser.
 */
class ProductDetailPageLandingRepositoryImpl @Inject constructor(
    private val productDetailPageLandingUtil: ProductDetailPageLandingUtil,
    private val uriUtil: UriUtil,
    private val jsonParser: JsonParser,
    private val networkClient: NetworkClient,
    private val nativePDPCache: NativePDPCache,
) : ProductDetailPageLandingRepository {

    override suspend fun fetchProductDetailLandingPageResults(
        productId: String,
        preSelectColor: String?,
        itemNumber: String?,
        warehouseId: String?
    ): Flow<Response<ProductDetailPageResponseRootDto>> = flow {
        // A null itemNumber selects the full-page endpoint, and any non-null value selects the
        // variant-options endpoint.
        val baseUrl = if (itemNumber == null) productDetailPageLandingUtil.getBaseUrlFromBffEnv()
        else productDetailPageLandingUtil.getBaseUrlVariantOptionsFromBffEnv()

        var queryParam =
            productDetailPageLandingUtil.updateProductDetailQueryParams(itemNumber, preSelectColor)

        // For example, with queryParam "warehouseNumber=1&color=red", warehouseId "9" and
        // productId "P1", this yields "warehouseNumber=9&color=red&productId=P1". An empty
        // queryParam yields just "productId=P1" and ignores warehouseId.
        queryParam = if (queryParam.isNotEmpty()) {
            if (!warehouseId.isNullOrEmpty())
                replaceWarehouseId(queryParam, warehouseId) + "&productId=" + productId
            else
                "$queryParam&productId=$productId"
        } else
            "productId=$productId"

        val url = "$baseUrl?$queryParam"

        Log.d(
            "ProductDetailLandingUseCaseImpl",
            "final request url ====== : $url"
        )
        // Falls back to the default host when the URL cannot be parsed
        val baseUrlFormat = try {
            "https://${uriUtil.getHost(url)}"
        } catch (e: Exception) {
            "https://www.shop.example"
        }
        // The host goes into EnvironmentInfo and this path, with "?" and queryParam appended, goes
        // into EndpointInfo, so the request is split across the two.
        val pathNQuery = uriUtil.getPath(url)
        Log.d(
            "ProductDetailLandingUseCaseImpl",
            "final base url ====== : $baseUrlFormat"
        )
        Log.d(
            "ProductDetailLandingUseCaseImpl",
            "final path ====== : $pathNQuery"
        )
        Log.d(
            "ProductDetailLandingUseCaseImpl",
            "final request url ====== : $url"
        )
        val request = networkClient.createRequest(
            environmentInfo = EnvironmentInfo(
                baseUrl = baseUrlFormat
            ),
            endpointInfo = EndpointInfo(
                path = pathNQuery + "?" + queryParam,
                methods = listOf("GET")
            )
        )
        // Header entries with null values are dropped before sending. flowOn moves the upstream
        // request work onto the IO dispatcher, while this collector emits into the outer flow.
        request.executeApi(
            headers = getPDPHeaders().entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        ).flowOn(Dispatchers.IO)
            .collect { apiResult ->
                when (apiResult) {
                    is NetworkResult.Error -> {

                        Log.d(
                            "ProductDetailLandingUseCaseImpl",
                            "product detail landing result error response ====== " + apiResult.code
                        )
                        // HTTP-level failures keep the server code and message, unlike
                        // NetworkResult.Exception, which carries only the thrown exception.
                        emit(Response.Error(apiResult.code, apiResult.msg))
                    }

                    is NetworkResult.Exception -> {
                        Log.d(
                            "ProductDetailLandingUseCaseImpl",
                            "product detail landing result exception ======= " + apiResult.e.message
                        )
                        emit(Response.Exception(apiResult.e))
                    }

                    is NetworkResult.Success -> {
                        // Both parsing paths sit inside this try, so a ClassCastException or
                        // parser failure is emitted as Response.Exception instead of cancelling
                        // the flow.
                        try {
                            Log.d(
                                "ProductDetailLandingUseCaseImpl",
                                "product detail landing result success response ====== " + apiResult.data.body
                            )

                            if (itemNumber != null) emit(
                                Response.Success(
                                    convertProductVariantResponseToRootDto(
                                        apiResult
                                    )
                                )
                            )
                            else {
                                val productDetailPageRootDto =
                                    mapToProductResponseRootDto(apiResult)
                                // Only full-page results are cached, and only after parsing
                                // succeeds, so a failed parse leaves the previous cache entry
                                // untouched.
                                nativePDPCache.setCache(productDetailPageRootDto)
                                emit(
                                    Response.Success(productDetailPageRootDto)
                                )
                            }
                        } catch (e: NetworkException) {
                            emit(
                                Response.Exception(e)
                            )
                        } catch (e: Exception) {
                            emit(
                                Response.Exception(e)
                            )
                        }
                    }

                    else -> {}
                }
            }
    }

    /**
     * The result is a root DTO with only itemDetail.selectedChildDetails filled, taken from the
     * variant-options body. All other root fields stay at their defaults.
     */
    private fun convertProductVariantResponseToRootDto(
        apiResult: NetworkResult.Success<RetrofitResponse>,
    ): ProductDetailPageResponseRootDto {
        // The cast fixes the parser's result type, and a mismatch throws, which the caller's try
        // turns into Response.Exception.
        val productVariantOption =
            jsonParser.encodeToObject(
                apiResult.data?.body.toString(),
                ProductDetailPageVariantOptionDto::class
            ) as ProductDetailPageVariantOptionDto
        return ProductDetailPageResponseRootDto().apply {
            itemDetail = ItemDetail().apply {
                selectedChildDetails = productVariantOption.selectedChildDetails
            }
        }
    }

    /**
     * Values are typed nullable so entries can be filtered at the call site, though both values
     * built here are non-null. The language tag follows the device's default locale at call time.
     */
    private fun getPDPHeaders(): MutableMap<String, String?> {
        val userAgent = "device/Android"
        return mutableMapOf(
            "User-Agent" to userAgent,
            "Accept-Language" to Locale.getDefault().toLanguageTag()
        )
    }

    /**
     * Parses the whole success body directly as the root page DTO, and a mismatched cast throws to
     * the caller's try.
     */
    private fun mapToProductResponseRootDto(
        apiResult: NetworkResult.Success<RetrofitResponse>
    ): ProductDetailPageResponseRootDto = jsonParser.encodeToObject(
        apiResult.data?.body.toString(),
        ProductDetailPageResponseRootDto::class
    ) as ProductDetailPageResponseRootDto

    /**
     * Swaps the value of every warehouseNumber parameter, for example "warehouseNumber=12&x=1"
     * with "7" becomes "warehouseNumber=7&x=1". A string without that parameter comes back
     * unchanged.
     */
    private fun replaceWarehouseId(url: String, newWarehouseId: String): String {
        val pattern = Regex("warehouseNumber=([^&]*)")
        return url.replace(pattern, "warehouseNumber=$newWarehouseId")
    }
}
