package com.eldalix.app.warehouse.warehouselocator.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class WarehouseDestination implements ScreenDestination {
    public static final int $stable = 0;
    /**
     * The only instance; the private constructor allows no other.
     */
    @NotNull
    public static final WarehouseDestination INSTANCE = new WarehouseDestination();
    /**
     * The route contains a space and is used exactly as written, as the lookup key for this
     * destination.
     */
    @NotNull
    private static final String route = "Warehouse Landing";

    private WarehouseDestination() {
    }

    @Override
    @NotNull
    public String getRoute() {
        return route;
    }

    @Override
    @NotNull
    public List<NamedNavArgument> getArguments() {
        // No arguments or deep links; both come from the interface defaults.
        return ScreenDestination.super.getArguments();
    }

    @Override
    @NotNull
    public List<NavDeepLink> getDeepLinks() {
        return ScreenDestination.super.getDeepLinks();
    }
}
