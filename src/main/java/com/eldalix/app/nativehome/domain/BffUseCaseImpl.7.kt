package com.eldalix.app.nativehome.domain

import android.util.Log
import com.eldalix.app.nativehome.data.repository.ContentStackRepository
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.contentstack.model.common.AdobeTargetAdResponseDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateBrandFolderCdn
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoryTileModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import javax.inject.Inject
import kotlinx.serialization.json.Json
import org.json.JSONObject

class BffUseCaseImpl  @Inject constructor(
    private val bffLayerRepository: BffLayerRepository,
    private val contentStackRepository: ContentStackRepository,
    private val adobeTargetImpl : AdobeTarget,
    private val json: Json

) : BffUseCase {

    companion object {
        // Most category tiles kept from one Adobe Target response
        private const val FREQUENTLY_VIEWED_TILE_LIMIT = 15
    }

    override suspend fun clearCache() {
        bffLayerRepository.clearCache()
    }

    override suspend fun getAdobeTargetProductMultiItemResponse(
        bffResponseType: BffResponseType,
    ): AdobeResponse {
        val adobeAPIs = arrayListOf<AdobeResponsePair>()
        // Mapped only for the side effect of adding. Null ids give an empty AdobeResponse, the
        // same as the normal return.
        contentStackRepository.fetchAdobeMBoxIds(BffResponseType.ADOBE_PRODUCT)?.map {
            adobeAPIs.add(fetchAdobeProductMultiItemResponse(it))
        } ?: return AdobeResponse(adobeAPIs)
        return AdobeResponse(adobeAPIs)
    }

    override suspend fun getAdobeTargetFrequentlyViewedCategoryResponse(
        screenModel: ScreenModel,

        brandFolderCdn: BrandFolderCdn?
    ) {
        contentStackRepository.fetchAdobeMBoxIds(BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY)?.map {
            val response = adobeTargetImpl.getTargetData(it, null, null, null)
            val tileModelMap: LinkedHashMap<String, FrequentlyViewedCategoryTileModel> = linkedMapOf()
            try {
                // A null response becomes an empty string, which JSONObject rejects; the catch
                // below then leaves the map empty.
                val jsonRootObject = JSONObject(response ?: "")
                val categoryDetailsJson =
                    jsonRootObject.optJSONObject("categoryDisplayProperties")
                val visitorFavCategories =
                    jsonRootObject.getString("visitorFavCategories")
                // Splits on bare commas without trimming, so "a, b" yields " b", which never
                // matches a key "b".
                val favCategoryList = visitorFavCategories.split(',')
                categoryDetailsJson?.let { categoryDetails ->
                    val categories = categoryDetails.keys()
                    for (category in categories) {
                        val categoryInfo =
                            categoryDetails.optJSONObject(category)

                        // The cap is checked before membership, so the loop stops once 15 tiles
                        // are kept, in the JSON key order the LinkedHashMap preserves.
                        if (tileModelMap.size >= FREQUENTLY_VIEWED_TILE_LIMIT) break
                        if (category in favCategoryList) {
                            val catUrl = categoryInfo?.optString("catURL")
                            tileModelMap.put(
                                category,
                                FrequentlyViewedCategoryTileModel(
                                    updateBrandFolderCdn(
                                        categoryInfo?.optString("tileImgSrc"), brandFolderCdn),
                                    categoryInfo?.optString("tileTitle"),
                                    catUrl
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(BffUseCaseImpl::class.simpleName, "getAdobeTargetFrequentlyViewedCategoryResponse() exception occurs : ${e.localizedMessage}")
            }
            // Runs even after a caught exception, so a missing or malformed response still passes
            // an empty or partly filled map for this mbox.
            updateAdobeTargetFrequentlyViewedCategoryResponse(tileModelMap, screenModel)
        }
    }


    override suspend fun getAdobeTargetResponseForAd(
        screenModel: ScreenModel,
        brandFolderCdn: BrandFolderCdn?
    ) {

        contentStackRepository.fetchAdobeMBoxIds(BffResponseType.ADOBE_TARGET_CURATED_AD)?.map { pair ->
            try {
                // Each mbox has its own try, so one failing request is logged and the rest still
                // run.
                val response = adobeTargetImpl.getTargetData(pair, null, null, null)
                var responseDT : AdobeTargetAdResponseDto? = null
                response?.let {
                    responseDT = json.decodeFromString<AdobeTargetAdResponseDto>(it)
                }

                // Also called with null when getTargetData returns null.
                updateAdobeBannerScaffolding(responseDT, screenModel,brandFolderCdn)
            } catch (e: Exception) {
                Log.e(
                    BffUseCaseImpl::class.simpleName,
                    "getAdobeTargetResponseForBanner() exception occurs : ${e.localizedMessage}"
                )
            }
        }
    }
}
