package com.eldalix.app.savings.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A stateless singleton; every caller shares INSTANCE, and the private constructor prevents other
 * copies.
 */
@StabilityInferred(parameters = 1)
public final class SavingsOfferDestination implements ScreenDestination {
    public static final int $stable = 0;
    @NotNull
    public static final SavingsOfferDestination INSTANCE = new SavingsOfferDestination();

    private SavingsOfferDestination() {}

    @Override
    @NotNull
    public String getRoute() {
        // The route contains a space. Navigation calls must use this exact string, and it has no
        // argument placeholders.
        return "SavingsOffer Screen";
    }

    @Override
    @NotNull
    public List<NamedNavArgument> getArguments() {
        // Arguments and deep links fall back to the ScreenDestination defaults.
        return ScreenDestination.super.getArguments();
    }

    @Override
    @NotNull
    public List<NavDeepLink> getDeepLinks() {
        return ScreenDestination.super.getDeepLinks();
    }
}
