/*
 * Dagger factory that builds DialogHelperImpl from a DialogFactory and an
 * AccessibilityExtraAppName supplied through providers. create() only stores the providers, and
 * get() resolves both and forwards them to newInstance. The scope metadata marks the binding as
 * javax.inject.Singleton. This factory does no caching, though, so each get() creates a new
 * instance, and keeping one shared instance is left to whatever holds the factory.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import com.eldalix.app.util.accessibility.AccessibilityExtraAppName;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DialogHelperImpl_Factory implements Factory<DialogHelperImpl> {
  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AccessibilityExtraAppName> accessibilityExtraAppNameProvider;

  public DialogHelperImpl_Factory(Provider<DialogFactory> dialogFactoryProvider,
      Provider<AccessibilityExtraAppName> accessibilityExtraAppNameProvider) {
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.accessibilityExtraAppNameProvider = accessibilityExtraAppNameProvider;
  }

  @Override
  public DialogHelperImpl get() {
    // Both providers are queried on every call, in the order of the DialogHelperImpl constructor
    // parameters.
    return newInstance(dialogFactoryProvider.get(), accessibilityExtraAppNameProvider.get());
  }

  public static DialogHelperImpl_Factory create(
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AccessibilityExtraAppName> accessibilityExtraAppNameProvider) {
    return new DialogHelperImpl_Factory(dialogFactoryProvider, accessibilityExtraAppNameProvider);
  }

  public static DialogHelperImpl newInstance(DialogFactory dialogFactory,
      AccessibilityExtraAppName accessibilityExtraAppName) {
    return new DialogHelperImpl(dialogFactory, accessibilityExtraAppName);
  }
}
