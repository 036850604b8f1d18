/*
 * Single-method contract that takes an event's action as a Kotlin Function0 returning Unit; when,
 * or whether, it runs is up to the implementation.
 */
package com.eldalix.app.core.multipleEventsCutter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface MultipleEventsCutterManager {
    void processEvent(@NotNull Function0<Unit> action);
}
