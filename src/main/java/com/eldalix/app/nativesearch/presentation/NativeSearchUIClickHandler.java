package com.eldalix.app.nativesearch.presentation;

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType;
import com.eldalix.app.sdui.contentstack.model.common.SearchScaffoldComponentType;
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Handles click events on components of the native search UI.
 */
public interface NativeSearchUIClickHandler {

    /**
     * Called when a user interacts with a native search UI component.
     *
     * @param event The click event containing details about the interaction.
     * @param uiType The type of SDUI component that was clicked.
     */
    void onNativeSearchUIComponentClicked(@NotNull OnUiClickEvent event, @NotNull SdUiComponentType uiType);
    /**
     * Called when a user interacts with a native search scaffold component.
     *
     * @param event The click event containing details about the interaction.
     * @param uiType The type of search scaffold component that was clicked.
     */
    void onNativeSearchUIComponentClicked(@NotNull OnUiClickEvent event, @NotNull SearchScaffoldComponentType uiType);
}
