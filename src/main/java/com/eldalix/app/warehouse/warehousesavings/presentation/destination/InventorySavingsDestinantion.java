package com.eldalix.app.warehouse.warehousesavings.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * parameters = 1 and $stable = 0 record this object's stability for Compose.
 */
@StabilityInferred(
    parameters = 1
)
public final class InventorySavingsDestinantion implements ScreenDestination {
  public static final int $stable;

  @NotNull
  public static final InventorySavingsDestinantion INSTANCE;

  private InventorySavingsDestinantion() {
  }

  @NotNull
  public String getRoute() {
    // Navigation finds this screen by this route string. Renaming it breaks every navigate call
    // that uses the old text.
    return "WarehouseSavingsScreen";
  }

  @NotNull
  public List<NamedNavArgument> getArguments() {
    return ScreenDestination.super.getArguments();
  }

  @NotNull
  public List<NavDeepLink> getDeepLinks() {
    return ScreenDestination.super.getDeepLinks();
  }

  static {
    INSTANCE = new InventorySavingsDestinantion();
    $stable = 0;
  }
}
