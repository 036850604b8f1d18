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
public final class WarehouseManualSearchDestination implements ScreenDestination {
    public static final int $stable = 0;
    @NotNull
    public static final WarehouseManualSearchDestination INSTANCE = new WarehouseManualSearchDestination();
    @NotNull
    private static final String route = "Warehouse Manual Search";

    private WarehouseManualSearchDestination() {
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
