package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.compose.ui.Alignment
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CouponSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HomePageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkDownTextRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScrollableTabRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TieredOfferCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopLeftBannerRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.coupon.CouponCard
import com.eldalix.app.sdui.contentstack.model.coupon.Metadata
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardComponentModel
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.BannerImageAlignment
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Test

/** A row's button set, tiered offer card, coupon set, tabs and markdown (as the content-stack mappers build them) mapped to the components SdUiItemComponent draws. */
class RowContentToComponentModelMapperTest {

    @Test
    fun rowButtonSetBecomesTheButtonSliderWithItsButtons() {
        val repo = ButtonSetRepoModel(
            uId = "departments",
            enableDynamicButtonSetBasedOnSearchResult = false,
            buttonsList = listOf(ButtonRepoModel(title = "TVs", url = "/tvs", isExternalSite = false))
        )

        val component = listOf(repo).prepareSdUiComponents(0).single() as ButtonSetComponentModel

        assertEquals("departments", component.uId)
        assertEquals(false, component.enableDynamicButtonSetBasedOnSearchResult)
        assertEquals("TVs", component.buttonsList!!.single().title)
        assertEquals("/tvs", component.buttonsList!!.single().url)
    }

    @Test
    fun rowTieredOfferCardBecomesTheCardWithItsTopLeftBannerAds() {
        val repo = TieredOfferCardRepoModel(
            title = "Save more",
            topLeftBannerRepoModel = TopLeftBannerRepoModel(
                bannerImageAlignment = BannerImageAlignment.MIDDLE,
                fixedAdStyleRepoModel = listOf(FixedStyleAdRepoModel(uid = "banner", title = "Banner"))
            )
        )

        val component = listOf(repo).prepareSdUiComponents(3).single() as TieredOfferCardComponentModel

        assertEquals(3, component.scaffoldPosition)
        assertEquals("Save more", component.title)
        assertEquals(Alignment.CenterVertically, component.topLeftBannerModel!!.bannerImageAlignment)
        assertEquals("Banner", (component.topLeftBannerModel!!.adComponentModel.single() as AdComponentModel).title)
    }

    @Test
    fun couponSetOnTheOffersPageBecomesItsCouponCardsKeyedByEntryUid() = runBlocking {
        val couponSet = CouponSetRepoModel(
            couponSetTitle = "Household",
            couponCard = listOf(CouponCard(_metadata = Metadata("offer-1"), offer_description = "Paper towels")),
            shouldSortAlphabetically = true
        )
        val page = HomePageRepoModel(components = listOf(RowScaffoldRepoModel(rowComponents = listOf(couponSet))))

        val screen = page.mapToScreenModel().mapToScreenComponentModel(Mutex())

        val component = screen.homeComponents.single().sdUiComponentTypes.single() as CouponCardComponentModel
        assertEquals("Household", component.couponSetTitle)
        val card = component.couponCard.single()
        assertEquals("offer-1", card.uid)
        assertEquals("Paper towels", card.offerDescription)
        assertEquals(true, card.shouldSortAlphabetically)
    }

    @Test
    fun rowTabsBecomeOneTabPerTitledBlockWithItsComponents() {
        val repo = ScrollableTabRepoModel(
            header_title = "Shop by",
            fixedAdStyleRepoModel = listOf("Deals" to listOf(FixedStyleAdRepoModel(uid = "deal", title = "Deal"))),
            adSetCostcoRepoModel = listOf("Brands" to listOf(AdSetRepoModel(uid = "brands", title = "Brands")))
        )

        val component = listOf(repo).prepareSdUiComponents(1).single() as ScrollableTabModel

        assertEquals("Shop by", component.header_title)
        assertEquals(listOf("Deals", "Brands"), component.tab_composer.map { it.tabTitle })
        assertEquals("Deal", (component.tab_composer[0].components.single() as AdComponentModel).title)
        assertEquals("Brands", (component.tab_composer[1].components.single() as AdSetAdComponentModel).title)
    }

    @Test
    fun searchMarkdownBlockBecomesMarkdownText() {
        val component = listOf(MarkDownTextRepoModel(markDownText = "**Free** shipping")).prepareSdUiComponents(0).single()
            as MarkdownTextComponentModel

        assertEquals("**Free** shipping", component.text)
    }
}
