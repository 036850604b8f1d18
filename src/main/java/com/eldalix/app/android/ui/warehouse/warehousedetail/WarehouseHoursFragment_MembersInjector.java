/*
 * Fills the injected fields of WarehouseHoursFragment from four providers. injectMembers first
 * sets the base class's design token through BaseFragment_MembersInjector. It then sets the
 * fragment's volleyManager, servicesUtil and its own designToken field, each through a static
 * setter.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.base.BaseFragment_MembersInjector;
import com.eldalix.app.android.ui.warehouse.ServicesUtil;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WarehouseHoursFragment_MembersInjector implements MembersInjector<WarehouseHoursFragment> {
  // Two DesignToken providers exist because the fragment and its base class each have a
  // designToken field. The first provider feeds the base field and designTokenProvider2 feeds the
  // fragment's own field.
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<ServicesUtil> servicesUtilProvider;

  private final Provider<DesignToken> designTokenProvider2;

  public WarehouseHoursFragment_MembersInjector(Provider<DesignToken> designTokenProvider,
      Provider<VolleyManager> volleyManagerProvider, Provider<ServicesUtil> servicesUtilProvider,
      Provider<DesignToken> designTokenProvider2) {
    this.designTokenProvider = designTokenProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.servicesUtilProvider = servicesUtilProvider;
    this.designTokenProvider2 = designTokenProvider2;
  }

  public static MembersInjector<WarehouseHoursFragment> create(
      Provider<DesignToken> designTokenProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<ServicesUtil> servicesUtilProvider, Provider<DesignToken> designTokenProvider2) {
    return new WarehouseHoursFragment_MembersInjector(designTokenProvider, volleyManagerProvider,
        servicesUtilProvider, designTokenProvider2);
  }

  @Override
  public void injectMembers(WarehouseHoursFragment instance) {
    // Each provider's get is called once per injectMembers call, and the base-class field is set
    // before the fragment's fields.
    BaseFragment_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectServicesUtil(instance, servicesUtilProvider.get());
    injectDesignToken(instance, designTokenProvider2.get());
  }

  // These setters assign the fields directly, so the fragment's injected fields must stay
  // non-private and in this package, or this class stops compiling.
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseHoursFragment.designToken")
  public static void injectDesignToken(WarehouseHoursFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseHoursFragment.volleyManager")
  public static void injectVolleyManager(WarehouseHoursFragment instance,
      VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseHoursFragment.servicesUtil")
  public static void injectServicesUtil(WarehouseHoursFragment instance, ServicesUtil servicesUtil) {
    instance.servicesUtil = servicesUtil;
  }
}
