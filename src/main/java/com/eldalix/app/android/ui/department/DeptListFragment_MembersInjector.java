/*
 * Fills the two injected fields of DeptListFragment, the department manager and the util, from
 * providers. injectMembers asks each provider for one instance per call and hands it to the
 * matching static setter, which writes the package-private field directly. The static setters can
 * also be called on their own.
 */
package com.eldalix.app.android.ui.department;

import com.eldalix.app.android.util.lucidworks.LucidWorksUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeptListFragment_MembersInjector implements MembersInjector<DeptListFragment> {
  // One provider per injected field; each is stored as given and read only when injectMembers
  // runs.
  private final Provider<DeptListManager> deptListManagerProvider;

  private final Provider<LucidWorksUtil> lucidWorksUtilProvider;

  public DeptListFragment_MembersInjector(Provider<DeptListManager> deptListManagerProvider,
      Provider<LucidWorksUtil> lucidWorksUtilProvider) {
    this.deptListManagerProvider = deptListManagerProvider;
    this.lucidWorksUtilProvider = lucidWorksUtilProvider;
  }

  public static MembersInjector<DeptListFragment> create(
      Provider<DeptListManager> deptListManagerProvider,
      Provider<LucidWorksUtil> lucidWorksUtilProvider) {
    return new DeptListFragment_MembersInjector(deptListManagerProvider, lucidWorksUtilProvider);
  }

  @Override
  public void injectMembers(DeptListFragment instance) {
    // The manager field is set before the util field, and both are overwritten on every call.
    injectDeptListManager(instance, deptListManagerProvider.get());
    injectLucidWorksUtil(instance, lucidWorksUtilProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.department.DeptListFragment.deptListManager")
  public static void injectDeptListManager(DeptListFragment instance,
      DeptListManager deptListManager) {
    instance.deptListManager = deptListManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.department.DeptListFragment.lucidWorksUtil")
  public static void injectLucidWorksUtil(DeptListFragment instance,
      LucidWorksUtil lucidWorksUtil) {
    instance.lucidWorksUtil = lucidWorksUtil;
  }
}
