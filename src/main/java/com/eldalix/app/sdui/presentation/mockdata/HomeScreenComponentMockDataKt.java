/*
 * Provides mock screen and scaffold models for the server-driven UI: an empty home screen, a
 * column split with one ad on each side, and a row that strings together many component mocks from
 * the other mock data files. Each list is a Compose SnapshotStateList, so items added or removed
 * after creation are seen by composables that read it. Each call builds fresh lists, and nothing
 * is cached between calls.
 */
package com.eldalix.app.sdui.presentation.mockdata;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType;
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel;
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel;
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel;
import com.eldalix.app.sdui.presentation.mockdata.category.frequentlyviewed.FrequentlyViewedCategoriesMockDataKt;
import com.eldalix.app.sdui.presentation.mockdata.markdown.CustomHtmlMarkdownMockDataKt;
import com.eldalix.app.sdui.presentation.mockdata.productmultiitem.ProductMultiItemMockDataKt;

import org.jetbrains.annotations.NotNull;

public final class HomeScreenComponentMockDataKt {
    /**
     * The home screen starts with an empty observable component list, and the other arguments
     * passed are null. Nothing appears until components are added to that list after creation.
     */
    @NotNull
    public static final ScreenSdUiComponentModel fetchHomeScreenComponentMockData() {
        SnapshotStateList<SdUiComponentType> snapshotStateList = SnapshotStateKt.mutableStateListOf();
        return new ScreenSdUiComponentModel(null, snapshotStateList, null, null, null, 29, null);
    }

    /**
     * Builds a column model labelled 50/50 with two single-ad lists, each filled by its own
     * fetchAdMockData call. The two sides are separate list objects, so a change to one does not
     * show in the other.
     */
    @NotNull
    public static final ColumnComponentModel fetchSplitScaffoldComponentMockData() {
        SnapshotStateList<SdUiComponentType> snapshotStateList = SnapshotStateKt.mutableStateListOf(new SdUiComponentType[]{AdMockDataKt.fetchAdMockData()});
        return new ColumnComponentModel("50/50", snapshotStateList, SnapshotStateKt.mutableStateListOf(new SdUiComponentType[]{AdMockDataKt.fetchAdMockData()}));
    }

    /**
     * Row holding seventeen components in this order: four HTML snippets (header, bold, italic,
     * underline), product multi-item with false then true, two plain ads, an ad set, a carousel
     * with false, and frequently viewed categories for 1, 2, 3, 4, 5, 10 and 25. Reordering this
     * array changes the order of the list the row receives.
     */
    @NotNull
    public static final RowComponentModel fetchStripScaffoldComponentMockData() {
        SnapshotStateList<SdUiComponentType> snapshotStateList = SnapshotStateKt.mutableStateListOf(new SdUiComponentType[]{CustomHtmlMarkdownMockDataKt.fetchHtmlMarkdownComponentModelMockData(CustomHtmlMarkdownMockDataKt.HTML_STRING_H1_TEXT), CustomHtmlMarkdownMockDataKt.fetchHtmlMarkdownComponentModelMockData(CustomHtmlMarkdownMockDataKt.HTML_STRING_BOLD_TEXT), CustomHtmlMarkdownMockDataKt.fetchHtmlMarkdownComponentModelMockData(CustomHtmlMarkdownMockDataKt.HTML_STRING_ITALIC_TEXT), CustomHtmlMarkdownMockDataKt.fetchHtmlMarkdownComponentModelMockData(CustomHtmlMarkdownMockDataKt.HTML_STRING_UNDERLINED_TEXT), ProductMultiItemMockDataKt.fetchProductMultiItemComponentMockData(false), ProductMultiItemMockDataKt.fetchProductMultiItemComponentMockData(true), AdMockDataKt.fetchAdMockData(), AdMockDataKt.fetchAdMockData(), AdMockDataKt.fetchAdSetAdComponentData(), AdMockDataKt.fetchAdSetCarouselComponentData(false), FrequentlyViewedCategoriesMockDataKt.fetchFrequentlyViewedCategoriesComponentMockData(1), FrequentlyViewedCategoriesMockDataKt.fetchFrequentlyViewedCategoriesComponentMockData(2), FrequentlyViewedCategoriesMockDataKt.fetchFrequentlyViewedCategoriesComponentMockData(3), FrequentlyViewedCategoriesMockDataKt.fetchFrequentlyViewedCategoriesComponentMockData(4), FrequentlyViewedCategoriesMockDataKt.fetchFrequentlyViewedCategoriesComponentMockData(5), FrequentlyViewedCategoriesMockDataKt.fetchFrequentlyViewedCategoriesComponentMockData(10), FrequentlyViewedCategoriesMockDataKt.fetchFrequentlyViewedCategoriesComponentMockData(25)});
        return new RowComponentModel(snapshotStateList);
    }
}
