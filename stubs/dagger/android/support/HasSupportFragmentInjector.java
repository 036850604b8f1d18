// Stand-in for dagger-android-support's HasSupportFragmentInjector in its AndroidX form. Dagger removed the interface in 2.24
// (HasAndroidInjector replaced it) and its releases up to 2.23 name the old support library's Fragment, which a Gradle build
// rewrote to androidx.fragment.app.Fragment with Jetifier: no registry serves it in that form. The member the app implements.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
