/*
 * Builds a Gson deserializer for ScreenModel out of composable processors nested three deep. The
 * screen holds a list of scaffold entries. Each entry is a row or a column, picked by its type
 * string. Each row or column holds a list of components, picked by type string from a switch of
 * registered cases. Both switches are wrapped in HomeScreenReturnNullIfException, so the listed
 * exception types from one scaffold entry or one top-level component are handed to
 * ReturnNullIfException. The component switch is built first because the scaffold switch takes it
 * as its child processor.
 */
package com.eldalix.app.nativehome.presentation.deserializer

import com.eldalix.app.common.util.processor.Process
import com.eldalix.app.common.util.processor.ProcessAll
import com.eldalix.app.common.util.processor.listprocessor.ProcessListOf
import com.eldalix.app.common.util.processor.switchprocessor.ProcessSwitchOf
import com.eldalix.app.common.util.processor.switchprocessor.SwitchCase
import com.eldalix.app.exception.ReturnNullIfException
import com.eldalix.app.nativehome.presentation.deserializer.layout.ColumnDeserializer
import com.eldalix.app.nativehome.presentation.deserializer.layout.ComponentDeserializer
import com.eldalix.app.nativehome.presentation.deserializer.layout.RowDeserializer
import com.eldalix.app.nativehome.presentation.deserializer.layout.ScreenDeserializer
import com.eldalix.app.nativehome.presentation.deserializer.layout.ThrowsJsonParseExceptionDefault
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModelDeserializer
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModelDeserializer
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModelDeserializer
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonComponent
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightComponentModelDeserializer
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesSdUiComponentTypeDeserializer
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import javax.inject.Inject

@Suppress("TooGenericExceptionCaught", "ThrowableNotThrown")
class HomeScreenModelDeserializer @Inject constructor(
    private val returnNullIfException: ReturnNullIfException,
) : JsonDeserializer<ScreenModel> {

    /**
     * Gson entry point. With a null element or a null context it returns null and builds nothing.
     * Otherwise it builds a fresh processor tree for this call, since every case holds this call's
     * context, and runs that tree on the element.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ScreenModel? {
        return if (json != null && context != null) {
            createScaffoldDeserializer(
                ProcessListOf(
                    createComponentDeserializer(
                        context,
                    ),
                ),
            ).process(json)
        } else {
            null
        }
    }

    /**
     * Registers one ComponentDeserializer per supported component type string, and the string must
     * equal the type in the JSON exactly. Cases that pass only context and modelToCreate get no
     * child processor. Most cases that also pass a jsonDeserializer hand it listOfComponents for
     * their nested component arrays. FrequentlyViewedCategoriesSdUiComponentTypeDeserializer is
     * the exception: it is built with no arguments.
     */
    @Suppress("LongMethod")
    private fun createComponentDeserializer(context: JsonDeserializationContext): Process<JsonElement, SdUiComponentType> {
        // ThrowsJsonParseExceptionDefault is the switch's default case, used when no registered
        // case claims an element.
        val processSwitchOf = ProcessSwitchOf(ThrowsJsonParseExceptionDefault<JsonElement, SdUiComponentType>())
        // Built before any case is added and around the same switch object, so nested
        // deserializers resolve children through every case registered below, including their own
        // type. For example, an item inside an AdSetAdSdUiComponentType goes back through this
        // switch. Children reached this way use the bare switch, not the
        // HomeScreenReturnNullIfException wrapper returned at the end.
        val listOfComponents = ProcessListOf(processSwitchOf)
        // ad components
        processSwitchOf.add(
            ComponentDeserializer(
                type = "AdSdUiComponentType",
                context = context,
                modelToCreate = AdComponentModel::class.java,
            ),
        )
        processSwitchOf.add(
            ComponentDeserializer(
                type = "AnnouncementAdSdUiComponentType",
                context = context,
                modelToCreate = AnnouncementAdComponentModel::class.java,
            ),
        )

        // html custom component
        processSwitchOf.add(
            ComponentDeserializer(
                type = "CustomHtmlMarkdownComponentType",
                context = context,
                modelToCreate = HtmlMarkdownComponentModel::class.java,
            ),
        )

        // multi-product carousel components
        processSwitchOf.add(
            ComponentDeserializer(
                type = "ProductMultiItemCarouselSdUiComponentType",
                context = context,
                modelToCreate = ProductMultiItemCarouselComponentModel::class.java,
            ),
        )

        // First case with a custom jsonDeserializer. It gets listOfComponents so the card's child
        // components are parsed by this same switch.
        processSwitchOf.add(
            ComponentDeserializer(
                type = "FeatureHighlightCardComponentType",
                context = context,
                jsonDeserializer = FeatureHighlightComponentModelDeserializer(
                    componentsDeserializer = listOfComponents,
                ),
                modelToCreate = FeatureHighlightComponentModel::class.java,
            ),
        )

        processSwitchOf.add(
            ComponentDeserializer(
                type = "FeatureHighlightCardAdComponentType",
                context = context,
                modelToCreate = FeatureHighLightAdComponentModel::class.java,
            ),
        )

        processSwitchOf.add(
            ComponentDeserializer(
                type = "FeatureHighlightCardButtonComponentType",
                context = context,
                modelToCreate = ButtonComponent::class.java,
            ),
        )

        processSwitchOf.add(
            ComponentDeserializer(
                type = "AdMultiItemCarouselSdUiComponentType",
                context = context,
                jsonDeserializer = AdMultiItemCarouselComponentModelDeserializer(
                    componentsDeserializer = listOfComponents,
                ),
                modelToCreate = AdMultiItemCarouselComponentModel::class.java,
            ),
        )
        processSwitchOf.add(
            ComponentDeserializer(
                type = "AdSetAdSdUiComponentType",
                context = context,
                jsonDeserializer = AdSetAdComponentModelDeserializer(componentsDeserializer = listOfComponents),
                modelToCreate = AdSetAdComponentModel::class.java,
            ),
        )

        processSwitchOf.add(
            ComponentDeserializer(
                type = "SingleItemCarouselSdUiComponentType",
                context = context,
                jsonDeserializer = SingleItemCarouselComponentModelDeserializer(componentsDeserializer = listOfComponents),
                modelToCreate = SingleItemCarouselComponentModel::class.java,
            ),
        )

        processSwitchOf.add(
            ComponentDeserializer(
                type = "AdSetCategorySdUiComponentType",
                context = context,
                modelToCreate = AdSetCategoryComponentModel::class.java,
            ),
        )
        processSwitchOf.add(
            ComponentDeserializer(
                type = "AdSetCategoryItemSdUiComponentType",
                context = context,
                modelToCreate = AdSetCategoryItemComponentModel::class.java,
            ),
        )
        processSwitchOf.add(
            ComponentDeserializer(
                type = "FrequentlyViewedCategoriesSdUiComponentType",
                context = context,
                jsonDeserializer = FrequentlyViewedCategoriesSdUiComponentTypeDeserializer(),
                modelToCreate = FrequentlyViewedCategoriesSdUiComponentType::class.java,
            ),
        )
        processSwitchOf.add(
            ComponentDeserializer(
                type = "ProductCardSdUiComponentType",
                context = context,
                modelToCreate = ProductCardComponentModel::class.java,
            ),
        )
        processSwitchOf.add(
            ComponentDeserializer(
                type = "PillBadgeSdUiComponentType",
                context = context,
                modelToCreate = PillBadgeComponentModel::class.java,
            ),
        )
        processSwitchOf.add(
            ComponentDeserializer(
                type = "HeadingComponentType",
                context = context,
                modelToCreate = HeadingComponentModel::class.java,
            ),
        )
        processSwitchOf.add(
            ComponentDeserializer(
                type = "BulletDetailCardSdUiComponentType",
                context = context,
                modelToCreate = BulletDetailCardComponentModel::class.java,
            ),
        )
        // Only the top-level component switch is wrapped. A failing entry in a row's or column's
        // component list is handed to ReturnNullIfException for that entry, while children reached
        // through listOfComponents are not wrapped separately.
        return HomeScreenReturnNullIfException(
            returnNullIfException = returnNullIfException,
            componentSwitch = processSwitchOf,
        )
    }

    /**
     * Builds the outer layers: a switch with exactly two cases, RowScaffoldComponentType and
     * ColumnScaffoldComponentType, each given processAll to turn its component array into models.
     * The casts widen the row and column cases to the shared ScaffoldComponentType so both fit in
     * one switch, which is why UNCHECKED_CAST is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createScaffoldDeserializer(
        processAll: ProcessAll<JsonElement, SdUiComponentType>,
    ): Process<JsonElement, ScreenModel> {
        // Each row or column is run inside the wrapper, so the listed exceptions from one scaffold
        // entry go to ReturnNullIfException rather than out of this switch.
        val processSwitchOf = HomeScreenReturnNullIfException(
            returnNullIfException = returnNullIfException,
            componentSwitch = ProcessSwitchOf<JsonElement, ScaffoldComponentType>(
                ThrowsJsonParseExceptionDefault(),
                RowDeserializer(
                    type = "RowScaffoldComponentType",
                    componentsDeserializer = processAll,
                    returns = RowComponentModel::class.java,
                ) as SwitchCase<JsonElement, ScaffoldComponentType>,
                ColumnDeserializer(
                    type = "ColumnScaffoldComponentType",
                    componentsDeserializer = processAll,
                    returns = ColumnComponentModel::class.java,
                ) as SwitchCase<JsonElement, ScaffoldComponentType>,
            ),
        )

        // ScreenDeserializer gets the list processor for the screen's scaffold entries. A trace:
        // screen JSON, then each entry by type (for example, a ColumnScaffoldComponentType entry
        // goes to ColumnDeserializer), then its components (for example, a HeadingComponentType
        // item becomes a HeadingComponentModel).
        return ScreenDeserializer(ProcessListOf(processSwitchOf))
    }
}
