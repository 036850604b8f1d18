package com.eldalix.app.android.config;

import android.content.Context;

import com.eldalix.app.android.data.appconfig.AppConfigProvider;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.ui.customerservice.model.CompanyReferenceParser;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConfigManagerImpl_Factory implements Factory<ConfigManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<CompanyReferenceManager> companyReferenceManagerProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<ConfigParser> configParserProvider;

  private final Provider<CompanyReferenceParser> companyReferenceParserProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<AppConfigProvider> appConfigProvider;

  public ConfigManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<CompanyReferenceManager> companyReferenceManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<ConfigParser> configParserProvider,
      Provider<CompanyReferenceParser> companyReferenceParserProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<AppConfigProvider> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.companyReferenceManagerProvider = companyReferenceManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.configParserProvider = configParserProvider;
    this.companyReferenceParserProvider = companyReferenceParserProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ConfigManagerImpl get() {
    return newInstance(contextProvider.get(), warehouseManagerProvider.get(), volleyManagerProvider.get(), companyReferenceManagerProvider.get(), offerManagerProvider.get(), shoppingListManagerProvider.get(), configParserProvider.get(), companyReferenceParserProvider.get(), networkUtilProvider.get(), appConfigProvider.get());
  }

  public static ConfigManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<CompanyReferenceManager> companyReferenceManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<ConfigParser> configParserProvider,
      Provider<CompanyReferenceParser> companyReferenceParserProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<AppConfigProvider> appConfigProvider) {
    return new ConfigManagerImpl_Factory(contextProvider, warehouseManagerProvider, volleyManagerProvider, companyReferenceManagerProvider, offerManagerProvider, shoppingListManagerProvider, configParserProvider, companyReferenceParserProvider, networkUtilProvider, appConfigProvider);
  }

  public static ConfigManagerImpl newInstance(Context context, WarehouseManager warehouseManager,
      VolleyManager volleyManager, CompanyReferenceManager companyReferenceManager,
      OfferManager offerManager, ShoppingListManager reminderManager, ConfigParser configParser,
      CompanyReferenceParser companyReferenceParser, NetworkUtil networkUtil,
      AppConfigProvider appConfigProvider) {
    return new ConfigManagerImpl(context, warehouseManager, volleyManager, companyReferenceManager, offerManager, reminderManager, configParser, companyReferenceParser, networkUtil, appConfigProvider);
  }
}
