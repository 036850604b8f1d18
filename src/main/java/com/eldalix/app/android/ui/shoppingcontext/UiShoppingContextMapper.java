/*
 * Maps a non-null domain ShoppingContext into the non-null UiShoppingContext that the UI layer
 * displays.
 */
package com.eldalix.app.android.ui.shoppingcontext;

import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContext;
import com.eldalix.app.android.ui.shoppingcontext.model.UiShoppingContext;

import org.jetbrains.annotations.NotNull;

public interface UiShoppingContextMapper {
    @NotNull
    public abstract UiShoppingContext toUiShoppingContext(@NotNull ShoppingContext shoppingContext);
}
