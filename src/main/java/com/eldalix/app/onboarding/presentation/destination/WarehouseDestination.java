package com.eldalix.app.onboarding.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton screen destination. The constructor is private, so INSTANCE is the only object of this
 * type.
 */
@StabilityInferred(parameters = 1)
public final class WarehouseDestination implements ScreenDestination {
    public static final int $stable = 0;
    @NotNull
    public static final WarehouseDestination INSTANCE = new WarehouseDestination();
    @NotNull
    private static final String route = "Warehouse Landing";

    private WarehouseDestination() {
    }

    @Override
    @NotNull
    public List<NamedNavArgument> getArguments() {
        // Defers to the ScreenDestination default and adds nothing of its own.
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
