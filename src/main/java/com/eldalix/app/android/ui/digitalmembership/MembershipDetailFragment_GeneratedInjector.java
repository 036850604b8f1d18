/*
 * Hilt entry point installed in FragmentComponent that exposes one method for injecting a
 * MembershipDetailFragment's fields.
 */
package com.eldalix.app.android.ui.digitalmembership;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MembershipDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MembershipDetailFragment_GeneratedInjector {
  void injectMembershipDetailFragment(MembershipDetailFragment membershipDetailFragment);
}
