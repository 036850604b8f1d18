/*
 * Names four wallet card action states, NONE among them. The static block builds the Kotlin
 * EnumEntries list once from values(), and getEntries returns that same list on every call.
 */
package com.eldalix.app.dmc.presentation.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WalletCardsUiActionState {
    SHOP_CARD,
    COSTCO_CARD,
    SETTINGS_AUTO_APPLY,
    NONE;

    @NotNull
    private static final EnumEntries<WalletCardsUiActionState> $ENTRIES;

    static {
        WalletCardsUiActionState[] values = values();
        $ENTRIES = EnumEntriesKt.enumEntries(values);
    }

    @NotNull
    public static EnumEntries<WalletCardsUiActionState> getEntries() {
        return $ENTRIES;
    }
}
