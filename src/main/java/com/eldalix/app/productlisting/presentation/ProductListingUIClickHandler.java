/*
 * Declares the callback a product listing screen uses for clicks on native search components; the
 * two overloads differ only in which component type enum accompanies the click event.
 */
package com.eldalix.app.productlisting.presentation;

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType;
import com.eldalix.app.sdui.contentstack.model.common.SearchScaffoldComponentType;
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent;

import org.jetbrains.annotations.NotNull;

public interface ProductListingUIClickHandler {
    void onNativeSearchUIComponentClicked(@NotNull OnUiClickEvent onUiClickEvent, @NotNull SearchScaffoldComponentType componentType);
    void onNativeSearchUIComponentClicked(@NotNull OnUiClickEvent onUiClickEvent, @NotNull SdUiComponentType componentType);
}
