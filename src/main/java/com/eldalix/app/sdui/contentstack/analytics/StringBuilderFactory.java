/*
 * Abstracts how StringBuilder instances are made, so the creation can be injected or replaced.
 */
package com.eldalix.app.sdui.contentstack.analytics;

import org.jetbrains.annotations.NotNull;

public interface StringBuilderFactory {
    @NotNull
    StringBuilder create();
}
