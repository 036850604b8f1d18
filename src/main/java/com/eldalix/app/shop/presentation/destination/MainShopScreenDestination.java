package com.eldalix.app.shop.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation destination for the main Shop screen.
 *
 * @see ScreenDestination for base destination interface
 */
@StabilityInferred(parameters = 1)
public final class MainShopScreenDestination implements ScreenDestination {
    /**
     * Stability flag read by Compose. 0 marks instances as stable, which fits because the class
     * holds no state.
     */
    public static final int $stable = 0;

    /**
     * Singleton instance for consistent destination reference.
     */
    @NotNull
    public static final MainShopScreenDestination INSTANCE = new MainShopScreenDestination();

    /**
     * Private constructor ensures singleton pattern.
     */
    private MainShopScreenDestination() {
    }

    @NotNull
    @Override
    public List<NamedNavArgument> getArguments() {
        // Delegates to the ScreenDestination default, so this route declares no arguments of its
        // own.
        return ScreenDestination.super.getArguments();
    }

    @NotNull
    @Override
    public List<NavDeepLink> getDeepLinks() {
        // Delegates to the ScreenDestination default, so no deep links are added here.
        return ScreenDestination.super.getDeepLinks();
    }

    /**
     * Returns the navigation route for the main shop screen.
     *
     * @return The route string for navigation graph configuration
     */
    @NotNull
    @Override
    public String getRoute() {
        // Navigation matches this exact string, so any change must be mirrored wherever the route
        // is used.
        return "ShopScreen";
    }
}
