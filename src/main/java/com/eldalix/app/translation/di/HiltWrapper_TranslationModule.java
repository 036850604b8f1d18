package com.eldalix.app.translation.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/*
 * Wrapper class for TranslationModule
 */
@Module(
    includes = TranslationModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TranslationModule.class
)
public final class HiltWrapper_TranslationModule {
}
