package com.eldalix.app.warehouse.warehouselocator.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation destination for the Cookie Order Form screen.
 */
@StabilityInferred(parameters = 1)
public final class GoToCookieOrderFormDestination implements ScreenDestination {
    public static final int $stable = 0;
    /**
     * The only instance; the private constructor allows no other.
     */
    @NotNull
    public static final GoToCookieOrderFormDestination INSTANCE = new GoToCookieOrderFormDestination();
    /**
     * The route is the key this destination is looked up by, so renaming it changes which
     * navigation entry it matches.
     */
    @NotNull
    private static final String route = "CookieOrderForm";

    private GoToCookieOrderFormDestination() {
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
