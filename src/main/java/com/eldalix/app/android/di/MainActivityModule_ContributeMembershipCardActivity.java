/*
 * Declares the activity subcomponent and binds its builder into the map under
 * MembershipCardActivity.class. Because the subcomponent installs FragmentBuildersModule, the
 * fragment subcomponents and their map entries exist only inside each activity's subcomponent.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.digitalmembership.MembershipCardActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_ContributeMembershipCardActivity.MembershipCardActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeMembershipCardActivity {
  private MainActivityModule_ContributeMembershipCardActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MembershipCardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MembershipCardActivitySubcomponent.Builder builder);

  /**
   * Installing FragmentBuildersModule here, not at application level, gives each activity its own
   * fragment injector map.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface MembershipCardActivitySubcomponent extends AndroidInjector<MembershipCardActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MembershipCardActivity> {}
  }
}
