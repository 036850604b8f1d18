/*
 * Fills SelectADepartmentFragment's injected fields from two providers. The analytics manager is
 * set through the base child fragment's injector. The shopping list manager is set directly on the
 * package-visible field. Each injectMembers call asks both providers for a value, so whether
 * instances are shared depends on how the providers are scoped.
 */
package com.eldalix.app.android.ui.saving.offers.department;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SelectADepartmentFragment_MembersInjector implements MembersInjector<SelectADepartmentFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  public SelectADepartmentFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
  }

  public static MembersInjector<SelectADepartmentFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider) {
    return new SelectADepartmentFragment_MembersInjector(analyticsManagerProvider, shoppingListManagerProvider);
  }

  @Override
  public void injectMembers(SelectADepartmentFragment instance) {
    // The base class field is set first, then this class's own field.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectShoppingListManager(instance, shoppingListManagerProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.department.SelectADepartmentFragment.shoppingListManager")
  public static void injectShoppingListManager(SelectADepartmentFragment instance,
      ShoppingListManager shoppingListManager) {
    // Writes straight to the field, so shoppingListManager in the fragment cannot be private.
    instance.shoppingListManager = shoppingListManager;
  }
}
