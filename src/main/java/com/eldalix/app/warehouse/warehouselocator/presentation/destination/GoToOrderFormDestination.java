package com.eldalix.app.warehouse.warehouselocator.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation destination for the Order Form screen.
 */
@StabilityInferred(parameters = 1)
public final class GoToOrderFormDestination implements ScreenDestination {
    public static final int $stable = 0;
    /**
     * The only instance; the private constructor allows no other.
     */
    @NotNull
    public static final GoToOrderFormDestination INSTANCE = new GoToOrderFormDestination();
    /**
     * The route is the key this destination is looked up by, so renaming it changes which
     * navigation entry it matches.
     */
    @NotNull
    private static final String route = "OrderForm";

    private GoToOrderFormDestination() {
    }

    @Override
    @NotNull
    public String getRoute() {
        return route;
    }

    @Override
    @NotNull
    public List<NamedNavArgument> getArguments() {
        // No arguments or deep links of its own; both fall back to the interface defaults.
        return ScreenDestination.super.getArguments();
    }

    @Override
    @NotNull
    public List<NavDeepLink> getDeepLinks() {
        return ScreenDestination.super.getDeepLinks();
    }
}
