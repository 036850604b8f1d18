/*
 * Builds fixed, hard-coded model trees for the server-driven UI at two levels: repository
 * scaffolds (RowScaffoldRepoModel, ColumnScaffoldRepoModel, AdSetRepoModel wrapped in a
 * HomePageRepoModel) and rendered ScreenModel component trees (rows, a 50/50 column, ad sets and a
 * carousel). The repository-level builders all start from createFixedStyleAdModelList, and the
 * screen-level builders start from createExpectedAdComponentModelList or getAdComponents, whose
 * ads use the same "url1"/"url2" image URLs. Each builder makes one fresh list per call and reuses
 * that same list instance across several parents in its tree. As a result, editing one parent's
 * children also changes the others that share it.
 */
package com.eldalix.app.sdui.contentstack.model.common.repository.mockdata

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetStyle
import com.eldalix.app.sdui.contentstack.model.common.screen.ColumnScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HomePageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.CaptionModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.util.AdType

internal const val mockDataAdUrl =
    "https://azure-na-images.bratevan.com/v3/assets/YOUR_STACK_API_KEY/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev"

/**
 * Yields four components: a row of the two ads, a row holding one ad set, a 50/50 column and a row
 * holding a single-item carousel.
 */
internal fun fetchMockHomeScreenComponentData(): ScreenModel {
    // This one list instance goes into the ad set's items, both column sides and the carousel, so
    // a change through any of them shows in all four places.
    val adComponentList = createExpectedAdComponentModelList()
    return ScreenModel(
        title = "Mock Title",
        components = mutableStateListOf(
            RowComponentModel(
                childComponents = adComponentList.toMutableStateList(),
            ),
            RowComponentModel(
                childComponents = mutableStateListOf(
                    AdSetAdComponentModel(
                        heading = HeadingComponentModel(
                            heading = "Ad Set title",
                            link = "https://www.google.com"
                        ),
                        items = adComponentList,
                        blockPadding = null,
                        bannerId = "433004",
                        zoneId = "",
                        link = "https://www.google.com",
                        adLink = "",
                        adClickLink = "",
                        vendorName = "adbutler",
                        carouselSpeed = 0,
                        adSetEntryId = "cs-ad-image"
                    )
                )
            ),
            ColumnComponentModel(
                ratio = "50/50",
                LeftComponents = adComponentList,
                RightComponents = adComponentList,
            ),
            RowComponentModel(
                childComponents = mutableStateListOf(
                    SingleItemCarouselComponentModel(
                        HeadingComponentModel(
                            heading = "Ad Set title",
                            link = "https://www.google.com"
                        ),
                        true,
                        adComponentList,
                        bannerId = "433004",
                        vendorName = "adbutler"
                    )
                )
            ),
        )
    )
}

/**
 * Same tree as fetchMockHomeScreenComponentData; only the ad set's vendorName differs, while the
 * carousel keeps the same vendorName as in the first builder.
 */
internal fun fetchMockHomeScreenComponentDataAdobeAd(): ScreenModel {
    val adComponentList = createExpectedAdComponentModelList()
    return ScreenModel(
        title = "Mock Title",
        components = mutableStateListOf(
            RowComponentModel(
                childComponents = adComponentList.toMutableStateList(),
            ),
            RowComponentModel(
                childComponents = mutableStateListOf(
                    AdSetAdComponentModel(
                        heading = HeadingComponentModel(
                            heading = "Ad Set title",
                            link = "https://www.google.com"
                        ),
                        items = adComponentList,
                        bannerId = "433004",
                        blockPadding = null,
                        vendorName = "adobe",
                        carouselSpeed = 0,
                        adSetEntryId = "cs-ad-image",
                        link = "https://www.google.com",
                        adLink = "",
                        adClickLink = "",
                        zoneId = ""
                    )
                )
            ),
            ColumnComponentModel(
                ratio = "50/50",
                LeftComponents = adComponentList,
                RightComponents = adComponentList,
            ),
            RowComponentModel(
                childComponents = mutableStateListOf(
                    SingleItemCarouselComponentModel(
                        HeadingComponentModel(
                            heading = "Ad Set title",
                            link = "https://www.google.com"
                        ),
                        true,
                        adComponentList,
                        bannerId = "433004",
                        vendorName = "adbutler"
                    )
                )
            ),
        )
    )
}

/**
 * Returns a state list of three scaffolds in the order row, ad set row, 50/50 column, all built
 * from the same two fixed-style ads.
 */
internal fun createPageRepoModels(): SnapshotStateList<ScaffoldRepoType> {
    // Create mock data for your PageRepoModels
    val pageRepoModels = mutableStateListOf<ScaffoldRepoType>()

    val fixedStyleAdModelList = createFixedStyleAdModelList()
    pageRepoModels.add(RowScaffoldRepoModel(fixedStyleAdModelList))
    // The AdSetRepoModel gives no style, vendor or isRevealOverlay here, so those take the
    // constructor's defaults, unlike fetchPageRepoModels.
    pageRepoModels.add(RowScaffoldRepoModel(listOf(
        AdSetRepoModel(
            adSetUid = "adSetUid1",
            contentType = "ad_set",
            items = fixedStyleAdModelList
        )
    ))
    )
    pageRepoModels.add(
        ColumnScaffoldRepoModel(
            column = "50/50",
            leftContent = fixedStyleAdModelList,
            rightContent = fixedStyleAdModelList
        )
    )
    return pageRepoModels
}

/**
 * Returns a HomePageRepoModel whose contentModelList has five entries in a fixed order: two rows,
 * a column, a static ad set row and a row of two rotating ad sets.
 */
internal fun fetchPageRepoModels(): PageRepoModel {
    val fixedStyleAdModelList = createFixedStyleAdModelList()
    // fixedRepoModel and fixedRepoModel1 are separate objects that hold the same ad list, so the
    // page has two identical rows.
    val fixedRepoModel = RowScaffoldRepoModel(fixedStyleAdModelList)
    val fixedRepoModel1 = RowScaffoldRepoModel(fixedStyleAdModelList)

    val columnRepoModel =
        ColumnScaffoldRepoModel(
            column = "50/50",
            leftContent = fixedStyleAdModelList,
            rightContent = fixedStyleAdModelList
        )
    // A single STATIC ad set with isRevealOverlay false, the counterpart of the rotating pair
    // below.
    val adSetRepoModel = RowScaffoldRepoModel(
        listOf(
            AdSetRepoModel(
                adSetUid = "adSetUid1",
                contentType = "ad_set",
                style = AdSetStyle.STATIC,
                vendor = "costco",
                items = fixedStyleAdModelList,
                isRevealOverlay = false
            )
        )
    )
    // Both ad sets in this row share adSetUid "adSetUid2", style ROTATING and isRevealOverlay
    // true; they differ only in vendor, so they cannot be told apart by uid.
    val adSetRepoModel1 = RowScaffoldRepoModel(
        listOf(
            AdSetRepoModel(
                adSetUid = "adSetUid2",
                contentType = "ad_set",
                style = AdSetStyle.ROTATING,
                vendor = "costco",
                items = fixedStyleAdModelList,
                isRevealOverlay = true
            ), AdSetRepoModel(
                adSetUid = "adSetUid2",
                contentType = "ad_set",
                style = AdSetStyle.ROTATING,
                vendor = "adbutler",
                items = fixedStyleAdModelList,
                isRevealOverlay = true
            )
        )
    )
    return HomePageRepoModel(
        contentModelList = listOf(
            fixedRepoModel, fixedRepoModel1, columnRepoModel, adSetRepoModel, adSetRepoModel1
        )
    )
}

/**
 * Like fetchMockHomeScreenComponentData but with three components (no carousel row) and bannerId
 * "789".
 */
internal fun getHomeScreenComponentModel(): ScreenModel {
    val adComponents = getAdComponents()
    return ScreenModel(
        title = "Mock Title",
        components = mutableStateListOf(
            RowComponentModel(
                childComponents = adComponents,
            ),
            RowComponentModel(
                childComponents = mutableStateListOf(
                    AdSetAdComponentModel(
                        heading = HeadingComponentModel(
                            heading = "Ad Set title",
                            link = "https://www.google.com"
                        ),
                        items = adComponents,
                        blockPadding = null,
                        bannerId = "789",
                        zoneId = "",
                        link = "https://www.google.com",
                        adLink = "",
                        adClickLink = "",
                        adSetEntryId = "cs-ad-image",
                        vendorName = "adbutler",
                        carouselSpeed = 0,
                    )
                )
            ),
            ColumnComponentModel(
                ratio = "50/50",
                LeftComponents = adComponents,
                RightComponents = adComponents,
            )
        )
    )
}

/**
 * Two full-width ads, both with id 0, told apart only by image URL "url1" and "url2"; these URLs
 * and types match createFixedStyleAdModelList entry for entry.
 */
internal fun createExpectedAdComponentModelList(): SnapshotStateList<SdUiComponentType> {
    return mutableStateListOf(
        AdComponentModel(
            id = 0,
            imageUrlModel = ImageUrlModel(
                url = "url1"
            ),
            imageUrl = "imageUrl",
            adLink = "imageUrl",
            adWidth = 1,
            type = AdType.FULL_WIDTH_AD,

            ),
        AdComponentModel(
            id = 0,
            imageUrlModel = ImageUrlModel(
                url = "url2"
            ),
            imageUrl = "imageUrl",
            adLink = "imageUrl",
            adWidth = 1,
            type = AdType.FULL_WIDTH_AD
        )
    )
}

/**
 * A single ad whose imageUrl, adLink and caption text are all null and whose adIndex is 0; type is
 * not passed, so the constructor default applies, and its "url1" image matches
 * createFixedStyleAdRepoModel.
 */
internal fun createExpectedAdComponentModel(): AdComponentModel {
    return AdComponentModel(
        id = 0,
        imageUrl = null,
        imageUrlModel = ImageUrlModel(
            url = "url1"
        ),
        adLink = null,
        captionModel = CaptionModel(null, null),
        adWidth = 1,
        adIndex = 0,
    )
}

/**
 * The repository-side counterpart of the screen ad lists: two FULL_WIDTH_AD entries with image
 * URLs "url1" then "url2", in that order.
 */
internal fun createFixedStyleAdModelList(): List<FixedStyleAdRepoModel> {
    return listOf(
        FixedStyleAdRepoModel(
            imageUrlModel = ImageUrlModel(
                url = "url1"
            ),
            type = AdType.FULL_WIDTH_AD
        ),
        FixedStyleAdRepoModel(
            imageUrlModel = ImageUrlModel(
                url = "url2"
            ),
            type = AdType.FULL_WIDTH_AD
        )
    )
}

/**
 * Sets only the "url1" image; type is not passed, so the constructor default applies, unlike the
 * list entries above that set FULL_WIDTH_AD.
 */
internal fun createFixedStyleAdRepoModel() = FixedStyleAdRepoModel(
    imageUrlModel = ImageUrlModel(
        url = "url1"
    ),
)

/**
 * Differs from createExpectedAdComponentModelList in giving the ads distinct ids 0 and 1 and an
 * empty adLink in place of "imageUrl".
 */
internal fun getAdComponents(): SnapshotStateList<SdUiComponentType> {
    return mutableStateListOf(
        AdComponentModel(
            id = 0,
            imageUrlModel = ImageUrlModel(
                url = "url1"
            ),
            imageUrl = "imageUrl",
            adLink = "",
            adWidth = 1,
            type = AdType.FULL_WIDTH_AD
        ),
        AdComponentModel(
            id = 1,
            imageUrlModel = ImageUrlModel(
                url = "url2"
            ),
            imageUrl = "imageUrl",
            adLink = "",
            adWidth = 1,
            type = AdType.FULL_WIDTH_AD
        )
    )
}
