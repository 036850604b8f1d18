/*
 * Dagger factory that builds PrettyPleaseRepositoryImpl from two providers, one for
 * PrettyPleaseProvider content and one for PermissionRationaleProvider. The constructor and
 * create() keep the providers unresolved; get() resolves both on each call and passes them to
 * newInstance, which also serves direct construction. The Singleton scope is declared only as
 * metadata.
 */
package com.eldalix.app.android.data.onboarding;

import com.eldalix.app.android.data.permission.PermissionRationaleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class PrettyPleaseRepositoryImpl_Factory implements Factory<PrettyPleaseRepositoryImpl> {
  private final Provider<PrettyPleaseProvider> prettyPleaseProvider;

  private final Provider<PermissionRationaleProvider> permissionRationaleProvider;

  public PrettyPleaseRepositoryImpl_Factory(Provider<PrettyPleaseProvider> prettyPleaseProvider,
      Provider<PermissionRationaleProvider> permissionRationaleProvider) {
    this.prettyPleaseProvider = prettyPleaseProvider;
    this.permissionRationaleProvider = permissionRationaleProvider;
  }

  @Override
  public PrettyPleaseRepositoryImpl get() {
    // The content provider is resolved before the rationale provider; if either throws, no
    // repository is created.
    return newInstance(prettyPleaseProvider.get(), permissionRationaleProvider.get());
  }

  public static PrettyPleaseRepositoryImpl_Factory create(
      Provider<PrettyPleaseProvider> prettyPleaseProvider,
      Provider<PermissionRationaleProvider> permissionRationaleProvider) {
    return new PrettyPleaseRepositoryImpl_Factory(prettyPleaseProvider, permissionRationaleProvider);
  }

  // The two parameter types differ, so reordering them would fail to compile rather than mis-wire
  // the repository.
  public static PrettyPleaseRepositoryImpl newInstance(PrettyPleaseProvider prettyPleaseProvider,
      PermissionRationaleProvider permissionRationaleProvider) {
    return new PrettyPleaseRepositoryImpl(prettyPleaseProvider, permissionRationaleProvider);
  }
}
