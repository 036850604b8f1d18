/*
 * Fetches product-detail marketing content from the Contentstack delivery repository and turns the
 * raw JSON into MarketingContentEntry objects, each holding a placement identifier, a priority
 * string and a list of SDUI components. The public method collects the repository flow and parses
 * each successful response. For each entry it takes the reference array from dynamic or auxiliary
 * content, depending on the placement. It then sends each reference, by its content type uid, to a
 * decode-and-map chain for that type. A decode or mapping failure inside one reference is logged
 * and drops only that component, while non-success responses leave the result untouched.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import android.util.Log
import com.eldalix.app.model.util.Response
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.videorenderer.mapToVideoRendererComponentModel
import com.eldalix.app.productdetaillanding.presentation.model.MarketingContentEntry
import com.eldalix.app.sdui.contentstack.ContentstackDeliveryRepository
import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardDto
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryDto
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.VideoRendererDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToFixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdSet3rdPartyRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToTextBuilderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToBulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToFeatureHighlightCardV2RepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToSegmentBasedEntry
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToFeatureHighlightCardV2Component
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToProductConciergeModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdSetComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToTextBuilderComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToBulletDetailCardComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToSegmentBasedComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductConciergeDto
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import javax.inject.Inject

/**
 * Holds no mutable fields; all result state lives inside a single call, so one instance can serve
 * repeated calls.
 */
class GetMarketingContentUseCaseImpl @Inject constructor(
    private val json: Json,
    private val contentStackDeliveryRepository: ContentstackDeliveryRepository,
) : GetMarketingContentUseCase {

    companion object {
        private const val LOG_TAG = "GetMarketingContentUseCaseImpl"
    }

    /**
     * Forwards to mapToBulletDetailCardComponent and returns one component model; the only caller
     * passes horizontalSpacing 0 and relies on the null cdn default.
     */
    private fun BulletDetailCardRepoModel.mapToListOfBulletDetailCardComponentModel(
        horizontalSpacing: Int,
        cdn: BrandFolderCdn? = null,
    ): BulletDetailCardComponentModel {
        return mapToBulletDetailCardComponent(horizontalSpacing, cdn)
    }

    // Placements whose components come from "dynamic_content"; all others use "auxiliary_content".
    private fun shouldGetDynamicContent(
        identifier: String,
    ): Boolean {
        // Exact, case-sensitive match, so a value such as "Product_Top" returns false and is read
        // from auxiliary content.
        return when (identifier) {
            "product_top" -> true
            "product_details" -> true
            "product_bottom_above" -> true
            "product_bottom_below" -> true
            "product_right" -> true
            else -> false
        }
    }


    /**
     * Suspends until the repository flow completes; the filter arguments are passed through
     * unchanged, and the entries from the last successful emission are returned.
     */
    override suspend fun getMarketingContentWithQuery(
        query: String,
        id: Long,
        tags: List<String>,
        types: List<String>,
        ids: List<Long>,
        names: List<String>,

        ): List<MarketingContentEntry> {
        // Captured and reassigned by the collector, so each Success overwrites the previous
        // result; if no Success arrives, the empty list is returned.
        var resultEntries = emptyList<MarketingContentEntry>()
        // The collector body never suspends, so collectLatest cannot cancel it partway and each
        // emission is processed fully before the next.
        contentStackDeliveryRepository.fetchContentStackProductDetailMarketingContent(
            query,
            id,
            tags,
            types,
            ids,
            names
        ).collectLatest { response ->
            if (response is Response.Success) {
                // Any response that is not Success is skipped without logging.
                Log.d(LOG_TAG, "Successfully fetched marketing content")

                // Null data is parsed as an empty object, and a non-object root fails the safe
                // cast; both give no entries and an empty list. Malformed JSON throws here and is
                // not caught, so it propagates out of the method.
                val rootJson = json.parseToJsonElement(response.data ?: "{}") as? JsonObject
                // jsonArray throws if "entries" exists but is not an array.
                val rawEntriesJsonArray = rootJson?.get("entries")?.jsonArray

                // Each element of "entries" yields exactly one MarketingContentEntry, even one
                // with no components, so output order and size match the input array.
                resultEntries = rawEntriesJsonArray?.map { item ->
                    val entry = (item as? JsonObject)?.jsonObject
                        ?: error("Expected JsonObject but got ${item::class.simpleName}")


                    // jsonPrimitive throws if the field is an object or array, and a JSON null
                    // gives the string "null", which then routes to auxiliary content.
                    val targetId = entry["content_placement_identifier"]?.jsonPrimitive?.content
                    // Kept as the raw string; nothing here parses or sorts by it.
                    val priority = entry["content_priority"]?.jsonPrimitive?.content

                    // A missing placement identifier leaves referenceArray null, so the entry gets
                    // an empty component list.
                    val referenceArray = targetId?.let {
                        if(shouldGetDynamicContent(it)) {
                            // jsonObject throws if the field is present but not an object; this
                            // happens outside the per-component try blocks and aborts the whole
                            // call.
                            entry["dynamic_content"]?.jsonObject
                                ?.get("reference")
                                ?.jsonArray
                        }
                        else {
                            entry["auxiliary_content"]?.jsonObject
                                ?.get("reference")
                                ?.jsonArray
                        }
                    }

                    // This lambda's entry shadows the outer one and is a single reference element.
                    // mapNotNull keeps reference order and drops failed decodes, unknown types and
                    // null mapper results.
                    val componentList =  referenceArray?.mapNotNull { entry ->
                        val type = entry.jsonObject["_content_type_uid"]?.jsonPrimitive?.content
                        // This when has no else branch, so a new ContentType value must get a
                        // branch here before the code compiles.
                        when(ContentType.fromValue(type)) {
                            ContentType.AD_BUILDER ->
                                try {
                                    // The element is turned back into a string and decoded again
                                    // into the DTO; whether unknown keys fail depends on the
                                    // injected Json configuration.
                                    val dto = json.decodeFromString<AdBuilderDto>(
                                        entry.toString()
                                    )
                                    // The repository model is seeded with only the DTO uid; the
                                    // remaining options are passed as null or false.
                                    val repositoryModel = mapToFixedStyleAdRepoModel(dto, FixedStyleAdRepoModel(uid = dto.uid), null, false, null)
                                    // All branches build components with spacing 0 and no CDN.
                                    repositoryModel.mapToAdComponent(0, null)
                                } catch (e: Exception) {
                                    Log.e(LOG_TAG, "Error parsing AdBuilderDto: ${e.message}")
                                    null
                                }
                            ContentType.AD_SET_3RD_PARTY ->
                                try {
                                    val dto = json.decodeFromString<AdSetThirdPartyDto>(entry.toString())
                                    // Third-party ad sets and the other ad set type map into the
                                    // same AdSetRepoModel and component mapper; only the DTO and
                                    // the repository mapper differ.
                                    val repositoryModel = dto.mapToAdSet3rdPartyRepoModel(AdSetRepoModel(uid = dto.uid))
                                    repositoryModel.mapToAdSetComponentModel(0, null)
                                } catch (e: Exception) {
                                    Log.e(LOG_TAG, "Error parsing AdSetThirdPartyDto: ${e.message}")
                                    null
                                }
                            ContentType.AD_SET_COSTCO ->
                                try {
                                    val dto = json.decodeFromString<AdSetCostcoDto>(entry.toString())
                                    val repositoryModel = dto.mapToAdSetRepoModel(
                                        AdSetRepoModel(uid = dto.uid)
                                    )
                                    repositoryModel.mapToAdSetComponentModel(0, null)
                                } catch (e: Exception) {
                                    Log.e(LOG_TAG, "Error parsing AdSetCostcoDto: ${e.message}")
                                    null
                                }
                            ContentType.TEXT_BUILDER -> try {
                                    val dto = json.decodeFromString<TextBuilderBlock>(entry.toString())
                                    val repositoryModel = dto.mapToTextBuilderRepoModel()
                                    // The repository mapper may return null, in which case the
                                    // component is dropped without a log line.
                                    repositoryModel?.mapToTextBuilderComponentModel(0, null)
                                }
                                catch (e: Exception) {
                                    Log.e(LOG_TAG, "Error parsing TextBuilderBlock: ${e.message}")
                                    null
                                }
                            ContentType.VIDEO_RENDERER -> try {
                                    val dto = json.decodeFromString<VideoRendererDto>(entry.toString())
                                    // Video decodes straight to a component model, with no
                                    // repository-model step.
                                    val componentModel = dto.mapToVideoRendererComponentModel()
                                    componentModel
                            } catch (e: Exception) {
                                Log.e(LOG_TAG, "Error parsing VideoRendererDto: ${e.message}")
                                null
                            }
                            ContentType.PRODUCT_CONCIERGE -> try {
                                    val dto = json.decodeFromString<ProductConciergeDto>(entry.toString())
                                    // Like video, concierge content maps straight from DTO to
                                    // component.
                                    val componentModel = dto.mapToProductConciergeModel()
                                    componentModel
                            } catch (e: Exception) {
                                Log.e(LOG_TAG, "Error parsing ProductConciergeDto: ${e.message}")
                                null
                            }
                            ContentType.BULLET_DETAIL_CARD -> try {
                                val dto = json.decodeFromString<BulletDetailCardDto>(entry.toString())
                                // A null repository model yields null and the card is dropped
                                // silently.
                                val repositoryModel = mapToBulletDetailCardRepoModel(dto, BulletDetailCardRepoModel())
                                repositoryModel?.mapToListOfBulletDetailCardComponentModel(horizontalSpacing = 0)
                            } catch (e: Exception) {
                                Log.e(LOG_TAG, "Error parsing BulletDetailCardDto: ${e.message}")
                                null
                            }
                            ContentType.FEATURE_HIGHLIGHT_CARD_V2 ->try {
                                val dto = json.decodeFromString<FeatureHighlightCardDto>(entry.toString())
                                // A missing uid becomes an empty string rather than failing the
                                // card.
                                val cardUid = dto.uid.orEmpty()
                                val repositoryModel = dto.mapToFeatureHighlightCardV2RepoModel(cardUid)
                                repositoryModel.mapToFeatureHighlightCardV2Component(0, null)
                            } catch (e: Exception) {
                                Log.e(LOG_TAG, "Error parsing FeatureHighlightCardDto: ${e.message}")
                                null
                            }
                            ContentType.SEGMENT_BASED_ENTRY -> try {
                                val dto = json.decodeFromString<SegmentBasedEntryDto>(entry.toString())
                                // Both optional context arguments are null, and the result is
                                // dropped if mapping returns null.
                                val repositoryModel = mapToSegmentBasedEntry(dto, null, null)
                                repositoryModel?.mapToSegmentBasedComponentModel(null, 0)
                            } catch (e: Exception) {
                                Log.e(LOG_TAG, "Error parsing SegmentBasedEntryDto: ${e.message}")
                                null
                            }

                            // Unrecognised content types are dropped without logging.
                            ContentType.UNKNOWN -> null
                        }
                    } ?: emptyList<SdUiComponentType>()

                    // Arguments are positional: placement identifier, components, then priority.
                    MarketingContentEntry(
                        targetId,
                        componentList,
                        priority
                    )
                } ?: emptyList()

            }
        }
        // Reached only after the flow completes, holding the last successful parse or the initial
        // empty list.
        return resultEntries
    }


}
