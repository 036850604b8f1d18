package com.eldalix.app.settings;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class RegionProvinceDestination implements ScreenDestination {
  public static final int $stable = 0;

  @NotNull
  public static final RegionProvinceDestination INSTANCE = new RegionProvinceDestination();

  private RegionProvinceDestination() {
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
    // A fixed route with no placeholders, while arguments and deep links come from the
    // ScreenDestination defaults.
    return "RegionProvince";
  }
}
