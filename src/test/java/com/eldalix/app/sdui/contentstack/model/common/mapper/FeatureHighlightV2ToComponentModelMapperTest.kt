package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardV2RepoModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** A row's feature highlight card (v2, as ApiDataToRepoModelMapper builds it) mapped to the component SdUiItemComponent draws. */
class FeatureHighlightV2ToComponentModelMapperTest {

    @Test
    fun rowFeatureHighlightCardBecomesTheCardComponent() {
        val repo = FeatureHighlightCardV2RepoModel(pageTitle = "Home", uid = "card-1", privacyToggle = null)

        val component = listOf(repo).prepareSdUiComponents(5).single() as FeatureHighlightV2ComponentModel

        assertEquals(5, component.index)
        assertEquals("card-1", component.uid)
        assertEquals("Home", component.pageTitle)
    }
}
