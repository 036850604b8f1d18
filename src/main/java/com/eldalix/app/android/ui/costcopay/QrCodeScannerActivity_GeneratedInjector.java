/*
 * Hilt entry point installed in ActivityComponent, through which that component injects a
 * QrCodeScannerActivity's fields; OriginatingElement ties it to that activity class.
 */
package com.eldalix.app.android.ui.costcopay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = QrCodeScannerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface QrCodeScannerActivity_GeneratedInjector {
  void injectQrCodeScannerActivity(QrCodeScannerActivity qrCodeScannerActivity);
}
