package com.eldalix.app.geofence.presentation.onboarding.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton destination. The private constructor leaves INSTANCE as the only object of
 * this class.
 */
@StabilityInferred(parameters = 1)
public final class GeofenceCongratulationsScreenDestination implements ScreenDestination {
    public static final int $stable = 0;
    @NotNull
    public static final GeofenceCongratulationsScreenDestination INSTANCE = new GeofenceCongratulationsScreenDestination();

    private GeofenceCongratulationsScreenDestination() {
    }

    @Override
    @NotNull
    public String getRoute() {
        // This literal is the navigation route key. Renaming it breaks any registration or
        // navigation call that uses the same string.
        return "Geofencing Congratulations Screen Landing";
    }

    @NotNull
    @Override
    public List<NamedNavArgument> getArguments() {
        // No arguments or deep links of its own; the interface defaults are used unchanged.
        return ScreenDestination.super.getArguments();
    }

    @NotNull
    @Override
    public List<NavDeepLink> getDeepLinks() {
        return ScreenDestination.super.getDeepLinks();
    }
}
