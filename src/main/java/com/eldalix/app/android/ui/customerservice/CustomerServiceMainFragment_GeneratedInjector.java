/*
 * Declares the method by which the fragment-level component injects a CustomerServiceMainFragment;
 * installing it in FragmentComponent makes that component implement it.
 */
package com.eldalix.app.android.ui.customerservice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CustomerServiceMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CustomerServiceMainFragment_GeneratedInjector {
  void injectCustomerServiceMainFragment(CustomerServiceMainFragment customerServiceMainFragment);
}
