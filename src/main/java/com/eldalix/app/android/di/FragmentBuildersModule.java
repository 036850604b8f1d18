/*
 * Declares which fragments get injectors. Each @ContributesAndroidInjector method yields a
 * fragment subcomponent, and MainActivityModule installs this module inside the activity
 * subcomponent.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.digitalmembership.MembershipCardBackFragment;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class FragmentBuildersModule {

    @ContributesAndroidInjector
    abstract MembershipCardFragment contributeMembershipCardFragment();

    @ContributesAndroidInjector
    abstract MembershipCardBackFragment contributeMembershipCardBackFragment();
}
