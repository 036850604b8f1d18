/*
 * Hilt entry point installed in FragmentComponent; its one method takes a
 * MembershipRewardsFragment and lets the component fill that fragment's injected fields.
 */
package com.eldalix.app.android.ui.digitalmembership;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MembershipRewardsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MembershipRewardsFragment_GeneratedInjector {
  void injectMembershipRewardsFragment(MembershipRewardsFragment membershipRewardsFragment);
}
