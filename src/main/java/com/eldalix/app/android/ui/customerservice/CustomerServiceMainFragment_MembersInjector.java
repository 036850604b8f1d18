/*
 * Fills the four injectable fields of CustomerServiceMainFragment. Two separate DesignToken
 * providers exist because both BaseFragment and the fragment declare a field named designToken.
 * injectMembers sets the inherited one first through BaseFragment's injector, then
 * warehouseManager and localeManager, and finally the fragment's own designToken.
 */
package com.eldalix.app.android.ui.customerservice;

import com.eldalix.app.android.ui.base.BaseFragment_MembersInjector;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.pallet.DesignToken;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerServiceMainFragment_MembersInjector implements MembersInjector<CustomerServiceMainFragment> {
  // This supplies the designToken field inherited from BaseFragment.
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  // This supplies the fragment's own designToken field; without a second provider only one of the
  // two same-named fields would be set.
  private final Provider<DesignToken> designTokenFieldProvider;

  // Only stores the providers; nothing is created until injectMembers calls get().
  public CustomerServiceMainFragment_MembersInjector(Provider<DesignToken> designTokenProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<DesignToken> designTokenFieldProvider) {
    this.designTokenProvider = designTokenProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.designTokenFieldProvider = designTokenFieldProvider;
  }

  public static MembersInjector<CustomerServiceMainFragment> create(
      Provider<DesignToken> designTokenProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<DesignToken> designTokenFieldProvider) {
    return new CustomerServiceMainFragment_MembersInjector(designTokenProvider, warehouseManagerProvider, localeManagerProvider, designTokenFieldProvider);
  }

  @Override
  public void injectMembers(CustomerServiceMainFragment instance) {
    // The inherited field is assigned first; the subclass's own fields follow.
    BaseFragment_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    injectWarehouseManager(instance, warehouseManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectDesignToken(instance, designTokenFieldProvider.get());
  }

  // Writes only the subclass field, which hides the BaseFragment field of the same name; the
  // inherited one is set by BaseFragment_MembersInjector.
  @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.CustomerServiceMainFragment.designToken")
  public static void injectDesignToken(CustomerServiceMainFragment instance,
      DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.CustomerServiceMainFragment.warehouseManager")
  public static void injectWarehouseManager(CustomerServiceMainFragment instance,
      WarehouseManager warehouseManager) {
    instance.warehouseManager = warehouseManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.CustomerServiceMainFragment.localeManager")
  public static void injectLocaleManager(CustomerServiceMainFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
