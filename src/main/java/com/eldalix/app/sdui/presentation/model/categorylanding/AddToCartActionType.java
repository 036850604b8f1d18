/*
 * Lists nine add-to-cart actions. They cover the first add, step changes, removal, and typed
 * quantity changes in either direction.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AddToCartActionType {
    ADDTOCART,
    INCREMENT,
    DECREMENT,
    TRASH,
    /**
     * The typed entries stand for a quantity entered directly, as opposed to the single steps
     * INCREMENT and DECREMENT.
     */
    TYPED_INCREASED,
    TYPED_DECREASED,
    ERROR_ADDTOCART,
    SIGN_IN_FOR_DETAILS,
    SELECT_OPTIONS,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AddToCartActionType> getEntries() {
        return $ENTRIES;
    }
}
