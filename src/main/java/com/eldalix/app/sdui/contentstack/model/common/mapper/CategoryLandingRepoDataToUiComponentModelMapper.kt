/*
 * Turns category landing and product listing page models into one ScreenModel for server-driven
 * UI. Each function can take a search rule entry, whose top, bottom and in-grid component lists
 * are mapped first. Each of those lists is handed, with the brand folder CDN setting, to the
 * matching page section's mapToScaffoldComponentType. The two functions run the same steps on
 * their own receiver types.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.compose.runtime.toMutableStateList
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductListingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/**
 * categoryScreenRepoModel and brandFolderCdn default to null, but multiScreenDataProvider has no
 * default, so callers must pass it, even if only as null.
 */
fun CategoryLandingPageRepoModel.mapToScreenModel(
    categoryScreenRepoModel: RuleEntry? = null,
    brandFolderCdn: BrandFolderCdn? = null,
    multiScreenDataProvider: List<String>?
): ScreenModel {
    // With no rule entry this stays null, so each section below is mapped with a null global
    // component list.
    val globalSearchRepoModel = categoryScreenRepoModel?.mapToRepoModel(multiScreenDataProvider)
    mapToSdUiComponentType(
        globalComponentList = globalSearchRepoModel?.topComponents,
        brandCdn = brandFolderCdn,
        multiScreenDataProvider = multiScreenDataProvider
    )
    // The safe call skips both mapping calls for a section the page lacks, and that ScreenModel
    // field is then null. Each mapped result becomes a Compose snapshot state list, so later
    // changes to it are seen by composition.
    return ScreenModel(
        topComponents = this.topComponents?.mapToScaffoldComponentType(
            mapToSdUiComponentType(
                globalComponentList = globalSearchRepoModel?.topComponents,
                brandCdn = brandFolderCdn,
                multiScreenDataProvider = multiScreenDataProvider
            ),
            brandFolderCdn
        )?.toMutableStateList(),

        bottomComponents = this.bottomComponents?.mapToScaffoldComponentType(
            mapToSdUiComponentType(
                globalComponentList = globalSearchRepoModel?.bottomComponents,
                brandCdn = brandFolderCdn,
                multiScreenDataProvider = multiScreenDataProvider
            ),
            brandFolderCdn
        )?.toMutableStateList(),

        ingridComponents = this.ingridComponents?.mapToScaffoldComponentType(
            mapToSdUiComponentType(
                globalComponentList = globalSearchRepoModel?.ingridComponents,
                brandCdn = brandFolderCdn,
                multiScreenDataProvider = multiScreenDataProvider
            ),
            brandFolderCdn
        )?.toMutableStateList()
    )
}

/**
 * Builds a ScreenModel for a product listing page with the same steps and parameter defaults as
 * the category landing version.
 */
fun ProductListingPageRepoModel.mapToScreenModel(
    categoryScreenRepoModel: RuleEntry? = null,
    brandFolderCdn: BrandFolderCdn? = null,
    multiScreenDataProvider: List<String>?
): ScreenModel {
    // A null rule entry gives null global top, bottom and in-grid lists for every section below.
    val globalSearchRepoModel = categoryScreenRepoModel?.mapToRepoModel(multiScreenDataProvider)
    mapToSdUiComponentType(
        globalComponentList = globalSearchRepoModel?.topComponents,
        brandCdn = brandFolderCdn,
        multiScreenDataProvider = multiScreenDataProvider
    )
    // Sections pair by name, top with top, bottom with bottom and in-grid with in-grid. A page
    // with only topComponents gives a ScreenModel whose other two fields are null.
    return ScreenModel(
        topComponents = this.topComponents?.mapToScaffoldComponentType(
            mapToSdUiComponentType(
                globalComponentList = globalSearchRepoModel?.topComponents,
                brandCdn = brandFolderCdn,
                multiScreenDataProvider = multiScreenDataProvider
            ),
            brandFolderCdn
        )?.toMutableStateList(),

        bottomComponents = this.bottomComponents?.mapToScaffoldComponentType(
            mapToSdUiComponentType(
                globalComponentList = globalSearchRepoModel?.bottomComponents,
                brandCdn = brandFolderCdn,
                multiScreenDataProvider = multiScreenDataProvider
            ),
            brandFolderCdn
        )?.toMutableStateList(),

        ingridComponents = this.ingridComponents?.mapToScaffoldComponentType(
            mapToSdUiComponentType(
                globalComponentList = globalSearchRepoModel?.ingridComponents,
                brandCdn = brandFolderCdn,
                multiScreenDataProvider = multiScreenDataProvider
            ),
            brandFolderCdn
        )?.toMutableStateList()
    )
}
