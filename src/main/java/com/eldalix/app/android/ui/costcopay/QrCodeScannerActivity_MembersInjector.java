/*
 * Writes four dependencies into a QrCodeScannerActivity's fields: a QrCodeAnalyzer, a
 * PermissionUtil, a DebugMenuButtonController and a NavigationUtil. injectMembers draws one value
 * from each held provider and passes it to the matching static setter, which assigns the field
 * directly. The static setters also work on their own, so a single field can be set without the
 * others. Each target field must be reachable from this package, so none of them can be private.
 */
package com.eldalix.app.android.ui.costcopay;

import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class QrCodeScannerActivity_MembersInjector implements MembersInjector<QrCodeScannerActivity> {
  /**
   * Its factory's ScopeMetadata marks QrCodeAnalyzer ActivityScoped, so within one activity
   * component repeated get() calls yield the same analyzer; the scopes of the other three are not
   * stated here.
   */
  private final Provider<QrCodeAnalyzer> qrCodeAnalyzerProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  /**
   * Providers are only stored; no dependency is created until injectMembers runs.
   */
  public QrCodeScannerActivity_MembersInjector(Provider<QrCodeAnalyzer> qrCodeAnalyzerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider) {
    this.qrCodeAnalyzerProvider = qrCodeAnalyzerProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
  }

  public static MembersInjector<QrCodeScannerActivity> create(
      Provider<QrCodeAnalyzer> qrCodeAnalyzerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider) {
    return new QrCodeScannerActivity_MembersInjector(qrCodeAnalyzerProvider, permissionUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider);
  }

  @Override
  public void injectMembers(QrCodeScannerActivity instance) {
    // Fixed order: analyzer, permission, debug menu, navigation. Each get() runs just before its
    // assignment, so if, say, the PermissionUtil provider throws, qrCodeAnalyzer is already set
    // while the last three fields stay unset.
    injectQrCodeAnalyzer(instance, qrCodeAnalyzerProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    injectNavigationUtil(instance, navigationUtilProvider.get());
  }

  /**
   * Setters are ordered by field name, not by injection order; InjectedFieldSignature records
   * which field each one writes.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.costcopay.QrCodeScannerActivity.debugMenuButtonController")
  public static void injectDebugMenuButtonController(QrCodeScannerActivity instance,
      DebugMenuButtonController debugMenuButtonController) {
    instance.debugMenuButtonController = debugMenuButtonController;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.costcopay.QrCodeScannerActivity.navigationUtil")
  public static void injectNavigationUtil(QrCodeScannerActivity instance,
      NavigationUtil navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.costcopay.QrCodeScannerActivity.permissionUtil")
  public static void injectPermissionUtil(QrCodeScannerActivity instance,
      PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.costcopay.QrCodeScannerActivity.qrCodeAnalyzer")
  public static void injectQrCodeAnalyzer(QrCodeScannerActivity instance,
      QrCodeAnalyzer qrCodeAnalyzer) {
    instance.qrCodeAnalyzer = qrCodeAnalyzer;
  }
}
