/*
 * Tells the Hilt singleton component which implementation to supply for each of eight IOH
 * interfaces. Each @Binds method is abstract and never called. Its parameter type is the
 * implementation and its return type the interface, so a request for the interface is served by
 * the implementation's own binding, including that binding's scope. Because it is installed in
 * SingletonComponent, the bindings are visible throughout the application. Each implementation
 * must itself be injectable, as the factories in this package show for three of them.
 */
package com.eldalix.app.warehouse.warehouseioh.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalytics;
import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalyticsImpl;
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFIOHRepository;
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFIOHRepositoryImpl;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProviderImpl;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHSearchHistoryRepository;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHSearchHistoryRepositoryImpl;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHServicesConfigProvider;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHServicesConfigProviderImpl;
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase;
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCaseImpl;
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.IOHSearchHistoryUseCase;
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.IOHSearchHistoryUseCaseImpl;
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil;
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(
   parameters = 1
)
@InstallIn({SingletonComponent.class})
public abstract class IOHModule {
   public static final int $stable = 0;

   @Binds
   @NotNull
   public abstract InventoryIOHAnalytics bindInventoryIOHAnalytics(@NotNull InventoryIOHAnalyticsImpl impl);

   @Binds
   @NotNull
   public abstract WarehouseIOHUtil bindWarehouseIOHUtilImpl(@NotNull WarehouseIOHUtilImpl impl);

   @Binds
   @NotNull
   public abstract IOHConfigProvider bindIOHConfigProviderImpl(@NotNull IOHConfigProviderImpl impl);

   // The factory for IOHServicesConfigProviderImpl records Singleton scope, so this interface
   // resolves to one shared instance per component.
   @Binds
   @NotNull
   public abstract IOHServicesConfigProvider bindIOHServicesConfigProviderImpl(@NotNull IOHServicesConfigProviderImpl impl);

   @Binds
   @NotNull
   public abstract BFFIOHRepository bindBFFIOHRepositoryImpl(@NotNull BFFIOHRepositoryImpl impl);

   @Binds
   @NotNull
   public abstract IOHSearchHistoryRepository bindIOHSearchHistoryRepositoryImpl(@NotNull IOHSearchHistoryRepositoryImpl impl);

   // The factory for IOHSearchHistoryUseCaseImpl also records Singleton scope, so every injection
   // of this use case shares one object.
   @Binds
   @NotNull
   public abstract IOHSearchHistoryUseCase bindIOHSearchHistory(@NotNull IOHSearchHistoryUseCaseImpl impl);

   // The factory for BFFIOHUserCaseImpl records no scope, so each injection of BFFIOHUserCase gets
   // a new instance.
   @Binds
   @NotNull
   public abstract BFFIOHUserCase bindBFFIOHUserCase(@NotNull BFFIOHUserCaseImpl impl);
}
