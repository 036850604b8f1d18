/*
 * Declares an entry point, installed in the fragment component, through which a
 * SignInSecurityFragment instance is handed over to have its injected members set.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SignInSecurityFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SignInSecurityFragment_GeneratedInjector {
  void injectSignInSecurityFragment(SignInSecurityFragment signInSecurityFragment);
}
