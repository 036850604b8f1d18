/*
 * Declares Hilt bindings in the singleton component that map the shopping list config provider and
 * repository interfaces to their implementations. A request for either interface then receives the
 * object Dagger builds for the matching implementation class.
 */
package com.eldalix.app.shoppinglist.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.shoppinglist.data.ShoppingListRemoteConfigProvider;
import com.eldalix.app.shoppinglist.data.ShoppingListRemoteConfigProviderImpl;
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository;
import com.eldalix.app.shoppinglist.repository.ShoppingListRepositoryImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module(
    includes = 
    {
    }
)
@StabilityInferred(
    parameters = 1
)
@InstallIn({SingletonComponent.class})
public abstract class ShoppingListModule {
   // Compose compiler stability flag; 0 marks the class as stable.
   public static final int $stable = 0;

   @Binds
   @NotNull
   public abstract ShoppingListRemoteConfigProvider provideShoppingListConfigProvider(@NotNull ShoppingListRemoteConfigProviderImpl shoppingListRemoteConfigProviderImpl);

   @Binds
   @NotNull
   public abstract ShoppingListRepository provideShoppingListRepository(@NotNull ShoppingListRepositoryImpl shoppingListRepositoryImpl);
}
