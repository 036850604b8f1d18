/*
 * Registers MembershipCardActivity for injection through its own subcomponent, and nests
 * FragmentBuildersModule inside it so the fragment subcomponents are its children.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.digitalmembership.MembershipCardActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class MainActivityModule {

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MembershipCardActivity contributeMembershipCardActivity();
}
