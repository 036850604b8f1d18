/*
 * Declares the entry point, installed in the fragment component, through which a
 * SelectADepartmentFragment is passed for member injection.
 */
package com.eldalix.app.android.ui.saving.offers.department;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectADepartmentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectADepartmentFragment_GeneratedInjector {
  void injectSelectADepartmentFragment(SelectADepartmentFragment selectADepartmentFragment);
}
