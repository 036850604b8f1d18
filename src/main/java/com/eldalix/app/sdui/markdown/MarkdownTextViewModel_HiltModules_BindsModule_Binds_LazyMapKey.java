/*
 * Holds the fully qualified class name used as the lazy map key for BindsModule's binding, plus a
 * field typed as the view model and marked to be kept.
 */
package com.eldalix.app.sdui.markdown;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MarkdownTextViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MarkdownTextViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.sdui.markdown.MarkdownTextViewModel";
}
