package com.eldalix.app.categorylanding.presentation.ui.handler;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel;
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel;
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent;
import com.eldalix.app.ui.search.model.Breadcrumb;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * A interface which contains needed method handleClickEvents for handling the click events.
 */
public interface CategoryLandingClickEventHandler {
    /**
     * This method is used to handle the click events of the category landing screen.
     */
    void handleClickEvents(
            @NotNull CategoryLandingViewModel categoryLandingViewModel,
            @NotNull FsaViewModel fsaViewModel,
            @NotNull CrossLinkHelper crossLinkHelper,
            @NotNull CategoryLandingClickEventListener categoryLandingClickEventListener,
            @NotNull MutableStateFlow<OnUiClickEvent> multipleScreenEventDeregistrations,
            @NotNull SnapshotStateList<Breadcrumb> breadcrumb,
            @NotNull ProductSaveToListViewModel productSaveToListViewModel,
            @NotNull ProductTileAnalyticsEventProvider productTileAnalyticsEventProvider
    );
}
