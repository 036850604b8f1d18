/*
 * Default StringBuilderFactory, injected as a singleton with no dependencies.
 */
package com.eldalix.app.sdui.contentstack.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@StabilityInferred(parameters = 1)
public final class StringBuilderFactoryImpl implements StringBuilderFactory {
    public static final int $stable = 0;

    @Inject
    public StringBuilderFactoryImpl() {
    }

    @Override
    @NotNull
    public StringBuilder create() {
        return new StringBuilder();
    }
}
