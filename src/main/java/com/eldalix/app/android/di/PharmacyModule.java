/*
 * Makes PharmacyUtilImpl the object supplied wherever PharmacyUtil is injected across the
 * application-wide graph.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.ui.pharmacy.PharmacyUtil;
import com.eldalix.app.android.ui.pharmacy.PharmacyUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(
    parameters = 1
)
public abstract class PharmacyModule {
  public static final int $stable = 0;

  /**
   * The method name has no effect. The binding is matched on the return type PharmacyUtil and the
   * parameter type.
   */
  @Binds
  @NotNull
  public abstract PharmacyUtil providePharmacyUtilsImplModule(@NotNull PharmacyUtilImpl pharmacyUtilImpl);

  public PharmacyModule() {
    super();
  }
}
