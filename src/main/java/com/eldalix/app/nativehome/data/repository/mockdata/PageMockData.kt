/*
 * Builds matching home-screen fixtures at two levels. On the repository side are scaffold lists
 * built from two FixedStyleAdRepoModel entries; on the domain side are HomeScreenModel trees built
 * from two AdComponentModel entries with the same fileUrl values. Each call builds new lists.
 * Within one call, though, a single ad list instance is reused across rows, ad sets, carousels and
 * both column sides, so changing it in one place changes it everywhere in that tree. Compose
 * snapshot state lists are used wherever the models take them.
 */
package com.eldalix.app.nativehome.data.repository.mockdata

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList

import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.ColumnComponentModel
import com.eldalix.app.nativehome.RowComponentModel
import com.eldalix.app.nativehome.ScaffoldComponentType
import com.eldalix.app.nativehome.SdUiComponentType
import com.eldalix.app.nativehome.data.repository.model.AdSetRepoModel
import com.eldalix.app.nativehome.data.repository.model.AdSetStyle
import com.eldalix.app.nativehome.data.repository.model.ColumnScaffoldRepoModel
import com.eldalix.app.nativehome.data.repository.model.FixedStyleAdRepoModel
import com.eldalix.app.nativehome.data.repository.model.HomeScreenRepoModel
import com.eldalix.app.nativehome.data.repository.model.RowScaffoldRepoModel
import com.eldalix.app.nativehome.data.repository.model.ScaffoldRepoType
import com.eldalix.app.nativehome.domain.HomeScreenModel
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.CaptionModel
import com.eldalix.app.nativehome.presentation.component.model.ad.ImageUrlModel
import com.eldalix.app.nativehome.presentation.component.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel

const val mockDataAdUrl = "https://azure-na-images.bratevan.com/v3/assets/YOUR_STACK_API_KEY/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev"

/**
 * Two ads that differ only in fileUrl ("url1", "url2"). Both keep id 0 and adCount 1, unlike
 * getAdComponents, which numbers them 0 and 1 and uses an empty linkUrl.
 */
fun createExpectedAdComponentModelList() = mutableStateListOf<SdUiComponentType>(
    AdComponentModel(
        id = 0,
        altTag = "imageUrl",
        adType = AdType.FULL_WIDTH_AD,
        linkUrl = "imageUrl",
        imageUrl = ImageUrlModel(
            fileUrl = "url1"
        ),
        adCount = 1
    ),
    AdComponentModel(
        id = 0,
        altTag = "imageUrl",
        adType = AdType.FULL_WIDTH_AD,
        linkUrl = "imageUrl",
        imageUrl = ImageUrlModel(
            fileUrl = "url2"
        ),
        adCount = 1
    )
)

/**
 * A single ad with null altTag and linkUrl and a caption whose three fields are all null. adType
 * is not passed, so the constructor default applies.
 */
fun createExpectedAdComponentModel() = AdComponentModel(
    id = 0,
    altTag = null,
    linkUrl = null,
    imageUrl = ImageUrlModel(
        fileUrl = "url1"
    ),
    caption = CaptionModel(null, null, null),
    adCount = 1
)

/**
 * Sets only imageUrl, so every other repository field takes its constructor default.
 */
fun createFixedStyleAdRepoModel() = FixedStyleAdRepoModel(imageUrl = ImageUrlModel(fileUrl = "url1"))
/**
 * Both entries use FULL_WIDTH_AD and carry fileUrl "url1" and "url2", matching by position the two
 * ads in createExpectedAdComponentModelList.
 */
fun createFixedStyleAdModelList() = listOf(
    // This works for [RowScaffold] FixedStyleAdRepoModel and for [ColumnScaffold] 2 FixedStyleAdRepoModels
    FixedStyleAdRepoModel(adType = AdType.FULL_WIDTH_AD, imageUrl = ImageUrlModel(fileUrl = "url1")),
    FixedStyleAdRepoModel(adType = AdType.FULL_WIDTH_AD, imageUrl = ImageUrlModel(fileUrl = "url2"))
)

/**
 * Three scaffolds share one ad list instance: a plain row of the two ads, a row with one ad set
 * wrapping those ads, and a 50/50 column with the same list on both sides. The ad set sets only
 * id, type and ads, so its style, buyer and background fields take defaults.
 */
fun createHomeScreenRepoModels() = createFixedStyleAdModelList().let { fixedStyleAds ->
    mutableStateListOf<ScaffoldRepoType>(
        // This works for [RowScaffold] (where 2 objects of FixedStyleAdRepoModel will be created in the end) and for [ColumnScaffold] (where 2 objects of FixedStyleAdRepoModel will be created in the end)
        RowScaffoldRepoModel(fixedStyleAds),
        RowScaffoldRepoModel(listOf(AdSetRepoModel(
            adSetId = "adSetUid1",
            type = "ad_set",
            adsInfo = fixedStyleAds
        ))),
        ColumnScaffoldRepoModel(fixedStyle = "50/50", left = fixedStyleAds, right = fixedStyleAds)
    )
}

/**
 * Returns a five-entry page: two plain rows, a 50/50 column, a row with one STATIC ad set whose
 * full-image background is off, and a row with two ROTATING ad sets. Those two ad sets share
 * adSetId "adSetUid2" and differ only in adBuyerType.
 */
fun fetchHomeScreenRepoModels(): HomeScreenRepoModel {
    // This one list backs every scaffold and ad set below, so all five page entries point at the
    // same two ads.
    val fixedStyleAds = createFixedStyleAdModelList()
    return HomeScreenRepoModel(
        page = listOf(
            RowScaffoldRepoModel(fixedStyleAds),
            RowScaffoldRepoModel(fixedStyleAds),
            ColumnScaffoldRepoModel(fixedStyle = "50/50", left = fixedStyleAds, right = fixedStyleAds),
            RowScaffoldRepoModel(listOf(AdSetRepoModel(
                adSetId = "adSetUid1",
                type = "ad_set",
                adSetStyle = AdSetStyle.STATIC,
                adBuyerType = "costco",
                enableFullImageBackground = false,
                adsInfo = fixedStyleAds
            ))),
            RowScaffoldRepoModel(listOf(AdSetRepoModel(
                adSetId = "adSetUid2",
                type = "ad_set",
                adSetStyle = AdSetStyle.ROTATING,
                adBuyerType = "costco",
                adsInfo = fixedStyleAds,
                enableFullImageBackground = true
            ), AdSetRepoModel(
                adSetId = "adSetUid2",
                type = "ad_set",
                adSetStyle = AdSetStyle.ROTATING,
                adBuyerType = "adbutler",
                adsInfo = fixedStyleAds,
                enableFullImageBackground = true
            )
            )),
        )
    )
}

/**
 * Builds a four-entry domain page. It holds a row of the two ads, a row with an ad-set component
 * wrapping them, a 50/50 column, and a row with an auto-fading single-item carousel. The ad set
 * has empty id, title and linkUrl, zero ads to display and a null caption, and both the ad set and
 * the carousel use buyer "adbutler".
 */
fun fetchMockHomeScreenComponentData(): HomeScreenModel {
    // The first row gets its own copy through toMutableStateList. The ad set, both column sides
    // and the carousel all hold this same instance.
    val adComponents = createExpectedAdComponentModelList()
    return HomeScreenModel(
        page = mutableStateListOf(
            RowComponentModel(rowChildren = adComponents.toMutableStateList()),
            RowComponentModel(
                rowChildren = mutableStateListOf(
                    AdSetAdComponentModel(
                        primaryProduct = HeadingComponentModel(text = "Ad Set title", url = "https://www.google.com"),
                        adsInfo = adComponents,
                        adBuyerType = "adbutler",
                        adSetId = "",
                        adSetTitle = "",
                        numAdsToBeDisplayed = 0,
                        imageSizeFixed = "433004",
                        aspectRatioProperty = "cs-ad-image",
                        linkUrl = "",
                        caption = null
                    )
                )
            ),
            ColumnComponentModel(
                columnStyle = "50/50",
                left = adComponents,
                right = adComponents
            ),
            RowComponentModel(rowChildren = mutableStateListOf(
                SingleItemCarouselComponentModel(
                    primaryProduct = HeadingComponentModel(text = "Ad Set title", url = "https://www.google.com"),
                    autoFadeCarousel = true,
                    adsInfo = adComponents,
                    adBuyerType = "adbutler",
                    imageSizeFixed = "433004"
                )))
        )
    )
}

/**
 * Builds the same tree as fetchMockHomeScreenComponentData, except that the ad set's adBuyerType
 * is "adobe". The carousel still uses "adbutler".
 */
fun fetchMockHomeScreenComponentDataAdobeAd(): HomeScreenModel {
    val adComponents = createExpectedAdComponentModelList()
    return HomeScreenModel(
        page = mutableStateListOf(
            RowComponentModel(rowChildren = adComponents.toMutableStateList()),
            RowComponentModel(
                rowChildren = mutableStateListOf(
                    AdSetAdComponentModel(
                        primaryProduct = HeadingComponentModel(text = "Ad Set title", url = "https://www.google.com"),
                        adsInfo = adComponents,
                        adBuyerType = "adobe",
                        adSetId = "",
                        adSetTitle = "",
                        numAdsToBeDisplayed = 0,
                        imageSizeFixed = "433004",
                        aspectRatioProperty = "cs-ad-image",
                        linkUrl = "",
                        caption = null
                    )
                )
            ),
            ColumnComponentModel(
                columnStyle = "50/50",
                left = adComponents,
                right = adComponents
            ),
            RowComponentModel(rowChildren = mutableStateListOf(
                SingleItemCarouselComponentModel(
                    primaryProduct = HeadingComponentModel(text = "Ad Set title", url = "https://www.google.com"),
                    autoFadeCarousel = true,
                    adsInfo = adComponents,
                    adBuyerType = "adbutler",
                    imageSizeFixed = "433004"
                )))
        )
    )
}

/**
 * Mirrors createExpectedAdComponentModelList, but with distinct ids 0 and 1 and an empty linkUrl
 * in place of "imageUrl".
 */
fun getAdComponents() = mutableStateListOf<SdUiComponentType>(
    AdComponentModel(
        id = 0,
        altTag = "imageUrl",
        adType = AdType.FULL_WIDTH_AD,
        linkUrl = "",
        imageUrl = ImageUrlModel(
            fileUrl = "url1"
        ),
        adCount = 1,
    ),
    AdComponentModel(
        id = 1,
        altTag = "imageUrl",
        adType = AdType.FULL_WIDTH_AD,
        linkUrl = "",
        imageUrl = ImageUrlModel(
            fileUrl = "url2"
        ),
        adCount = 1,
    )
)

/**
 * Builds a three-entry page: a plain row, an ad-set row with imageSizeFixed "789", and a 50/50
 * column, with no carousel.
 */
fun getHomeScreenComponentModel(): HomeScreenModel {
    // No copy is made here. The first row, the ad set's adsInfo and both column sides are four
    // references to this one list.
    val adComponents = getAdComponents()
    // Typed as ScaffoldComponentType so that row and column models can sit in one page list.
    val rowComponents = mutableStateListOf<ScaffoldComponentType>(
        RowComponentModel(rowChildren = adComponents),
        RowComponentModel(
            rowChildren = mutableStateListOf(
                AdSetAdComponentModel(
                    adsInfo = adComponents,
                    adBuyerType = "adbutler",
                    adSetId = "",
                    adSetTitle = "",
                    numAdsToBeDisplayed = 0,
                    imageSizeFixed = "789",
                    aspectRatioProperty = "cs-ad-image",
                    linkUrl = "",
                    caption = null,
                    primaryProduct = HeadingComponentModel(text = "Ad Set title", url = "https://www.google.com")
                )
            )
        ),
        ColumnComponentModel(
            columnStyle = "50/50",
            left = adComponents,
            right = adComponents,
        ),
    )
    return HomeScreenModel(page = rowComponents)
}
