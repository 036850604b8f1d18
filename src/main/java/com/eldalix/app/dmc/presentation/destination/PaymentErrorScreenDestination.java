package com.eldalix.app.dmc.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton with no arguments or deep links beyond the interface defaults, so navigating
 * needs only the route.
 */
@StabilityInferred(parameters = 1)
public final class PaymentErrorScreenDestination implements ScreenDestination {
    public static final int $stable = 0;

    @NotNull
    public static final PaymentErrorScreenDestination INSTANCE = new PaymentErrorScreenDestination();

    private PaymentErrorScreenDestination() {
    }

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
        // A literal rather than the class name at runtime, so renaming the class leaves the route
        // unchanged. It must stay unique in the nav graph.
        return "PaymentErrorScreenDestination";
    }
}
