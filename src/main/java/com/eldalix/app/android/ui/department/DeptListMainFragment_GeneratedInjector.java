/*
 * Declares, for the fragment component, the entry point through which a DeptListMainFragment's
 * injected fields are filled in.
 */
package com.eldalix.app.android.ui.department;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeptListMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeptListMainFragment_GeneratedInjector {
  void injectDeptListMainFragment(DeptListMainFragment deptListMainFragment);
}
