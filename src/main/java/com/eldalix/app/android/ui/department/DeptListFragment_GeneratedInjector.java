/*
 * Declares, for the fragment component, the entry point through which a DeptListFragment's
 * injected fields are filled in.
 */
package com.eldalix.app.android.ui.department;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeptListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeptListFragment_GeneratedInjector {
  void injectDeptListFragment(DeptListFragment deptListFragment);
}
