/*
 * String key naming QrCodeScannerViewModel for Hilt's view-model map; the KeepFieldType field
 * keeps that class referenced so the key stays valid.
 */
package com.eldalix.app.android.ui.costcopay;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class QrCodeScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.costcopay.QrCodeScannerViewModel";

  @KeepFieldType
  static QrCodeScannerViewModel keepFieldType;
}
