/*
 * Holds one public string constant, "Clickable", for other code to reuse or compare against.
 */
package com.eldalix.app.sdui.markdown;

import org.jetbrains.annotations.NotNull;

public final class MarkDownTextStyleTypeKt {
    @NotNull
    public static final String CLICKABLE = "Clickable";
}
