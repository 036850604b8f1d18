/*
 * Declares a Hilt entry point in the fragment component. MembershipCardFragment uses it to receive
 * its injected dependencies.
 */
package com.eldalix.app.android.ui.digitalmembership;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MembershipCardFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MembershipCardFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields using the fragment component's bindings.
   */
  void injectMembershipCardFragment(MembershipCardFragment membershipCardFragment);
}
