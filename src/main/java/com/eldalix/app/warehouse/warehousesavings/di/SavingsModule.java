/*
 * Hilt module installed in the singleton component that maps the savings repository and use case
 * interfaces to their implementations, so injecting either interface yields the matching Impl
 * class.
 */
package com.eldalix.app.warehouse.warehousesavings.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.warehouse.warehousesavings.data.repository.BFFSavingsRepository;
import com.eldalix.app.warehouse.warehousesavings.data.repository.BFFSavingsRepositoryImpl;
import com.eldalix.app.warehouse.warehousesavings.domain.usecase.IOHSavingsUseCase;
import com.eldalix.app.warehouse.warehousesavings.domain.usecase.IOHSavingsUseCaseImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(
    parameters = 1
)
@InstallIn({SingletonComponent.class})
public abstract class SavingsModule {
  public static final int $stable = 0;

  // @Binds adds no code of its own; the Impl must itself be injectable for this binding to
  // resolve.
  @Binds
  @NotNull
  public abstract BFFSavingsRepository bindBFFSavingRepositoryImpl(@NotNull BFFSavingsRepositoryImpl impl);

  @Binds
  @NotNull
  public abstract IOHSavingsUseCase bindIOHSavingsUserCase(@NotNull IOHSavingsUseCaseImpl impl);
}
