/*
 * Factory for NativeGenericPageHelperImpl whose nine constructor arguments all come from the
 * caller rather than from stored Providers. The arguments are the Fragment, the ComposeView to
 * render into, a back-press handler, a gallery result launcher, and five Kotlin callbacks for web
 * links, native cross-links, native screen navigation, parent scroll disabling and opening
 * external apps. The class keeps no fields and does not implement Factory, so create() hands out
 * one shared instance. get() and newInstance take identical arguments and both end in the
 * constructor.
 */
package com.eldalix.app.genericscaffold.helper;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function7;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NativeGenericPageHelperImpl_Factory {
  // Because the factory has no fields, every caller can share this one instance.
  public static NativeGenericPageHelperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Each FunctionN is a Kotlin lambda taking N arguments and returning Unit. For example,
  // openNativeCrossLinkClickListener receives two Strings, a Boolean and a CrossLinkRedirectState,
  // and onOpenExternalAppListener receives seven values in the listed order.
  public static NativeGenericPageHelperImpl newInstance(Fragment fragment,
      ComposeView composeView, Function0<Unit> onBackPressActionHandler,
      ActivityResultLauncher<Intent> galleryActivityResultLauncher,
      Function2<? super String, ? super Boolean, Unit> openWebPageLinkClickListener,
      Function4<? super String, ? super String, ? super Boolean, ? super CrossLinkRedirectState, Unit> openNativeCrossLinkClickListener,
      Function1<? super String, Unit> onNativeScreenNavigationListener,
      Function3<? super String, ? super Boolean, ? super Boolean, Unit> onParentDisableScrollEvent,
      Function7<? super String, ? super Boolean, ? super String, ? super String, ? super String, ? super Boolean, ? super String, Unit> onOpenExternalAppListener) {
    return new NativeGenericPageHelperImpl(fragment, composeView, onBackPressActionHandler, galleryActivityResultLauncher, openWebPageLinkClickListener, openNativeCrossLinkClickListener, onNativeScreenNavigationListener, onParentDisableScrollEvent, onOpenExternalAppListener);
  }

  // Instance form of newInstance with the same argument order; any change to the helper's
  // constructor must be mirrored in both methods.
  public NativeGenericPageHelperImpl get(Fragment fragment, ComposeView composeView,
      Function0<Unit> onBackPressActionHandler, ActivityResultLauncher<Intent> galleryActivityResultLauncher,
      Function2<? super String, ? super Boolean, Unit> openWebPageLinkClickListener,
      Function4<? super String, ? super String, ? super Boolean, ? super CrossLinkRedirectState, Unit> openNativeCrossLinkClickListener,
      Function1<? super String, Unit> onNativeScreenNavigationListener,
      Function3<? super String, ? super Boolean, ? super Boolean, Unit> onParentDisableScrollEvent,
      Function7<? super String, ? super Boolean, ? super String, ? super String, ? super String, ? super Boolean, ? super String, Unit> onOpenExternalAppListener) {
    return newInstance(fragment, composeView, onBackPressActionHandler, galleryActivityResultLauncher, openWebPageLinkClickListener, openNativeCrossLinkClickListener, onNativeScreenNavigationListener, onParentDisableScrollEvent, onOpenExternalAppListener);
  }

  // INSTANCE is built only when create() first touches this holder, and JVM class initialisation
  // makes that happen once even across threads.
  private static final class InstanceHolder {
    static final NativeGenericPageHelperImpl_Factory INSTANCE = new NativeGenericPageHelperImpl_Factory();
  }
}
