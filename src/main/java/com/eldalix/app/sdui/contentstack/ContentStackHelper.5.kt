package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoBlock
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.AdSetThirdPartyBlock
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardDto
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetBlock
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetRef
import com.eldalix.app.sdui.contentstack.model.common.CustomRichTextBlock
import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardDto
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRef
import com.eldalix.app.sdui.contentstack.model.common.TabItem
import com.eldalix.app.sdui.contentstack.model.common.TabsBlock
import com.eldalix.app.sdui.contentstack.model.common.TabsRef
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.TextSectionBlock
import com.eldalix.app.sdui.contentstack.model.common.TextSectionContent
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardBlock
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardDto
import com.eldalix.app.sdui.contentstack.model.home.BulletDetailCardBlock
import com.eldalix.app.sdui.contentstack.model.home.ProgramCardRefBlock
import com.eldalix.app.sdui.contentstack.model.home.TextBuilderRefBlock
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class ContentStackHelper @Inject constructor() {

    /**
     * For each block type in [adPlacement], decodes the referenced entries from [dtoMap] by their uid
     * and rebuilds the block with the decoded items; references without a matching entry are dropped.
     */
    private fun mapAdPlacementItem(
        adPlacement: AdPlacement,
        dtoMap: Map<String, JsonElement>,
        json: Json
    ): AdPlacement {

        // A uid with no entry in dtoMap yields null. An entry that is present but does not match
        // the serializer makes decodeFromJsonElement throw, and nothing here catches it. The other
        // decode helpers below follow the same rule.
        fun decodeAdBuilderDto(uid: String): AdBuilderDto? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(AdBuilderDto.serializer(), element)
            }
        }
        fun decodeAdSetCostcoDto(uid: String): AdSetCostcoDto? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(AdSetCostcoDto.serializer(), element)
            }
        }
        fun decodeAdSetThirdPartyDto(uid: String): AdSetThirdPartyDto? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(AdSetThirdPartyDto.serializer(), element)
            }
        }
        fun decodeCustomRteDto(uid: String): CustomRteDto? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(CustomRteDto.serializer(), element)
            }
        }
        fun decodeBulletDto(uid: String): BulletDetailCardDto? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(BulletDetailCardDto.serializer(), element)
            }
        }
        fun decodeProgramCardRefDto(uid: String): ProgramCardRef? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(ProgramCardRef.serializer(), element)
            }
        }
        fun decodeFeatureHighlightCardDto(uid: String): FeatureHighlightCardDto? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(FeatureHighlightCardDto.serializer(), element)
            }
        }
        fun decodeButtonSetRef(uid: String): ButtonSetRef? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(ButtonSetRef.serializer(), element)
            }
        }
        fun decodeTieredOfferCardDto(uid: String): TieredOfferCardDto? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(TieredOfferCardDto.serializer(), element)
            }
        }
        fun decodeTextBuilderBlock(uid: String): TextBuilderBlock? {
            return dtoMap[uid]?.let { element ->
                json.decodeFromJsonElement(TextBuilderBlock.serializer(), element)
            }
        }
        // Text section items carry their uid inside metadata, so a null metadata or a null uid
        // counts the same as a missing entry.
        fun decodeTextSectionContent(metadata: Metadata?): TextSectionContent? {
            val uid = metadata?.uid ?: return null
            val element = dtoMap[uid] ?: return null
            return json.decodeFromJsonElement(TextSectionContent.serializer(), element)
        }

        // A null block stays null, and a null refs list becomes null on the copy. Otherwise the
        // refs keep their order with unmatched uids removed. For example, refs [a, b, c] with
        // entries only for a and c become [decoded a, decoded c].
        val adBuilderBlock = adPlacement.adBuilderBlock?.let {
            val adBuilderRefs = it.adBuilderRefs?.mapNotNull { dto ->
                decodeAdBuilderDto(dto.uid)
            }
            // The cast holds because mapNotNull builds its result in an ArrayList. Switching to an
            // operator that returns another List type would need the explicit ArrayList(...) copy
            // used for the text blocks.
            adPlacement.adBuilderBlock.copy(
                adBuilderRefs = adBuilderRefs as ArrayList<AdBuilderDto>?,
            )
        }

        val adSetCostcoBlock = adPlacement.adSetCostcoBlock?.let { adSetCostcoBlock ->
            val adSetCostRefs = adPlacement.adSetCostcoBlock?.adSetCostcoRefItems?.mapNotNull { dto ->
                decodeAdSetCostcoDto(dto.uid)
            }
            adPlacement.adSetCostcoBlock.copy(
                adSetCostcoRefItems = adSetCostRefs as ArrayList<AdSetCostcoDto>?
            )
        }
        val adSetThirdPartyBlock = adPlacement.adSetThirdPartyBlock?.let { adSetThirdPartyBlock ->
            val adSetThirdPartyRefItems =
                adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef?.mapNotNull { dto ->
                    decodeAdSetThirdPartyDto(dto.uid)
                }
            adPlacement.adSetThirdPartyBlock.copy(
                adSetThirdPartyRef = adSetThirdPartyRefItems as ArrayList<AdSetThirdPartyDto>?
            )
        }

        val customRichTextBlock =
            adPlacement.customRichTextBlock?.let { customRichTextBlock ->
                val customRichTextRef =
                    adPlacement.customRichTextBlock?.customRichTextRef?.mapNotNull { dto ->
                        decodeCustomRteDto(dto.uid)
                    }
                adPlacement.customRichTextBlock.copy(
                    customRichTextRef = customRichTextRef as ArrayList<CustomRteDto>?
                )
            }

        val bulletDetailCardBlock = adPlacement.bulletDetailCardBlock?.let { bulletDetailCardBlock ->
            val bulletDetailCardRef =
                adPlacement.bulletDetailCardBlock?.bulletDetailCardRef?.mapNotNull { dto ->
                    decodeBulletDto(dto.uid)
                }
            adPlacement.bulletDetailCardBlock.copy(
                bulletDetailCardRef = bulletDetailCardRef as ArrayList<BulletDetailCardDto>?
            )
        }

        val programCardRefBlock = adPlacement.programCardRefBlock?.let { programCardRefBlock ->
            val programCardRef =
                adPlacement.programCardRefBlock?.programCardRef?.mapNotNull { dto ->
                    decodeProgramCardRefDto(dto.uid)
                }
            adPlacement.programCardRefBlock.copy(
                programCardRef = programCardRef as ArrayList<ProgramCardRef>?
            )
        }

        // This refs list may itself hold null elements, and those are skipped along with unmatched
        // uids.
        val featureHighlightCardV2Block =
            adPlacement.featureHighlightCardV2Block?.let { featureHighlightCardV2Block ->
                val featureHighlightCardRef =
                    adPlacement.featureHighlightCardV2Block?.featureHighlightCardRef?.mapNotNull { dto ->
                        dto?.let { decodeFeatureHighlightCardDto(it.uid) }
                    }
                adPlacement.featureHighlightCardV2Block.copy(
                    featureHighlightCardRef = featureHighlightCardRef as ArrayList<FeatureHighlightCardDto>?
                )
            }

        // Button set references are looked up by uId rather than uid.
        val buttonSetBlock =
            adPlacement.buttonSetBlock?.let { buttonSetBlockRef ->
                val buttonSetRefItems =
                    adPlacement.buttonSetBlock?.buttonSetRef?.mapNotNull { dto ->
                        decodeButtonSetRef(dto.uId)
                    }
                adPlacement.buttonSetBlock.copy(
                    buttonSetRef = buttonSetRefItems as ArrayList<ButtonSetRef>
                )
            }

        // Tabs are mapped with map, not mapNotNull, so every tab is kept even when none of its
        // content resolves. Null composer items inside a tab are dropped.
        val tabsBlock = adPlacement.tabsBlock?.let { tabsBlock ->
            val tabsRefItems = adPlacement.tabsBlock?.tabsRef?.map { tabsRef ->

                val mappedTabComposerItems =
                    tabsRef.tabcomposer?.mapNotNull { tabComposerItem ->
                        tabComposerItem?.let {
                            // Inside a tab, only the ad builder, third-party ad set and ad set
                            // blocks are resolved against dtoMap. Every other field of the
                            // composer item is carried over unchanged by copy.
                            val adBuilderBlock1 =
                                tabComposerItem.adBuilderBlock?.let { adBuilderBlock ->
                                    val adBuilderRefs =
                                        tabComposerItem.adBuilderBlock?.adBuilderRefs?.mapNotNull { dto ->
                                            decodeAdBuilderDto(dto.uid)
                                        }
                                    tabComposerItem.adBuilderBlock.copy(
                                        adBuilderRefs = adBuilderRefs as ArrayList<AdBuilderDto>?
                                    )
                                }

                            val adSetThirdPartyBlock =
                                tabComposerItem.adSetThirdPartyBlock?.let { adSetThirdPartyBlock ->
                                    val adSetThirdPartyRef =
                                        tabComposerItem.adSetThirdPartyBlock?.adSetThirdPartyRef?.mapNotNull { dto ->
                                            decodeAdSetThirdPartyDto(dto.uid)
                                        }
                                    tabComposerItem.adSetThirdPartyBlock.copy(
                                        adSetThirdPartyRef = adSetThirdPartyRef as ArrayList<AdSetThirdPartyDto>?
                                    )
                                }

                            val adSetCostcoBlock =
                                tabComposerItem.adSetCostcoBlock?.let { adSetCostcoBlock ->
                                    val adSetCostcoRefItems =
                                        tabComposerItem.adSetCostcoBlock?.adSetCostcoRefItems?.mapNotNull { dto ->
                                            decodeAdSetCostcoDto(dto.uid)
                                        }
                                    tabComposerItem.adSetCostcoBlock.copy(
                                        adSetCostcoRefItems = adSetCostcoRefItems as ArrayList<AdSetCostcoDto>?
                                    )
                                }

                            tabComposerItem.copy(
                                adBuilderBlock = adBuilderBlock1,
                                adSetThirdPartyBlock = adSetThirdPartyBlock,
                                adSetCostcoBlock = adSetCostcoBlock
                            )
                        }
                    }

                // The cast relies on mapNotNull returning an ArrayList. A null tabcomposer stays
                // null.
                tabsRef.copy(
                    tabcomposer = mappedTabComposerItems as ArrayList<TabItem>?
                )
            }

            // The ArrayList cast holds because map builds its result in an ArrayList.
            tabsBlock.copy(
                tabsRef = tabsRefItems as ArrayList<TabsRef>?
            )
        }

        // Null elements and unmatched uids are both skipped, as in the feature highlight block.
        val tieredOfferCardBlock =
            adPlacement.tieredOfferCardBlock?.let { tieredOfferCardBlock ->
                val tieredOfferCardRefItems =
                    adPlacement.tieredOfferCardBlock?.tieredOfferCardRef?.mapNotNull { dto ->
                        dto?.let { decodeTieredOfferCardDto(it.uid) }
                    }
                // With as?, a result that is not an ArrayList becomes null instead of throwing. A
                // null refs list also stays null.
                adPlacement.tieredOfferCardBlock.copy(
                    tieredOfferCardRef = tieredOfferCardRefItems as? ArrayList<TieredOfferCardDto>
                )
            }

        val textBuilderRefBlock =
            adPlacement.textBuilderBlock?.let { textBuilderRefBlock ->
                val textBuilderRefItems =
                    adPlacement.textBuilderBlock?.textBuilderRef?.mapNotNull { dto ->
                        decodeTextBuilderBlock(dto.uid)
                    }
                // The result is copied into a new ArrayList instead of cast, so it does not depend
                // on the list type mapNotNull returns.
                adPlacement.textBuilderBlock.copy(
                    textBuilderRef = textBuilderRefItems?.let { ArrayList(it) }
                )
            }

        // Each content item is replaced by the entry its metadata uid points to. The decoded entry
        // takes the item's place, and items that do not resolve are removed.
        val textSectionBlock =
            adPlacement.textSectionBlock?.let { textSectionBlock ->
                val mappedTextBuilderRef =
                    adPlacement.textSectionBlock?.textSectionContent?.mapNotNull { textSectionContentItem ->
                        decodeTextSectionContent(textSectionContentItem.metadata)
                    }
                adPlacement.textSectionBlock.copy(
                    textSectionContent = mappedTextBuilderRef?.let { ArrayList(it) }
                )
            }

        // Only the rebuilt blocks are replaced; every other field of adPlacement keeps its value.
        // Each block here is either null, as it was on input, or the copy with decoded refs.
        return adPlacement.copy(
            adSetThirdPartyBlock = adSetThirdPartyBlock,
            programCardRefBlock = programCardRefBlock,
            bulletDetailCardBlock = bulletDetailCardBlock,
            featureHighlightCardV2Block = featureHighlightCardV2Block,
            adSetCostcoBlock = adSetCostcoBlock,
            adBuilderBlock = adBuilderBlock,
            buttonSetBlock = buttonSetBlock,
            customRichTextBlock = customRichTextBlock,
            tabsBlock = tabsBlock,
            tieredOfferCardBlock = tieredOfferCardBlock,
            textSectionBlock = textSectionBlock,
            textBuilderBlock = textBuilderRefBlock
        )

    }

}
