/*
 * Binds the back fragment's subcomponent builder into the class-keyed injector map. A dispatching
 * injector looking up MembershipCardBackFragment.class gets this builder as its
 * AndroidInjector.Factory. The builder is seeded with the fragment, and build() yields the
 * subcomponent whose inject() performs the injection.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.digitalmembership.MembershipCardBackFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeMembershipCardBackFragment.MembershipCardBackFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMembershipCardBackFragment {
  private FragmentBuildersModule_ContributeMembershipCardBackFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MembershipCardBackFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MembershipCardBackFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MembershipCardBackFragmentSubcomponent extends AndroidInjector<MembershipCardBackFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MembershipCardBackFragment> {}
  }
}
