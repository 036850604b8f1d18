/*
 * Hilt module that maps each storeselector interface to its implementation class so that injection
 * sites can ask for the interface. It is installed in SingletonComponent, so these bindings are
 * visible app-wide. @Binds adds no scope, and the implementation factories declare none, so every
 * injection builds a fresh instance through its factory.
 */
package com.eldalix.app.warehouse.storeselector.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.warehouse.storeselector.data.repository.DeliveryCodeRepository;
import com.eldalix.app.warehouse.storeselector.data.repository.DeliveryCodeRepositoryImpl;
import com.eldalix.app.warehouse.storeselector.data.repository.DistributionCenterRepository;
import com.eldalix.app.warehouse.storeselector.data.repository.DistributionCenterRepositoryImpl;
import com.eldalix.app.warehouse.storeselector.domain.GetDeliveryCodeUseCase;
import com.eldalix.app.warehouse.storeselector.domain.GetDeliveryCodeUseCaseImpl;
import com.eldalix.app.warehouse.storeselector.domain.GetDistributionCenterUseCase;
import com.eldalix.app.warehouse.storeselector.domain.GetDistributionCenterUserCaseImpl;
import com.eldalix.app.warehouse.storeselector.domain.GetGasPriceInfoUseCase;
import com.eldalix.app.warehouse.storeselector.domain.GetGasPriceInfoUseCaseImpl;
import com.eldalix.app.warehouse.storeselector.domain.GetWarehouseStoreSelectionUseCase;
import com.eldalix.app.warehouse.storeselector.domain.GetWarehouseStoreSelectionUseCaseImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn({SingletonComponent.class})
public abstract class WarehouseSelectorModule {
   // Injecting DistributionCenterRepository yields a DistributionCenterRepositoryImpl built by its
   // factory.
   @Binds
   @NotNull
   public abstract DistributionCenterRepository bindGetDistributionCenterRepository(@NotNull DistributionCenterRepositoryImpl repository);

   // The implementation class name is spelled GetDistributionCenterUserCaseImpl, and it must be
   // referenced exactly like this.
   @Binds
   @NotNull
   public abstract GetDistributionCenterUseCase bindGetDistributionCenterUseCase(@NotNull GetDistributionCenterUserCaseImpl useCase);

   @Binds
   @NotNull
   public abstract GetGasPriceInfoUseCase bindGetGasPriceInfoUseCase(@NotNull GetGasPriceInfoUseCaseImpl useCase);

   // This binding feeds GetDeliveryCodeUseCaseImpl, whose factory requests a
   // DeliveryCodeRepository.
   @Binds
   @NotNull
   public abstract DeliveryCodeRepository bindDeliveryCodeRepository(@NotNull DeliveryCodeRepositoryImpl repository);

   @Binds
   @NotNull
   public abstract GetDeliveryCodeUseCase bindGetDeliveryCodeUseCase(@NotNull GetDeliveryCodeUseCaseImpl useCase);

   @Binds
   @NotNull
   public abstract GetWarehouseStoreSelectionUseCase bindGetWarehouseStoreSelectionUseCase(@NotNull GetWarehouseStoreSelectionUseCaseImpl useCase);

   // Read by Compose's stability inference together with @StabilityInferred on the class.
   public static final int $stable = 0;
}
