/*
 * Four text roles for a bullet detail card header: title, subtitle, body and disclaimer.
 * getEntries returns the shared read-only list in that order.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BulletDetailCardHeaderMarkDownTextType {
    TITLE,
    SUBTITLE,
    BODY,
    DISCLAIMER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BulletDetailCardHeaderMarkDownTextType> getEntries() {
        return $ENTRIES;
    }
}
