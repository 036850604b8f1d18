/*
 * Holds a single public string constant, "Exception", for other code to reference.
 */
package com.eldalix.app.common.logger;

import org.jetbrains.annotations.NotNull;

public final class ExceptionLogEventKt {
    @NotNull
    public static final String EXCEPTION = "Exception";
}
