package com.eldalix.app.warehouse.warehousecakeorder.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation destination for CakeOrder screen.
 */
@StabilityInferred(parameters = 1)
public final class CakeOrderDestination implements ScreenDestination {
    public static final int $stable = 0;
    @NotNull
    public static final CakeOrderDestination INSTANCE = new CakeOrderDestination();

    /**
     * Private so INSTANCE is the only object; the destination holds no state.
     */
    private CakeOrderDestination() {
    }

    @Override
    @NotNull
    public String getRoute() {
        // The route string identifies this screen in navigation; anything that navigates here must
        // use the same value, so renaming it breaks that lookup.
        return "CakeOrderScreen";
    }

    @Override
    @NotNull
    public List<NamedNavArgument> getArguments() {
        // Defers to ScreenDestination's defaults; no screen-specific arguments or deep links are
        // added.
        return ScreenDestination.super.getArguments();
    }

    @Override
    @NotNull
    public List<NavDeepLink> getDeepLinks() {
        return ScreenDestination.super.getDeepLinks();
    }
}
