/*
 * A Hilt entry point installed in the fragment component. Through it, MembershipCardBackFragment
 * receives its injected fields.
 */
package com.eldalix.app.android.ui.digitalmembership;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MembershipCardBackFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MembershipCardBackFragment_GeneratedInjector {
  /**
   * Populates the given fragment's injectable fields from the fragment component's bindings.
   */
  void injectMembershipCardBackFragment(MembershipCardBackFragment membershipCardBackFragment);
}
