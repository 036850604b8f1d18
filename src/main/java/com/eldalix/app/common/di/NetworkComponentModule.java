/*
 * Hilt module that supplies the single Retrofit Converter.Factory for the singleton component.
 * getConverterFactory pairs kotlinx serialization with an application/json media type, and
 * @Singleton keeps that one factory for every injection.
 */
package com.eldalix.app.common.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import kotlinx.serialization.json.Json;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public final class NetworkComponentModule {
    public static final int $stable = 0;

    @Provides
    @Singleton
    @NotNull
    public final Converter.Factory getConverterFactory() {
        // Json.Default uses the library's default settings, so for example an unknown key in a
        // response makes decoding fail instead of being ignored.
        Json parser = Json.Default;
        // This media type becomes the Content-Type of request bodies that the converter
        // serializes.
        MediaType mediaType = MediaType.Companion.get("application/json");
        return KotlinSerializationConverterFactory.create(parser, mediaType);
    }

}
