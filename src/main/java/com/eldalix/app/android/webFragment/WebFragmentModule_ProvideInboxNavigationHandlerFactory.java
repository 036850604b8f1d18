/*
 * Supplies InboxNavigationHandler objects by calling
 * WebFragmentModule.INSTANCE.provideInboxNavigationHandler, which builds a new handler on each
 * get. The factory holds no state, so create returns one shared copy that the holder class gets
 * when the JVM first initializes it.
 */
package com.eldalix.app.android.webFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebFragmentModule_ProvideInboxNavigationHandlerFactory implements Factory<InboxNavigationHandler> {
  @Override
  public InboxNavigationHandler get() {
    return provideInboxNavigationHandler();
  }

  public static WebFragmentModule_ProvideInboxNavigationHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InboxNavigationHandler provideInboxNavigationHandler() {
    // checkNotNullFromProvides throws if the module method returns null instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(WebFragmentModule.INSTANCE.provideInboxNavigationHandler());
  }

  private static final class InstanceHolder {
    static final WebFragmentModule_ProvideInboxNavigationHandlerFactory INSTANCE = new WebFragmentModule_ProvideInboxNavigationHandlerFactory();
  }
}
