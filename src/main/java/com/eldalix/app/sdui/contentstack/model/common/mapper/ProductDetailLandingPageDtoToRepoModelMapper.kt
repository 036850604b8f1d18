/*
 * Converts product detail landing page content DTOs into repository models, and converts a product
 * concierge DTO into its presentation model. The page mapper builds one landing component per
 * composer item from three lists: row content from mapToProductDetailResultModel, data cards from
 * mapToProductCardRepoModel and accordions from mapToProductAccordionRepoModel. Each of those
 * helpers wraps what it produces in a RowScaffoldRepoModel. The functions keep no shared state,
 * and every call builds fresh lists.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.RowComposerItem
import com.eldalix.app.sdui.contentstack.model.common.scaffold.StripScaffoldRepoType
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AddToCartButtonRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.DrugFactRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FsaEligibleRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageGalleryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ManualGuideRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarketingContentPlaceholderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MemberReviewsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.NutritionalFactsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PricePromoCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailLandingComponentRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductFeaturesCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductFulfilmentRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductInformationCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ShippingReturnsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SpecificationRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SupplementFactsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.VariantSwatchesCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.WarrantyServicesRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.WhyBuyButtonRepoModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductAccordion
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductConciergeDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDataCards
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductPageComposerItems
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeItemModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeMarkdownTextModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeModel
import com.eldalix.app.sdui.util.getMarkDownType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent

/**
 * For each non-null row item, the blocks are checked in the fixed order written below, and the
 * mapped models are appended. Within one item, output order follows this code order rather than
 * the order of the content. A null or empty data list gives a scaffold with no row components. The
 * optional uid is forwarded only to the ad builder and tiered offer mappers.
 */
fun mapToProductDetailResultModel(
    data: List<RowComposerItem?>?,
    uid: String?=null,
): StripScaffoldRepoType {
    val carouselList = buildList<ScaffoldRepoContent> {
        data?.forEach {
            // Each third-party ad ref is mapped onto a fresh AdSetRepoModel seeded with that ref's
            // own uid and privacy toggle.
            it?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { thirdParty ->
                add(
                    thirdParty.mapToAdSet3rdPartyRepoModel(
                        AdSetRepoModel(
                            uid = thirdParty.uid,
                            privacyToggle = thirdParty.privacyToggle
                        )
                    )
                )
            }
            // Program cards for which mapToProgramCardRteDto returns null are dropped by
            // filterNotNull before anything is added.
            it?.programCardRefBlock?.programCardRef?.map {
                it.mapToProgramCardRteDto()
            }?.filterNotNull()?.forEach {
                add(it)
            }
            // Only the identifier and the isCard flag of the marketing content are carried into
            // the placeholder.
            it?.marketingContent?.let {
                add(
                    MarketingContentPlaceholderRepoModel(
                        it.identifier,
                        isCard = it.isCard,
                    )
                )
            }
            // Each bullet detail ref is mapped onto a new BulletDetailCardRepoModel. Any null
            // result is skipped inside the second map, and only its add calls affect the list.
            it?.bulletDetailCardBlock?.bulletDetailCardRef
                ?.map { bulletDetail ->
                    mapToBulletDetailCardRepoModel(
                        bulletDetailCardDto = bulletDetail,
                        bulletDetailCardRepoModel = BulletDetailCardRepoModel()
                    )
                }?.map { bulletDetail ->
                    bulletDetail?.let {
                        add(it)
                    }
                }

            // Costco ad set refs are seeded the same way as third-party refs, but go through
            // mapToAdSetRepoModel instead.
            it?.adSetCostcoBlock?.adSetCostcoRefItems?.forEach { thirdParty ->
                add(
                    thirdParty.mapToAdSetRepoModel(
                        AdSetRepoModel(
                            uid = thirdParty.uid,
                            privacyToggle = thirdParty.privacyToggle
                        ),
                    )
                )
            }

            // Every ad builder ref gets a FixedStyleAdRepoModel seeded with its title, uid and
            // privacy toggle. The function's own uid is passed along with the fixed arguments true
            // and null.
            it?.adBuilderBlock?.adBuilderRefs?.forEach { ad ->
                add(
                    mapToFixedStyleAdRepoModel(ad,
                        FixedStyleAdRepoModel(title = ad.title,
                        uid = ad.uid,
                        privacyToggle = ad.privacyToggle,),
                        uid, true, null,
                    )
                )
            }

            it?.buttonSetBlock?.buttonSetRef?.forEach { buttonSet ->
                add(buttonSet.mapToButtonSetRepoModel())
            }

            // Custom rich text refs are added as they are, with no mapping step.
            it?.customRichTextBlock?.customRichTextRef?.forEach { customRichText ->
                add(customRichText)
            }

            // Null tiered offer cards are skipped. Each remaining card receives the function's
            // uid.
            it?.tieredOfferCardBlock?.tieredOfferCardRef?.forEach { tieredOfferCard ->
                tieredOfferCard?.let {
                    add(it.mapToTieredOfferCardRepoModel(uid))
                }
            }

            // The text section is a single block, not a list, so it adds at most one model, and
            // only when the mapper returns non-null.
            it?.textSectionBlock?.let { textSection ->
                textSection.mapToTextSectionRepoModel()?.let {
                    add(it)
                }
            }

            // A feature highlight card is skipped when it is null or has no uid, because its
            // mapper needs that uid as an argument.
            it?.featureHighlightCardV2Block?.featureHighlightCardRef?.forEach { featureHighlightCardV2 ->
                featureHighlightCardV2?.let { card ->
                    card.uid?.let {
                        add(card.mapToFeatureHighlightCardV2RepoModel(it))
                    }
                }
            }
        }
    }
    // Every item's content ends up flattened into one row scaffold.
    return RowScaffoldRepoModel(
        rowComponents = carouselList
    )
}

/**
 * Builds one ProductAccordionRepoModel whose configuration copies only each entry's identifier,
 * and adds one empty section model for each recognised identifier. Inside also, this is the
 * buildList receiver, so the sections are added first and the accordion model last. For example,
 * [fsa_eligible, foo] gives configuration [fsa_eligible, foo] and components
 * [FsaEligibleRepoModel, ProductAccordionRepoModel]. Null data gives an empty configuration and
 * only the accordion model.
 */
fun mapToProductAccordionRepoModel(data: List<ProductAccordion?>?): StripScaffoldRepoType {
    val carouselList = buildList {
        ProductAccordionRepoModel().also {
            // A null entry in data still produces a ProductAccordion, with a null identifier, so
            // the configuration size always matches the data size.
            it.configuration = data?.map {
                ProductAccordion(
                    identifier = it?.identifier
                )
            } ?: emptyList()

            // Identifiers that are null or not in this list remain in the configuration but add no
            // section model.
            data?.forEach {
                when(val identifier = it?.identifier) {
                    "warranty_services" -> this.add(WarrantyServicesRepoModel(identifier=identifier, emptyList()))
                    "fsa_eligible" -> this.add(FsaEligibleRepoModel(identifier=identifier, emptyList()))
                    "shipping_returns" -> this.add(ShippingReturnsRepoModel(identifier=identifier, emptyList()))
                    "member_reviews" -> this.add(MemberReviewsRepoModel(identifier=identifier, emptyList()))
                    "drug_facts" -> this.add(DrugFactRepoModel(identifier=identifier, emptyList()))
                    "product_details" -> this.add(ProductDetailsRepoModel(identifier=identifier, emptyList()))
                    "manuals_guides" -> this.add(ManualGuideRepoModel(identifier=identifier, emptyList()))
                    "supplement_facts" -> this.add(SupplementFactsRepoModel(identifier=identifier, emptyList()))
                    "nutritional_facts" -> this.add(NutritionalFactsRepoModel(identifier=identifier, emptyList()))
                    "specifications" -> this.add(SpecificationRepoModel(identifier=identifier, emptyList()))
                }
            }
        }.also {
            this.add(it)
        }
    }
    return RowScaffoldRepoModel(
        rowComponents = carouselList
    )
}

/**
 * Product cards are read only when platform is exactly "mobile". For any other value, or a null
 * data argument, the scaffold is empty. One card can add two entries: its marketing placeholder
 * first, then its component model.
 */
fun mapToProductCardRepoModel(data: ProductDataCards?): StripScaffoldRepoType {
    val carouselList = buildList {
        if(data?.platform == "mobile") {
            data.productCards?.forEach { product ->
                product?.marketingContent?.let {
                    this.add(
                        MarketingContentPlaceholderRepoModel(
                            it.identifier,
                            isCard = it.isCard,
                        )
                    )
                }

                // An unknown or null component identifier adds nothing. Null configuration entries
                // are removed, and a null configuration list is passed on as null.
                when (val identifier = product?.component?.identifier) {
                    "productDetailsCard" -> this.add(
                        ProductInformationCardRepoModel(
                            identifier,
                            product?.component?.configuration?.filterNotNull()
                        )
                    )
                    "whyBuyButton" -> this.add(
                        WhyBuyButtonRepoModel(
                            identifier, product?.component?.configuration?.filterNotNull()
                        )
                    )

                    "variantSwatchesCard" -> this.add(
                        VariantSwatchesCardRepoModel(
                            identifier, product?.component?.configuration?.filterNotNull()
                        )
                    )

                    "addToCartCard" -> this.add(
                        AddToCartButtonRepoModel(
                            identifier, product?.component?.configuration?.filterNotNull()
                        )
                    )

                    "imageGallery" -> this.add(
                        ImageGalleryRepoModel(
                            identifier,
                            product?.component?.configuration?.filterNotNull()
                        )
                    )

                    "fulfillmentCard" -> this.add(
                        ProductFulfilmentRepoModel(
                            identifier, product?.component?.configuration?.filterNotNull()
                        )
                    )

                    "productFeaturesCard" -> this.add(
                        ProductFeaturesCardRepoModel(
                            identifier,
                            product?.component?.configuration?.filterNotNull()
                        )
                    )

                    "pricePromoCard" -> this.add(
                        PricePromoCardRepoModel(
                            identifier, product?.component?.configuration?.filterNotNull()
                        )
                    )
                }
            }
        }
    }
    return RowScaffoldRepoModel(
        rowComponents = carouselList
    )
}

/**
 * Each composer item becomes one ProductDetailLandingComponentRepoModel built from three lists.
 * The row list and the accordion list each always receive exactly one scaffold. The data card list
 * receives one only when productDataCards is non-null.
 */
fun mapToProductDetailLandingPageRepoModel(data: List<ProductPageComposerItems?>?): ProductDetailLandingPageRepoModel {
    val carouselList = buildList {
        data?.forEach {
            val screen = ProductDetailLandingComponentRepoModel(
                buildList {
                    add(mapToProductDetailResultModel(it?.row?.rowComposerItems))
                },
                buildList {
                    // The inner it shadows the composer item and refers to the ProductDataCards
                    // value.
                    it?.productDataCards?.let {
                        mapToProductCardRepoModel(it).also {
                            this.add(it)
                        }
                    }
                },
                buildList {
                    // A null accordion list is still passed to mapToProductAccordionRepoModel,
                    // which then returns a scaffold holding just an accordion with an empty
                    // configuration.
                    val configuration  = it?.productAccordions?.productAccordions
                    this.add(mapToProductAccordionRepoModel(configuration))
                },
            )
            // The component is kept when at least one of its three lists, read with null treated
            // as empty, has an entry.
            if(screen.rowComponents.orEmpty().isNotEmpty() || screen.productDataCards.orEmpty().isNotEmpty() || screen.productAccordions.orEmpty().isNotEmpty())
                this.add(screen)
        }
    }

    return ProductDetailLandingPageRepoModel(
        components = carouselList
    )
}

/**
 * Flattens the nested concierge DTO into ProductConciergeModel. A missing header title becomes an
 * empty string, and a missing feature view or feature list becomes an empty item list. Each item
 * takes its icon URL from the first feature icon only. conciergeBodyBackgroundColor fills both
 * conciergeBodyBackgroundColor and backgroundColor. ctaLabel is passed whole and is also split
 * into buttonLabel and buttonUrl.
 */
fun ProductConciergeDto.mapToProductConciergeModel(): ProductConciergeModel {
    return ProductConciergeModel(
        headerTitle = header?.title ?: "",
        headerSubtitle = header?.subtitle,
        headerLinkText = header?.headerLink?.title,
        headerLinkUrl = header?.headerLink?.url,
        conciergeBodyBackgroundColor = conciergeBodyBackgroundColor,
        conciergeFeatureDisplayOptions =
        conciergeFeatureView?.selectFeatureDisplayOptions,
        conciergeBodyDisplayOptions = conciergeBodyDisplayOptions,
        items = conciergeFeatureView?.conciergeFeature?.map { item ->
            ConciergeItemModel(
                iconUrl = item.featureIcon?.firstOrNull()?.url,
                iconAltText = item.iconAltText,
                title = item.featureTitle,
                subtitle = item.featureSubtitle,
                linkText = item.featureLink?.title,
                linkUrl = item.featureLink?.url,
                externalSite = item.featureLink?.externalSite
            )
        } ?: emptyList(),
        productConciergeMarkDownTextModel = conciergeMarkdown?.markdown?.firstOrNull().let {
            // Because plain let is used rather than ?.let, a markdown model is built even when
            // there is no markdown entry. In that case text, color and semantics are null, and the
            // text type comes from getMarkDownType("TYPE_BODY").
            ProductConciergeMarkdownTextModel(
                text = it?.markdownText,
                textColor = it?.color?.let { color -> color.mapToProductConciergeMarkDownTextColor() }?.textColor,
                selectTextType = getMarkDownType(it?.selectTextType ?: "TYPE_BODY"),
                selectSemanticsType = it?.selectSemanticsType
            )
        },
        buttonLabel = ctaLabel?.title,
        buttonUrl = ctaLabel?.url,
        conciergeSmallText = conciergeSmallText,
        backgroundColor = conciergeBodyBackgroundColor,
        ctaLabel = ctaLabel,
        enableCtaLink = enableCtaLink,
        selectTheme = selectTheme,
        selectCtaType = selectCtaType
    )
}
