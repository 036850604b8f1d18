package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SegmentBasedEntryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextBuilderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionRepoModel
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** A row's bullet detail card, text blocks and segment-based entry (as ApiDataToRepoModelMapper builds them) mapped to the components SdUiItemComponent draws. */
class MarketingContentRepoToUiMapperTest {

    @Test
    fun rowBulletDetailCardBecomesTheCardComponent() {
        val repo = BulletDetailCardRepoModel(cardTitle = "Pharmacy", cardNavUrl = "/pharmacy")

        val component = listOf(repo).prepareSdUiComponents(2).single() as BulletDetailCardComponentModel

        assertEquals(2, component.adIndex)
        assertEquals("Pharmacy", component.cardTitle)
        assertEquals("/pharmacy", component.navigationModel?.navUrl)
    }

    @Test
    fun rowTextBuilderBecomesTheTextBuilderComponentWithItsSections() {
        val repo = TextBuilderRepoModel(multipleTextSectionGroup = listOf(TextSectionRepoModel(metadata = Metadata("intro"))))

        val component = listOf(repo).prepareSdUiComponents(4).single() as TextBuilderComponentModel

        assertEquals(4, component.rowIndex)
        assertEquals("intro", component.multipleTextSectionGroup!!.single().metadata?.uid)
    }

    @Test
    fun rowTextSectionBecomesTheTextSectionComponent() {
        val component = listOf(TextSectionRepoModel(metadata = Metadata("hours"))).prepareSdUiComponents(1).single()
            as TextSectionComponentModel

        assertEquals(1, component.rowIndex)
        assertEquals("hours", component.metadata?.uid)
    }

    @Test
    fun rowSegmentBasedEntryDrawsItsDefaultEntry() {
        val repo = SegmentBasedEntryRepoModel(uid = "seg", defaultBaseEntry = listOf(CustomRteDto(uid = "welcome")))

        val component = listOf(repo).prepareSdUiComponents(0).single() as SegmentBasedEntryComponentModel

        assertEquals("seg", component.uid)
        assertEquals("welcome", (component.baseSegmentBasedContent as HtmlMarkdownComponentModel).title)
        assertSame(component.baseSegmentBasedContent, component.matchedSegmentBasedContent)
    }
}
