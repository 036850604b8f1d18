package com.eldalix.app.warehouse.warehousetools.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class WarehouseToolsScreenDestination implements com.eldalix.app.core.navigation.ScreenDestination {
    
    public static final int $stable = 0;
    
    /**
     * Single instance of the WarehouseToolsScreen destination
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.warehouse.warehousetools.presentation.destination.WarehouseToolsScreenDestination INSTANCE = new WarehouseToolsScreenDestination();
    
    private WarehouseToolsScreenDestination() {
        super();
    }
    
    /**
     * Uses the ScreenDestination defaults rather than declaring any arguments of its own.
     */
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public List<NamedNavArgument> getArguments() {
        return ScreenDestination.super.getArguments();
    }
    
    /**
     * Uses the ScreenDestination defaults rather than declaring any deep links of its own.
     */
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public List<NavDeepLink> getDeepLinks() {
        return ScreenDestination.super.getDeepLinks();
    }
    
    /**
     * Navigation route for the WarehouseToolsScreen
     */
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String getRoute() {
        // Any navigation call that targets this screen by string must use exactly this value.
        // Changing it here alone leaves those calls pointing at no destination.
        return "WarehouseToolsScreen";
    }
}
