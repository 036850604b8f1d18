/*
 * Treats a missing screen model as empty: isEmpty is true for null, and otherwise only when all
 * four component lists are empty.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import org.jetbrains.annotations.Nullable;

public final class ScreenSdUiComponentModelKt {
    public static final boolean isEmpty(@Nullable ScreenSdUiComponentModel ScreenSdUiComponentModel){
        // Example: one top component and three empty lists give false.
        return ScreenSdUiComponentModel == null ? true :
                ScreenSdUiComponentModel.getHomeComponents().isEmpty()
                && ScreenSdUiComponentModel.getTopComponents().isEmpty()
                && ScreenSdUiComponentModel.getBottomComponents().isEmpty()
                && ScreenSdUiComponentModel.getIngridComponents().isEmpty();
    }
}
