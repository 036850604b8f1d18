/*
 * Fills the injected fields of the offer download error fragment from three providers. The
 * analytics manager, inherited from the base child fragment, comes first, then the offer manager
 * and the shopping list manager. Each provider is asked for a value on every injectMembers call,
 * not when this injector is built.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class OfferDownloadErrorFragment_MembersInjector implements MembersInjector<OfferDownloadErrorFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  public OfferDownloadErrorFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
  }

  /**
   * Static factory that passes the three providers to the constructor in the same order.
   */
  public static MembersInjector<OfferDownloadErrorFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider) {
    return new OfferDownloadErrorFragment_MembersInjector(analyticsManagerProvider, offerManagerProvider, shoppingListManagerProvider);
  }

  @Override
  public void injectMembers(OfferDownloadErrorFragment instance) {
    // The inherited field is set first, through the base child fragment's own injector, so the
    // base part is filled before this class's fields.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectOfferManager(instance, offerManagerProvider.get());
    injectShoppingListManager(instance, shoppingListManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, which this class can do only because it is in the
   * same package. The annotation records which field is filled.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.fragments.OfferDownloadErrorFragment.offerManager")
  public static void injectOfferManager(OfferDownloadErrorFragment instance,
      OfferManager offerManager) {
    instance.offerManager = offerManager;
  }

  /**
   * Works like injectOfferManager, for the shopping list manager field.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.fragments.OfferDownloadErrorFragment.shoppingListManager")
  public static void injectShoppingListManager(OfferDownloadErrorFragment instance,
      ShoppingListManager shoppingListManager) {
    instance.shoppingListManager = shoppingListManager;
  }
}
