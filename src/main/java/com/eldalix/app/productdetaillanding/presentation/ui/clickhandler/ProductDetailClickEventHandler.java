/*
 * Declares one entry point that receives each UI click event along with the navigation controller
 * an implementation may use to change screens.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler;

import androidx.navigation.NavHostController;

import com.eldalix.app.sdui.presentation.model.OnUiClickEvent;

import org.jetbrains.annotations.NotNull;

public interface ProductDetailClickEventHandler {
    void handleEvent(@NotNull OnUiClickEvent onUiClickEvent, @NotNull NavHostController navHostController);
}
