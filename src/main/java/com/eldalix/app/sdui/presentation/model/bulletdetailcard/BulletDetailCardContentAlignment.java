/*
 * Lists the two content alignments, LEFT and CENTER, that a bullet detail card can take.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BulletDetailCardContentAlignment {
    LEFT,
    CENTER,
    ;

    /**
     * Built once from values(), so getEntries hands back the same read-only list, in declaration
     * order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BulletDetailCardContentAlignment> getEntries() {
        return $ENTRIES;
    }
}
