/*
 * Fixed padding values for category items on the native home screen, with one horizontal value and
 * separate values for portrait and landscape.
 */
package com.eldalix.app.nativehome.presentation.component.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class CategoryConstant {
    /**
     * The one shared instance; the private constructor prevents any other.
     */
    @NotNull
    public static final CategoryConstant INSTANCE = new CategoryConstant();
    public static final int CATEGORY_ITEM_HORIZONTAL_PADDING = 64;
    public static final int CATEGORY_ITEM_PADDING_PORTRAIT = 47;
    public static final int CATEGORY_ITEM_PADDING_LANDSCAPE = 56;
    public static final int $stable = 0;

    private CategoryConstant() {
    }
}
