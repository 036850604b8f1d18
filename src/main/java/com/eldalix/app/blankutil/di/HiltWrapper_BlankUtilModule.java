/*
 * Wraps BlankUtilModule as an included Dagger module installed in SingletonComponent, with
 * OriginatingElement linking it back to BlankUtilModule.
 */
package com.eldalix.app.blankutil.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = {
        BlankUtilModule.class
    }
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = BlankUtilModule.class
)
public final class HiltWrapper_BlankUtilModule {
}
