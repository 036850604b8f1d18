/*
 * Supplies the Gson bound under the GsonPrettyPrinting qualifier, which keeps it separate from the
 * default Gson. Because it has no dependencies, one shared factory object is enough.
 */
package com.eldalix.app.android.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.GsonPrettyPrinting")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GsonModule_ProvideGsonPrettyPrintingFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGsonPrettyPrinting();
  }

  public static GsonModule_ProvideGsonPrettyPrintingFactory create() {
    // Returns the holder's single instance instead of allocating a new one, so every caller of
    // create() gets the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGsonPrettyPrinting() {
    return Preconditions.checkNotNullFromProvides(GsonModule.INSTANCE.provideGsonPrettyPrinting());
  }

  // The nested holder class delays building that instance until create() first touches it. JVM
  // class initialization guarantees it is built only once, even with concurrent callers.
  private static final class InstanceHolder {
    static final GsonModule_ProvideGsonPrettyPrintingFactory INSTANCE = new GsonModule_ProvideGsonPrettyPrintingFactory();
  }
}
