package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerEntry
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailAccordionDto
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardDto
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetRef
import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardDto
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRef
import com.eldalix.app.sdui.contentstack.model.common.RowComposerItem
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryDto
import com.eldalix.app.sdui.contentstack.model.common.TabsRef
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardDto
import com.eldalix.app.sdui.contentstack.model.common.adRef
import com.eldalix.app.sdui.contentstack.model.coupon.CouponSetRef
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class ContentStackHelper {

    /**
     * Replaces the ref lists of each block of [item] with the entries decoded
     * from [allEntriesMap] by uid. Refs without a matching entry are dropped.
     */
    private fun mapRowComposerItem(
        item: RowComposerItem?,
        allEntriesMap: Map<String, JsonElement>,
        json: Json
    ): RowComposerItem? {
        // A null item yields null. Every other result is a copy, so the caller's item is never
        // changed.
        if (item == null) return null

        // Each block below follows one rule. A null block or a null ref list stays null. Refs
        // whose uid has no entry in allEntriesMap are dropped, and the surviving entries keep
        // their order. A uid that appears twice is decoded twice. A raw entry that does not fit
        // the serializer makes decodeFromJsonElement throw, which aborts the whole item rather
        // than dropping the ref.
        val adBuilder = item.adBuilderBlock?.let { block ->
            block.copy(adBuilderRefs = block.adBuilderRefs?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(AdBuilderDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        val adSetCostco = item.adSetCostcoBlock?.let { block ->
            block.copy(adSetCostcoRefItems = block.adSetCostcoRefItems?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(AdSetCostcoDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        val adSetThirdParty = item.adSetThirdPartyBlock?.let { block ->
            block.copy(adSetThirdPartyRef = block.adSetThirdPartyRef?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(AdSetThirdPartyDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        val customRichText = item.customRichTextBlock?.let { block ->
            block.copy(customRichTextRef = block.customRichTextRef?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(CustomRteDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // This field is resolved as BulletDetailCardDto. The accordion type is used only for
        // bulletDetailAccordionBlock.
        val bulletDetailAccordion = item.bulletDetailCardBlock?.let { block ->
            block.copy(bulletDetailCardRef = block.bulletDetailCardRef?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(BulletDetailCardDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        val bulletDetailAccordionV2 = item.bulletDetailAccordionBlock?.let { block ->
            block.copy(bulletDetailAccordionRef = block.bulletDetailAccordionRef?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(BulletDetailAccordionDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        val programCardRef = item.programCardRefBlock?.let { block ->
            block.copy(programCardRef = block.programCardRef?.mapNotNull { programCardDto ->
                allEntriesMap[programCardDto.uid]?.let { raw ->
                    json.decodeFromJsonElement(ProgramCardRef.serializer(), raw)
                }
            }?.let { ArrayList(it) })
        }

        // Null refs in this list give a null key, never match, and are dropped. The same holds for
        // the tiered offer, banner lists and announcement banners below.
        val featureHighlightV2 = item.featureHighlightCardV2Block?.let { block ->
            block.copy(featureHighlightCardRef = block.featureHighlightCardRef?.mapNotNull { ref ->
                allEntriesMap[ref?.uid]?.let { raw -> json.decodeFromJsonElement(FeatureHighlightCardDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        val tieredOfferCard = item.tieredOfferCardBlock?.let { block ->
            block.copy(tieredOfferCardRef = block.tieredOfferCardRef?.mapNotNull { tieredOfferDto ->
                allEntriesMap[tieredOfferDto?.uid]?.let { raw ->
                    json.decodeFromJsonElement(TieredOfferCardDto.serializer(), raw)
                }
            }?.let { ArrayList(it) })
        }

        // Ad refs are matched on metadata.uid, not on a top-level uid. A ref whose metadata is
        // null looks up a null key, never matches, and is dropped.
        val adRefs = item.adRef
            ?.mapNotNull { adRefDto ->
                allEntriesMap[adRefDto.metadata?.uid]?.let { raw ->
                    json.decodeFromJsonElement(adRef.serializer(), raw)
                }
            }?.let { ArrayList(it) }

        val announcementBannersDto = item.announcementBanners?.let { banners ->
            banners.copy(announcementBanners = banners.announcementBanners?.mapNotNull { bannerDto ->
                allEntriesMap[bannerDto?.uid]
                    ?.let { raw ->
                        json.decodeFromJsonElement(AnnouncementBannerEntry.serializer(), raw)
                    }
            }?.let { ArrayList(it) })
        }

        val segmentBasedEntries = item.segmentBasedEntry?.let { entries ->
            entries.copy(segmentBasedEntryRef = entries.segmentBasedEntryRef?.mapNotNull { segmentDto ->
                allEntriesMap[segmentDto.uid]
                    ?.let { raw ->
                        json.decodeFromJsonElement(SegmentBasedEntryDto.serializer(), raw)
                    }
            }?.let { ArrayList(it) })
        }

        val textBuilders = item.textBuilderBlock?.let { block ->
            block.copy(textBuilderRef = block.textBuilderRef?.mapNotNull {
                allEntriesMap[it.uid]
                    ?.let { raw ->
                        json.decodeFromJsonElement(TextBuilderBlock.serializer(), raw)
                    }
            }?.let { ArrayList(it) })
        }

        // Only the first button set ref is resolved
        val buttonSetBlock = item.buttonSetBlock?.buttonSetRef
            ?.firstOrNull()?.let { ref ->
                allEntriesMap[ref.uId]?.let { raw ->
                    listOf(json.decodeFromJsonElement(ButtonSetRef.serializer(), raw))
                }?.let { decoded ->
                    item.buttonSetBlock?.copy(buttonSetRef = decoded)
                }
            }

        // Only the first tabs ref is resolved
        val tabsBlock = item.tabsBlock?.let {
            // If the ref list is null or empty, or the first ref has no entry, decodedRef is null.
            // The tabs block is still kept, but with tabsRef set to null. The button set above
            // behaves differently: the same cases turn buttonSetBlock itself into null.
            val decodedRef = it.tabsRef?.firstOrNull()
                ?.let { ref ->
                    allEntriesMap[ref.uid]?.let { raw ->
                        listOf(json.decodeFromJsonElement(TabsRef.serializer(), raw))
                    }
                }
            // Any refs after the first are discarded, even when they have entries. The result
            // holds at most one element.
            it.copy(tabsRef = decodedRef)
        }

        val couponSet = item.coupon_set_block?.let { block ->
            block.copy(coupon_set_ref = block.coupon_set_ref?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(CouponSetRef.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // Fields not named here are carried over from item unchanged.
        return item.copy(
            adBuilderBlock = adBuilder,
            adSetCostcoBlock = adSetCostco,
            adSetThirdPartyBlock = adSetThirdParty,
            customRichTextBlock = customRichText,
            bulletDetailCardBlock = bulletDetailAccordion,
            bulletDetailAccordionBlock = bulletDetailAccordionV2,
            programCardRefBlock = programCardRef,
            tieredOfferCardBlock = tieredOfferCard,
            coupon_set_block = couponSet,
            buttonSetBlock = buttonSetBlock,
            featureHighlightCardV2Block = featureHighlightV2,
            tabsBlock = tabsBlock,
            adRef = adRefs,
            announcementBanners = announcementBannersDto,
            segmentBasedEntry = segmentBasedEntries,
            textBuilderBlock = textBuilders
        )
    }

}
