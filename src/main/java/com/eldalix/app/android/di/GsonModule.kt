/*
 * Builds the Gson instances the app injects. The default one carries custom adapters for menu,
 * feature highlight, shopping context, time zone and base request types. A pretty-printing one is
 * offered under the GsonPrettyPrinting qualifier. Neither provider is scoped, so each injection
 * point gets a fresh Gson.
 */
package com.eldalix.app.android.di

import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsDeserializer
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsContentDto
import com.eldalix.app.android.data.moremenu.MoreMenuDeserializer
import com.eldalix.app.android.data.moremenu.model.MoreMenuSection
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextButtonActionDeserializer
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextWebActionDeserializer
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsConfigDeserializer
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextButtonActionDto
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextsConfigDto
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextWebAction
import com.eldalix.app.android.util.TimeZoneAdapter
import com.eldalix.app.common.network.clientprovider.BaseRequestAdapter
import com.eldalix.app.core.model.network.BaseRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.TimeZone

@Module
@InstallIn(SingletonComponent::class)
object GsonModule {

    /**
     * Three deserializers arrive injected, while the rest are constructed here. Each adapter
     * applies only where Gson meets exactly its registered type, because registerTypeAdapter does
     * not cover subclasses. Every other type falls back to reflection. For example, in
     * ShoppingContextWebActionsSchemeDto the url string is read by reflection, while action goes
     * through ShoppingContextWebActionDeserializer.
     */
    @Provides
    fun provideGson(
        moreMenuDeserializer: MoreMenuDeserializer,
        featureHighlightsDeserializer: FeatureHighlightsDeserializer,
        shoppingContextsConfigDeserializer: ShoppingContextsConfigDeserializer,
    ): Gson =
        GsonBuilder()
            .registerTypeAdapter(MoreMenuSection::class.java, moreMenuDeserializer)
            .registerTypeAdapter(TimeZone::class.java, TimeZoneAdapter())
            .registerTypeAdapter(
                FeatureHighlightsContentDto::class.java,
                featureHighlightsDeserializer,
            )
            .registerTypeAdapter(
                ShoppingContextsConfigDto::class.java,
                shoppingContextsConfigDeserializer,
            )
            .registerTypeAdapter(
                ShoppingContextButtonActionDto::class.java,
                ShoppingContextButtonActionDeserializer(),
            )
            .registerTypeAdapter(
                ShoppingContextWebAction::class.java,
                ShoppingContextWebActionDeserializer(),
            )
            .registerTypeAdapter(BaseRequest::class.java, BaseRequestAdapter())
            .create()

    /**
     * Carries none of the adapters above, so types such as TimeZone or BaseRequest go through
     * plain reflection when handled by this instance.
     */
    @GsonPrettyPrinting
    @Provides
    fun provideGsonPrettyPrinting(): Gson =
        GsonBuilder()
            .setPrettyPrinting()
            .create()
}
