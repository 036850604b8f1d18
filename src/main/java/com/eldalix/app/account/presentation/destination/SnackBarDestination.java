package com.eldalix.app.account.presentation.destination;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton destination. Only INSTANCE is ever created, because the constructor is private.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class SnackBarDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.account.presentation.destination.SnackBarDestination INSTANCE = new com.eldalix.app.account.presentation.destination.SnackBarDestination();
    /**
     * getRoute returns this constant as is. The route is "SnackBar", not the class name.
     */
    @org.jetbrains.annotations.NotNull()
    private static final java.lang.String route = "SnackBar";
    
    private SnackBarDestination() {
        super();
    }

    /**
     * Arguments and deep links are the ScreenDestination defaults.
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
        return route;
    }
}
