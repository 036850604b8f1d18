/*
 * Product buttons, each pairing a display label with a tag. Labels can repeat, since
 * QUANTITY_SELECTOR and ADD_TO_CART both read "Add to Cart", while every tag is distinct.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductAction {
    QUANTITY_SELECTOR("Add to Cart", "QuantitySelector"),
    SELECT_OPTIONS("Select Options", "SelectOptions"),
    ADD_TO_CART("Add to Cart", "AddToCart"),
    SEE_DETAILS("See Details", "SeeDetails"),
    SIGN_IN_FOR_DETAILS("Sign In for Details", "SignInforDetails"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Text shown to the user. It is not unique, so it cannot be used to tell actions apart.
     */
    @NotNull
    private final String label;

    /**
     * Unique per constant, and in camel case without spaces, for example "SignInforDetails".
     */
    @NotNull
    private final String tag;

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    @NotNull
    public static EnumEntries<ProductAction> getEntries() {
        return $ENTRIES;
    }

    ProductAction(String label, String tag) {
        this.label = label;
        this.tag = tag;
    }
}
