package com.eldalix.app.shop.presentation.navigation;

import androidx.fragment.app.FragmentActivity;

import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel;
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.shop.presentation.ui.ShopViewModel;
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ShopMegaMenuClickEventHandler - Interface for handling mega menu click events in the Shop screen.
 *
 * @see ShopMegaMenuClickEventHandlerImpl for concrete implementation
 * @see ShopViewModel for main state management
 * @see SubDepartmentViewModel for sub-department events
 * @see OnUiClickEvent for UI event definitions
 */
public interface ShopMegaMenuClickEventHandler {
    
    /**
     * Handles mega menu click events.
     *
     * @param shopViewModel The main Shop ViewModel
     * @param subDepartmentViewModel ViewModel for sub-department navigation
     * @param crossLinkHelper Helper for cross-link navigation
     * @param clickEventListener Listener for this event handler
     * @param uiClickEventFlow Flow of UI click events to process
     * @param shopNavigationEventListener Listener for navigation actions
     * @param productSaveToListViewModel ViewModel for product save-to-list functionality
     * @param passkeyViewModel ViewModel for passkey authentication
     * @param activity Activity for passkey operations, may be null
     * @return Job representing the event handling coroutine
     */
    @NotNull
    Job handleClickEvents(
            @NotNull ShopViewModel shopViewModel,
            @NotNull SubDepartmentViewModel subDepartmentViewModel,
            @NotNull CrossLinkHelper crossLinkHelper,
            @NotNull ShopMegaMenuClickEventListener clickEventListener,
            @NotNull MutableStateFlow<OnUiClickEvent> uiClickEventFlow,
            @NotNull ShopNavigationEventListener shopNavigationEventListener,
            @NotNull ProductSaveToListViewModel productSaveToListViewModel,
            @NotNull PasskeyViewModel passkeyViewModel,
            @Nullable FragmentActivity activity
    );
}
