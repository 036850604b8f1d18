/*
 * Dagger factory for QrCodeAnalyzer, which takes no dependencies. ScopeMetadata marks it
 * ActivityScoped, so caching is left to the activity component while get() itself builds a new
 * analyzer each time.
 */
package com.eldalix.app.android.ui.costcopay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
public final class QrCodeAnalyzer_Factory implements Factory<QrCodeAnalyzer> {
  @Override
  public QrCodeAnalyzer get() {
    return newInstance();
  }

  public static QrCodeAnalyzer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QrCodeAnalyzer newInstance() {
    return new QrCodeAnalyzer();
  }

  /**
   * Holder idiom: INSTANCE is created once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final QrCodeAnalyzer_Factory INSTANCE = new QrCodeAnalyzer_Factory();
  }
}
