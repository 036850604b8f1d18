package com.eldalix.app.android.domain.product;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ProductUrlDetectorImpl_Factory implements Factory<ProductUrlDetectorImpl> {
  @Override
  public ProductUrlDetectorImpl get() {
    return newInstance();
  }

  public static ProductUrlDetectorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductUrlDetectorImpl newInstance() {
    return new ProductUrlDetectorImpl();
  }

  private static final class InstanceHolder {
    static final ProductUrlDetectorImpl_Factory INSTANCE = new ProductUrlDetectorImpl_Factory();
  }
}
