package com.eldalix.app.nativehome.domain

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.nativehome.data.repository.mapper.mapProductCarouselResponse
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Writes BFF response data into an existing ScreenModel in place, replacing row components with
 * updated copies.
 */
class BffUseCaseImpl(
    private val homeRemoteConfig: HomeRemoteConfigProvider,
    private val homeConfig: HomeConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    private val appConfigRemoteConfigProvider: AppConfigRemoteConfigProvider,
    private val logger: Logger,
) : BffUseCase {

    /**
     * Set under the mutex at the start of every updateHomeScreenModel call. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var deliveryStateCode: String

    /**
     * The model is mutated rather than returned. Callers must pass the same Mutex for their
     * updates to be serialized against each other.
     */
    internal suspend fun updateHomeScreenModel(
        bffResponseType: BffResponseType,
        bffResponseDto: BffResponseDto? = null,
        model: ScreenModel,
        homepageResponse: BrandFolderCdn? = null,
        mutex: Mutex,
        segmentKey: List<String>? = null,
    ) {
        // Holding the lock keeps deliveryStateCode and the row lists from being changed by two
        // response types at once.
        mutex.withLock {
            // Refreshed on each call so the mapper sees the current delivery state, not one left
            // over from an earlier update.
            deliveryStateCode = getDeliveryStateCode()
            when (bffResponseType) {
                BffResponseType.ADBUTLER -> updateAdButlerScaffolding(
                    bffResponseDto,
                    model,
                    homepageResponse
                )

                BffResponseType.CURATE_PRODUCT -> updateProductMultiItemScaffolding(
                    bffResponseDto,
                    model,
                    homepageResponse
                )

                BffResponseType.ADOBE_PRODUCT -> updateAdobeProductMultiItemScaffolding(
                    bffResponseDto,
                    model,
                    homepageResponse
                )

                BffResponseType.CRITEO -> updateCriteoScaffolding(
                    bffResponseDto,
                    model,
                    homepageResponse
                )

                BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY -> getAdobeTargetFrequentlyViewedCategoryResponse(
                    model,
                    homepageResponse
                )

                BffResponseType.ADOBE_TARGET_CURATED_AD -> getAdobeTargetResponseForAd(
                    model,
                    homepageResponse
                )

                BffResponseType.ADOBE_TOP_DEALS -> {
                }

                BffResponseType.AJO_BASED_SEGMENTS -> getAJOsegment(
                    model,
                    segmentKey
                )
            }
        }
    }

    private fun updateProductMultiItemScaffolding(
        bffResponseDto: BffResponseDto?,
        model: ScreenModel,
        homepageResponse: BrandFolderCdn? = null
    ) {
        model.components?.forEach { sdUiComponentType ->
            if (sdUiComponentType is RowScaffoldComponentType) {
                // Assumes every RowScaffoldComponentType is also a RowComponentModel; any other
                // implementation throws ClassCastException here.
                val rowComponents = (sdUiComponentType as RowComponentModel).rowComponents
                val processedRow = rowComponents?.run {
                    // Replacements are collected by index first and written back afterwards. The
                    // filtered list is built eagerly, so the row is not modified while it is being
                    // iterated.
                    this.withIndex()
                        .filter {
                            // Only components matching both types are replaced; all others keep
                            // their position and value.
                            it.value is ProductMultiItemCarouselSdUiComponentType &&
                                it.value is ProductMultiItemCarouselComponentModel
                        }
                        .associate { indexedValue ->
                            indexedValue.index to indexedValue.value
                        }
                        .mapValues {
                            (it.value as? ProductMultiItemCarouselComponentModel)?.uid?.let { uid ->
                                val productCardComponentModels = bffResponseDto
                                    ?.bffData
                                    ?.homepage
                                    ?.productCarouselData
                                    ?.find { carousel ->
                                        carousel?.entryIdentifier == uid
                                    }
                                    ?.productItems
                                // If no carousel has a matching entryIdentifier, the receiver is
                                // null. A component whose uid is null maps to null, so its
                                // products become null when written back.
                                productCardComponentModels.mapProductCarouselResponse(
                                    (it.value as ProductMultiItemCarouselComponentModel).products?.toMutableList(),
                                    homeRemoteConfig,
                                    homeConfig,
                                    homepageResponse,
                                    "",
                                    deliveryStateCode,
                                    searchRemoteConfigProvider,
                                    grsRemoteConfigProvider
                                )
                            }
                        }
                }

                // Setting by the original index keeps row order. This requires rowComponents to be
                // a mutable list.
                processedRow?.forEach { entry ->
                    rowComponents?.set(
                        entry.key,
                        rowComponents[entry.key].let {
                            (it as ProductMultiItemCarouselComponentModel).copy(products = entry.value)
                        }
                    )
                }
            }
        }
    }

    /**
     * Replaces each SegmentBasedEntryComponentModel's baseSegmentBasedContent with the content
     * chosen for the user's segments.
     */
    private fun updateScreenModelWithAjoSegments(
        model: SnapshotStateList<ScaffoldComponentType>,
        segmentKey: List<String>?
    ) {
        model.forEach { scaffoldComponentType ->
            if (scaffoldComponentType is RowScaffoldComponentType) {
                val processedRow = (scaffoldComponentType as RowComponentModel).rowComponents
                val entry = processedRow?.run {
                    this.withIndex()
                        .filter { it.value is SegmentBasedEntryComponentModel }
                        .associate { indexedValue ->
                            indexedValue.index to indexedValue.value
                        }
                        .mapValues {
                            (it.value as? SegmentBasedEntryComponentModel)?.let {
                                // A null entry list is treated as empty, so only the fallback
                                // content can apply.
                                val value = it.segmentBasedEntry ?: emptyList()
                                // Content of the first entry whose rule matches one of the user's segments,
                                // in segment order; without segments the first exclusion rule applies.
                                val respective =
                                    if (!appConfigRemoteConfigProvider.isPersonalizationAbTestingEnabled()) {
                                        // With personalization A/B testing off, the existing base
                                        // content is kept unchanged.
                                        it.baseSegmentBasedContent
                                    } else if (!segmentKey.isNullOrEmpty()) {
                                        segmentKey.firstNotNullOfOrNull { segment ->
                                            value.firstNotNullOfOrNull { abValue ->
                                                logger.debug(
                                                    "BffUseCaseImpl",
                                                    "value: ${abValue.rule}: ${abValue.segmentId}"
                                                )
                                                val segmentId = abValue.segmentId
                                                // An exclusion entry matches any segment other than
                                                // its own. Example: segments ["A", "B"] and entries
                                                // [inclusion "X", exclusion "A"]. Segment "A"
                                                // matches neither entry. Segment "B" matches the
                                                // exclusion entry, so its content is used.
                                                when (abValue.rule) {
                                                    "inclusionRule" ->
                                                        if (segmentId == segment) abValue.content else null

                                                    "exclusionRule" ->
                                                        if (segmentId != segment) abValue.content else null

                                                    else -> null
                                                }
                                            }
                                        }
                                    } else {
                                        value.firstOrNull { segmentBased ->
                                            segmentBased.rule == "exclusionRule"
                                        }?.content
                                    }
                                // When nothing matches, the base content stays as it was.
                                respective ?: it.baseSegmentBasedContent
                            }
                        }
                }
                entry?.forEach {
                    // The copy goes back at the same index, so processedRow must be a mutable
                    // list.
                    processedRow?.set(
                        it.key,
                        (processedRow[it.key] as SegmentBasedEntryComponentModel).copy(
                            baseSegmentBasedContent = it.value
                        )
                    )
                }
            }
        }
    }
}
