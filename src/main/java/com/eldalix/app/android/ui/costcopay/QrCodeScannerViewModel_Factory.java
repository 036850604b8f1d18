/*
 * Dagger factory for QrCodeScannerViewModel, whose single dependency is a
 * ShoppingContextsEventsImpl. get() resolves that provider on each call and passes the result to
 * newInstance. create() wraps a provider, and newInstance serves callers already holding the
 * value. ScopeMetadata names no scope, so every get() gives a new view model.
 */
package com.eldalix.app.android.ui.costcopay;

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QrCodeScannerViewModel_Factory implements Factory<QrCodeScannerViewModel> {
  private final Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider;

  public QrCodeScannerViewModel_Factory(
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider) {
    this.shoppingContextsEventsProvider = shoppingContextsEventsProvider;
  }

  @Override
  public QrCodeScannerViewModel get() {
    return newInstance(shoppingContextsEventsProvider.get());
  }

  public static QrCodeScannerViewModel_Factory create(
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider) {
    return new QrCodeScannerViewModel_Factory(shoppingContextsEventsProvider);
  }

  /**
   * The constructor takes the ShoppingContextsEventsImpl type itself, so the binding must supply
   * that class.
   */
  public static QrCodeScannerViewModel newInstance(
      ShoppingContextsEventsImpl shoppingContextsEvents) {
    return new QrCodeScannerViewModel(shoppingContextsEvents);
  }
}
