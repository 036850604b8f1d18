package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Only INSTANCE exists, and the class holds no state, so every caller sees identical values.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class MainAccountScreenDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.MainAccountScreenDestination INSTANCE = new com.eldalix.app.account.presentation.destination.MainAccountScreenDestination();
    
    private MainAccountScreenDestination() {
        super();
    }

    /**
     * Arguments and deep links are the ScreenDestination defaults, with no overrides of its own.
     */
    @Override
    @NotNull
    public List<NamedNavArgument> getArguments() {
        return ScreenDestination.super.getArguments();
    }

    @Override
    @NotNull
    public List<NavDeepLink> getDeepLinks() {
        return ScreenDestination.super.getDeepLinks();
    }

    @Override
    @NotNull
    public String getRoute() {
        return "MainAccountScreen";
    }
}
