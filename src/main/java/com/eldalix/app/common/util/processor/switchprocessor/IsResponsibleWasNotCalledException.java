/*
 * A checked exception with a fixed message, so any method that throws it must declare or catch it.
 */
package com.eldalix.app.common.util.processor.switchprocessor;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
@SuppressWarnings("java:S110")
public final class IsResponsibleWasNotCalledException extends Exception {
    public IsResponsibleWasNotCalledException() {
        super("IsResponsible() was not called before processing");
    }
}
