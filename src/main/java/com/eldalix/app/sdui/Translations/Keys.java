/*
 * Maps each accessibility and list label constant to the remote translation key string that its
 * text is stored under. Callers read that key through getFirebaseKey(), and getEntries() gives all
 * constants in declaration order.
 */
package com.eldalix.app.sdui.Translations;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Keys {
    PROMO("promo_label"),
    OF("of_Accessbility_Label"),
    IN_LIST("in_list"),
    ITEMS("items_label"),
    SWIPE_LABEL("accessibility_static_text_swipe"),
    IMAGE_SWIPE("accessibility_static_image_swipe"),
    ADD_TO_WISHLIST("add_to_wishlist"),
    DOUBLE_TAP_TO_ACTIVATE_LABEL("accessibility_button_action"),
    BUTTON("accessbility_Button"),
    MY_NEW_LIST("my_new_list_label"),
    NEXT_PROMO("nextpromo_Accessbility_Label"),
    PREVIOUS_PROMO("previouspromo_Accessbility_Label"),
    LIST_OF("list_of_label"),
    SPONSORED_LABEL("sponsored_label");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Holds key text that need not echo the constant name: DOUBLE_TAP_TO_ACTIVATE_LABEL holds
     * accessibility_button_action. Case is kept as written, since nothing here folds it.
     */
    @NotNull
    private final String firebaseKey;

    /**
     * Enum constructor
     *
     * @param firebaseKey (the actual Firebase Key)
     */
    Keys(String firebaseKey) {
        this.firebaseKey = firebaseKey;
    }

    @NotNull
    public static EnumEntries<Keys> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getFirebaseKey() {
        return firebaseKey;
    }
}
