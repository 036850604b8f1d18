/*
 * Holds the same class-name string as the BindsModule key class, here for KeyModule's provide
 * binding, so both map entries match.
 */
package com.eldalix.app.sdui.markdown;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MarkdownTextViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MarkdownTextViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.sdui.markdown.MarkdownTextViewModel";
}
