/*
 * Sets the retrofitFactory field on an existing RetrofitServiceImpl in one of two ways.
 * injectMembers pulls a value from the held provider. The static injectRetrofitFactory is what
 * RetrofitServiceImpl_Factory calls right after construction.
 */
package com.eldalix.app.common.network.clientprovider;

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
    "KotlinInternalInJava"
})
public final class RetrofitServiceImpl_MembersInjector implements MembersInjector<RetrofitServiceImpl> {
  private final Provider<RetrofitProvider.Factory> retrofitFactoryProvider;

  public RetrofitServiceImpl_MembersInjector(
      Provider<RetrofitProvider.Factory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  public static MembersInjector<RetrofitServiceImpl> create(
      Provider<RetrofitProvider.Factory> retrofitFactoryProvider) {
    return new RetrofitServiceImpl_MembersInjector(retrofitFactoryProvider);
  }

  @Override
  public void injectMembers(RetrofitServiceImpl instance) {
    injectRetrofitFactory(instance, retrofitFactoryProvider.get());
  }

  // Writes the field directly, so retrofitFactory must be visible from this package. The
  // annotation records the field's full name for Dagger.
  @InjectedFieldSignature("com.eldalix.app.common.network.clientprovider.RetrofitServiceImpl.retrofitFactory")
  public static void injectRetrofitFactory(RetrofitServiceImpl instance,
      RetrofitProvider.Factory retrofitFactory) {
    instance.retrofitFactory = retrofitFactory;
  }
}
