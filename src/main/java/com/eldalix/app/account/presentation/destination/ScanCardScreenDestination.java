package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton, reached only through INSTANCE.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class ScanCardScreenDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.ScanCardScreenDestination INSTANCE = new com.eldalix.app.account.presentation.destination.ScanCardScreenDestination();
    
    private ScanCardScreenDestination() {
        super();
    }

    /**
     * Arguments and deep links both fall through to the ScreenDestination defaults.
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

    /**
     * As with AddCardScreenDestination, the route ends in "Path" rather than matching the class
     * name.
     */
    @Override
    @NotNull
    public String getRoute() {
        return "ScanCardScreenPath";
    }
}
