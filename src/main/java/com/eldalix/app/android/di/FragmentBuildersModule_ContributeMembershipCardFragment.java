/*
 * Binds the MembershipCardFragment subcomponent builder into the class-keyed injector map. Looking
 * up MembershipCardFragment.class then yields the factory, which is seeded with the fragment and
 * built into the subcomponent that injects it.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.digitalmembership.MembershipCardFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeMembershipCardFragment.MembershipCardFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMembershipCardFragment {
  private FragmentBuildersModule_ContributeMembershipCardFragment() {}

  /**
   * The builder stands in as the map's AndroidInjector.Factory value under the
   * MembershipCardFragment.class key.
   */
  @Binds
  @IntoMap
  @ClassKey(MembershipCardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MembershipCardFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MembershipCardFragmentSubcomponent extends AndroidInjector<MembershipCardFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MembershipCardFragment> {}
  }
}
