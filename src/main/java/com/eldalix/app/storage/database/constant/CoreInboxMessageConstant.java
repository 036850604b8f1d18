/*
 * Shared string defaults for inbox message fields, held in a class that cannot be instantiated
 * from outside; the private constructor leaves INSTANCE as the only object.
 */
package com.eldalix.app.storage.database.constant;

import org.jetbrains.annotations.NotNull;

public final class CoreInboxMessageConstant {
    @NotNull
    public static final CoreInboxMessageConstant INSTANCE = new CoreInboxMessageConstant();
    @NotNull
    private static final String EMPTY_VALUE = "";
    @NotNull
    public static final String DEFAULT_TYPE_VALUE = "marketing";
    @NotNull
    public static final String DEFAULT_BUTTON_TEXT_VALUE = "View Page";
    @NotNull
    public static final String DEFAULT_EXPIRE_VALUE = "None";
    @NotNull
    public static final String DEFAULT_SENT_VALUE = "None";

    private CoreInboxMessageConstant() {
    }
}
