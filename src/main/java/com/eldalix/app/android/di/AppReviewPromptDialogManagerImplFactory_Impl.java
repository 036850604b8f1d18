/*
 * Implements the assisted factory for AppReviewPromptDialogManagerImpl by handing each create call
 * to a delegate that takes the five runtime arguments. The static create methods wrap one instance
 * in a provider, so every request for the factory returns that same object.
 */
package com.eldalix.app.android.di;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.appreview.AppReviewPromptDialogManagerImpl;
import com.eldalix.app.android.ui.appreview.AppReviewPromptDialogManagerImpl_Factory;
import com.eldalix.app.android.util.FragmentManagerType;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppReviewPromptDialogManagerImplFactory_Impl implements AppReviewPromptDialogManagerImplFactory {
  // Does the actual construction; this class only forwards to it.
  private final AppReviewPromptDialogManagerImpl_Factory delegateFactory;

  // Package-private, so instances come only from the static create methods below.
  AppReviewPromptDialogManagerImplFactory_Impl(
      AppReviewPromptDialogManagerImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AppReviewPromptDialogManagerImpl create(Context context, Fragment fragment,
      FragmentManagerType managerType, int fragmentContainerViewId,
      CoroutineScope lifecycleScope) {
    // Passes the arguments on in declaration order and checks none of them here, including the
    // ones marked @NotNull on the interface.
    return delegateFactory.get(context, fragment, managerType, fragmentContainerViewId, lifecycleScope);
  }

  public static Provider<AppReviewPromptDialogManagerImplFactory> create(
      AppReviewPromptDialogManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new AppReviewPromptDialogManagerImplFactory_Impl(delegateFactory));
  }

  // Same body as create, but typed to Dagger's own Provider instead of javax.inject.Provider.
  public static dagger.internal.Provider<AppReviewPromptDialogManagerImplFactory> createFactoryProvider(
      AppReviewPromptDialogManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new AppReviewPromptDialogManagerImplFactory_Impl(delegateFactory));
  }
}
