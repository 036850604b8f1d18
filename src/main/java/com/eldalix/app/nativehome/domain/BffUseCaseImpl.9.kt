package com.eldalix.app.nativehome.domain

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoryTileModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BffUseCaseImpl : BffUseCase {

    /**
     * Replaces the products of every Adobe-curated frequently viewed categories
     * component in each row with the tiles returned by Adobe Target.
     */
    fun updateAdobeTargetFrequentlyViewedCategoryResponse(
        atResponseString: LinkedHashMap<String, FrequentlyViewedCategoryTileModel>,
        screenModel: ScreenModel,
    ) {
        screenModel.components?.forEach { component ->
            if (component is RowScaffoldComponentType) {
                // Replacements are collected first and applied after the loop, so the row list is
                // not written while it is being iterated.
                val frequentlyComponentsIndex =
                    hashMapOf<Int, List<FrequentlyViewedCategoryTileModel>>()
                val rowComponents =
                    (component as RowComponentModel).rowComponents
                rowComponents?.forEachIndexed { index, component ->
                    if (
                        component is FrequentlyViewedCategoriesSdUiComponentType
                    ) {
                        val frequentlyViewedCategoriesComponentModel =
                            component as FrequentlyViewedCategoriesComponentModel
                        // Only Adobe-curated components with an mBox are replaced; all others keep
                        // their products.
                        if (
                            frequentlyViewedCategoriesComponentModel.itemCuration == "adobe"
                            && frequentlyViewedCategoriesComponentModel.mBox != null
                        ) {
                            // Every qualifying component gets the same full tile list, in the
                            // map's insertion order; keys are ignored, and an empty map yields
                            // empty products.
                            frequentlyComponentsIndex[index] =
                                atResponseString.values.toList()
                        }
                    }
                }
                // The element is swapped for a copy rather than changed in place.
                frequentlyComponentsIndex.map { (index, value) ->
                    rowComponents?.set(
                        index,
                        (rowComponents.get(index) as FrequentlyViewedCategoriesComponentModel).copy(
                            products = value,
                        ),
                    )
                }
            }
        }
    }

    override suspend fun updateAjoItems(
        screenModel: ScreenModel?,
        segments: List<String>?,
        mutex: Mutex,
        brandFolderCdn: BrandFolderCdn?,
    ): Flow<Response<ScreenModel>> = channelFlow {
        // Callers sharing this mutex have their updates applied one at a time.
        mutex.withLock {
            // A null screen model emits nothing, so the flow completes without a value.
            screenModel?.also {
                val updatedScreenModel = it
                it.components?.let {
                    val components = it
                    // Segments are applied to the existing components list in place, and the copy
                    // below carries that same list.
                    updateScreenModelWithAjoSegments(components, segments)
                    send(
                        Response.Success(
                            updatedScreenModel.copy(components = components),
                        ),
                    )
                } ?: send(Response.Success(updatedScreenModel))
            }
        }
    }

    /**
     * Exposes the private Criteo update to tests only.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun updateCriteoScaffoldingTest(
        bffResponseDto: BffResponseDto?,
        screenModel: ScreenModel,
        brandFolderCdn: BrandFolderCdn?,
    ) {
        updateCriteoScaffolding(bffResponseDto, screenModel, brandFolderCdn)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateScreenModelWithAjoSegmentsTest(
        list: SnapshotStateList<ScaffoldComponentType>,
        items: List<String>?,
    ) {
        updateScreenModelWithAjoSegments(list, items)
    }

    companion object
}
