/*
 * String key naming QrCodeScannerViewModel for the key-set side of Hilt's view-model map; the
 * KeepFieldType field keeps that class referenced.
 */
package com.eldalix.app.android.ui.costcopay;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class QrCodeScannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.costcopay.QrCodeScannerViewModel";

  @KeepFieldType
  static QrCodeScannerViewModel keepFieldType;
}
