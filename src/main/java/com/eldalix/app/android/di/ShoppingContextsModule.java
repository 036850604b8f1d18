package com.eldalix.app.android.di;

import com.eldalix.app.android.analytics.AnalyticsManagerImpl;
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsConfigMapper;
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsConfigMapperImpl;
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsConfigParser;
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsConfigParserImpl;
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsRepository;
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsRepositoryImpl;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextProvider;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextProviderImpl;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl;
import com.eldalix.app.android.ui.shoppingcontext.ShoppingContextDialogProvider;
import com.eldalix.app.android.ui.shoppingcontext.ShoppingContextDialogProviderImpl;
import com.eldalix.app.android.ui.shoppingcontext.UiShoppingContextMapper;
import com.eldalix.app.android.ui.shoppingcontext.UiShoppingContextMapperImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Named in CostcoApplication_HiltComponents but missing from the tree: binds the shopping context's
 * repository, config parser and mapper, provider, events, dialogs and UI mapper, and routes its
 * analytics to AnalyticsManagerImpl as SettingsModule does for region settings.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class ShoppingContextsModule {
  @Binds
  @NotNull
  public abstract ShoppingContextsRepository bindShoppingContextsRepository(@NotNull ShoppingContextsRepositoryImpl impl);

  @Binds
  @NotNull
  public abstract ShoppingContextsConfigParser bindShoppingContextsConfigParser(@NotNull ShoppingContextsConfigParserImpl impl);

  @Binds
  @NotNull
  public abstract ShoppingContextsConfigMapper bindShoppingContextsConfigMapper(@NotNull ShoppingContextsConfigMapperImpl impl);

  @Binds
  @NotNull
  public abstract ShoppingContextProvider bindShoppingContextProvider(@NotNull ShoppingContextProviderImpl impl);

  @Binds
  @NotNull
  public abstract ShoppingContextsEvents bindShoppingContextsEvents(@NotNull ShoppingContextsEventsImpl impl);

  @Binds
  @NotNull
  public abstract ShoppingContextDialogProvider bindShoppingContextDialogProvider(@NotNull ShoppingContextDialogProviderImpl impl);

  @Binds
  @NotNull
  public abstract UiShoppingContextMapper bindUiShoppingContextMapper(@NotNull UiShoppingContextMapperImpl impl);

  @Binds
  @NotNull
  public abstract ShoppingContextsAnalyticsManager bindShoppingContextsAnalyticsManager(@NotNull AnalyticsManagerImpl impl);

  public ShoppingContextsModule() {
    super();
  }
}
